/*
 * Serializable account book holding a timestamp and a display name; toString prints both.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;

/**
 * 账本，book_timestamp 为主键（创建毫秒）
 */
public class BookBean implements Serializable {
    /**
     * Bills keep this value as text in wp_book_id, and the personal center parses the saved id
     * back to a long for lookups.
     */
    private long book_timestamp;
    private String book_name;

    public long getBook_timestamp() {
        return book_timestamp;
    }

    public void setBook_timestamp(long book_timestamp) {
        this.book_timestamp = book_timestamp;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    @Override
    public String toString() {
        return "BookBean{book_timestamp=" + book_timestamp + ", book_name='" + book_name + "'}";
    }
}
