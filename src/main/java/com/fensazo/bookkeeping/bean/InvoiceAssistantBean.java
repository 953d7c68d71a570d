/*
 * Plain record of one saved invoice entry: a name, tax number, unit address, telephone, bank and
 * bank account number, plus two long time values. All six descriptive fields are strings, and each
 * getter and setter passes values through without checks. Any validation or formatting is
 * therefore left to whoever builds or displays the record.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 发票助手（开票信息）
 */
public class InvoiceAssistantBean {
    /**
     * Kept separately from ia_date, and this class never derives either value from the other.
     */
    private long ia_timestamp;
    private String ia_name;
    private String ia_tax_number;
    private String ia_unit_address;
    private String ia_telephone_number;
    private String ia_bank_account;
    /**
     * Stored as text, so leading zeros and long runs of digits survive unchanged.
     */
    private String ia_bank_account_number;
    /**
     * 创建毫秒
     */
    private long ia_date;

    public long getIa_timestamp() {
        return ia_timestamp;
    }

    public void setIa_timestamp(long ia_timestamp) {
        this.ia_timestamp = ia_timestamp;
    }

    public String getIa_name() {
        return ia_name;
    }

    public void setIa_name(String ia_name) {
        this.ia_name = ia_name;
    }

    public String getIa_tax_number() {
        return ia_tax_number;
    }

    public void setIa_tax_number(String ia_tax_number) {
        this.ia_tax_number = ia_tax_number;
    }

    public String getIa_unit_address() {
        return ia_unit_address;
    }

    public void setIa_unit_address(String ia_unit_address) {
        this.ia_unit_address = ia_unit_address;
    }

    public String getIa_telephone_number() {
        return ia_telephone_number;
    }

    public void setIa_telephone_number(String ia_telephone_number) {
        this.ia_telephone_number = ia_telephone_number;
    }

    public String getIa_bank_account() {
        return ia_bank_account;
    }

    public void setIa_bank_account(String ia_bank_account) {
        this.ia_bank_account = ia_bank_account;
    }

    public String getIa_bank_account_number() {
        return ia_bank_account_number;
    }

    public void setIa_bank_account_number(String ia_bank_account_number) {
        this.ia_bank_account_number = ia_bank_account_number;
    }

    public long getIa_date() {
        return ia_date;
    }

    public void setIa_date(long ia_date) {
        this.ia_date = ia_date;
    }
}
