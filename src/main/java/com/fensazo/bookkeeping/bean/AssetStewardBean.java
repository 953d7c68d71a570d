/*
 * Serializable holder for one fund item, with getters and setters for each field. It keeps a
 * timestamp, a display name, an amount and a flag that separates built-in items from custom ones,
 * and toString prints all four fields.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;

/**
 * 资金项（资产管家）
 */
public class AssetStewardBean implements Serializable {
    /**
     * Bills refer back to a fund item through this value, which they keep in wp_as_timestamp.
     */
    private long as_timestamp;
    private String as_name;
    private double as_amount;
    /**
     * 0 内置，其他为自定义
     */
    private int as_customize;

    public long getAs_timestamp() {
        return as_timestamp;
    }

    public void setAs_timestamp(long as_timestamp) {
        this.as_timestamp = as_timestamp;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public double getAs_amount() {
        return as_amount;
    }

    public void setAs_amount(double as_amount) {
        this.as_amount = as_amount;
    }

    public int getAs_customize() {
        return as_customize;
    }

    public void setAs_customize(int as_customize) {
        this.as_customize = as_customize;
    }

    @Override
    public String toString() {
        return "AssetStewardBean{as_timestamp=" + as_timestamp + ", as_name='" + as_name + "', as_amount=" + as_amount
                + ", as_customize=" + as_customize + "}";
    }
}
