/*
 * Reads the book table through DBHelper.getDb and maps each row to a BookBean; both queries select
 * the key and name in the order read expects.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.database.Cursor;

import com.fensazo.bookkeeping.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账本表
 */
public class BookUtils {

    /**
     * 全部账本，最早的（默认账本）在前，不会返回 null
     */
    public static List<BookBean> getAllBookList() {
        List<BookBean> list = new ArrayList<>();
        // Ascending timestamp puts the book that DBHelper.onCreate inserts on first run at index
        // 0, and DBHelper.init relies on that.
        try (Cursor cursor = DBHelper.getDb().rawQuery("SELECT book_timestamp, book_name FROM book ORDER BY book_timestamp", null)) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    /**
     * 按主键查账本，没有时返回 null
     */
    public static BookBean getBook(long book_timestamp) {
        try (Cursor cursor = DBHelper.getDb().rawQuery("SELECT book_timestamp, book_name FROM book WHERE book_timestamp = ?",
                new String[]{String.valueOf(book_timestamp)})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    private static BookBean read(Cursor cursor) {
        BookBean bean = new BookBean();
        // Indexes 0 and 1 follow the SELECT column order used by both queries.
        bean.setBook_timestamp(cursor.getLong(0));
        bean.setBook_name(cursor.getString(1));
        return bean;
    }
}
