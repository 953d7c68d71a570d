/*
 * Holds one currency's name and abbreviation and two conversion rates between it and renminbi,
 * with a getter and setter for each field.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 汇率：erif_torenminbi 为 1 单位该币种合多少人民币，erif_renminbi 为其倒数（旧数据源）
 */
public class ExchangeRateInformationBean {
    private String erif_name;
    private String erif_abbreviation;
    private double erif_renminbi;
    /**
     * For example, if 1 unit equals 0.5 renminbi, this field holds 0.5 and erif_renminbi holds
     * 2.0, and multiplying a foreign amount by this field gives renminbi.
     */
    private double erif_torenminbi;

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
}
