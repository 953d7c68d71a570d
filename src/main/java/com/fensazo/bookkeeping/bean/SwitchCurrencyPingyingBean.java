/*
 * One row of the currency picker. It has the same currency fields as ExchangeRateInformationBean
 * plus a type that marks the row as either a currency or a letter header. Because it is
 * Serializable, a chosen row can be put into an Intent or Bundle.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;

/**
 * 选择币种列表的一行：type 0 币种，1 字母标题（erif_name 为字母）
 */
public class SwitchCurrencyPingyingBean implements Serializable {
    private String erif_name;
    private String erif_abbreviation;
    private double erif_renminbi;
    private double erif_torenminbi;
    /**
     * Defaults to 0, so a row built without setType is treated as a currency row.
     */
    private int type;

    public String getErif_name() {
        return erif_name;
    }

    public void setErif_name(String erif_name) {
        this.erif_name = erif_name;
    }

    public String getErif_abbreviation() {
        return erif_abbreviation;
    }

    public void setErif_abbreviation(String erif_abbreviation) {
        this.erif_abbreviation = erif_abbreviation;
    }

    public double getErif_renminbi() {
        return erif_renminbi;
    }

    public void setErif_renminbi(double erif_renminbi) {
        this.erif_renminbi = erif_renminbi;
    }

    public double getErif_torenminbi() {
        return erif_torenminbi;
    }

    public void setErif_torenminbi(double erif_torenminbi) {
        this.erif_torenminbi = erif_torenminbi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
