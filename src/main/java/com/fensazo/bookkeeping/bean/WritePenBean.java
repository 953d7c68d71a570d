/*
 * Serializable record of one bill entry. It links to its account book by a text id and to a fund
 * item by timestamp plus a stored name. Amount and direction are kept apart: the amount stays
 * positive and wp_type decides the sign. RecentBillAdapter follows this by prefixing + or - and
 * picking the color from the type. toString lists every field for logging.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;

/**
 * 账单（记一笔）
 */
public class WritePenBean implements Serializable {
    /**
     * 主键，创建毫秒
     */
    private long wp_timestamp;
    /**
     * 账本 book_timestamp 的文本
     */
    private String wp_book_id;
    /**
     * 用途来源（分类）
     */
    private String wp_purpose;
    /**
     * 金额，正数
     */
    private double wp_amount;
    /**
     * 0 支出，1 收入
     */
    private int wp_type;
    /**
     * 资金项主键与名称
     */
    private long wp_as_timestamp;
    /**
     * Stored beside the fund item's timestamp, and RecentBillAdapter prints it directly without
     * looking the item up.
     */
    private String wp_as_name;
    /**
     * 账单日期毫秒
     */
    private long wp_date;
    /**
     * May be null or empty; RecentBillAdapter appends it to the info line only when it is neither.
     */
    private String wp_remark;

    public long getWp_timestamp() {
        return wp_timestamp;
    }

    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    public String getWp_book_id() {
        return wp_book_id;
    }

    public void setWp_book_id(String wp_book_id) {
        this.wp_book_id = wp_book_id;
    }

    public String getWp_purpose() {
        return wp_purpose;
    }

    public void setWp_purpose(String wp_purpose) {
        this.wp_purpose = wp_purpose;
    }

    public double getWp_amount() {
        return wp_amount;
    }

    public void setWp_amount(double wp_amount) {
        this.wp_amount = wp_amount;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    public long getWp_as_timestamp() {
        return wp_as_timestamp;
    }

    public void setWp_as_timestamp(long wp_as_timestamp) {
        this.wp_as_timestamp = wp_as_timestamp;
    }

    public String getWp_as_name() {
        return wp_as_name;
    }

    public void setWp_as_name(String wp_as_name) {
        this.wp_as_name = wp_as_name;
    }

    /**
     * RecentBillAdapter wraps this in java.util.Date and formats it as MM-dd HH:mm, so it is read
     * as epoch milliseconds.
     */
    public long getWp_date() {
        return wp_date;
    }

    public void setWp_date(long wp_date) {
        this.wp_date = wp_date;
    }

    public String getWp_remark() {
        return wp_remark;
    }

    public void setWp_remark(String wp_remark) {
        this.wp_remark = wp_remark;
    }

    @Override
    public String toString() {
        return "WritePenBean{wp_timestamp=" + wp_timestamp + ", wp_book_id='" + wp_book_id + "', wp_purpose='" + wp_purpose
                + "', wp_amount=" + wp_amount + ", wp_type=" + wp_type + ", wp_as_timestamp=" + wp_as_timestamp
                + ", wp_as_name='" + wp_as_name + "', wp_date=" + wp_date + ", wp_remark='" + wp_remark + "'}";
    }
}
