/*
 * Stores bills in the write_pen table and reads them back as WritePenBean lists through query,
 * whose column indexes follow COLUMNS. Bills are filtered either by book and date range or by
 * asset item, newest bill date first, with the key breaking ties.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.database.Cursor;

import com.fensazo.bookkeeping.bean.WritePenBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单表
 */
public class WritePenUtils {
    private static final String COLUMNS = "wp_timestamp, wp_book_id, wp_purpose, wp_amount, wp_type, wp_as_timestamp,"
            + " wp_as_name, wp_date, wp_remark";

    /**
     * 新增账单
     */
    public static void insertWritePen(WritePenBean bean) {
        // This is a plain INSERT, so a bill whose wp_timestamp already exists makes execSQL throw
        // instead of replacing the row.
        DBHelper.getDb().execSQL("INSERT INTO write_pen (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{bean.getWp_timestamp(), bean.getWp_book_id(), bean.getWp_purpose(), bean.getWp_amount(),
                        bean.getWp_type(), bean.getWp_as_timestamp(), bean.getWp_as_name(), bean.getWp_date(), bean.getWp_remark()});
    }

    /**
     * 某账本中账单日期在 [start, end) 内的账单，最新的在前
     */
    public static List<WritePenBean> getWritePenByBookAndDate(String bookId, Date start, Date end) {
        // The range is half-open on millisecond times. With start and end at two successive
        // midnights, a bill dated exactly at the second midnight falls only in the next day.
        // rawQuery binds strings, and the INTEGER affinity of wp_date makes the comparison
        // numeric.
        return query("SELECT " + COLUMNS + " FROM write_pen WHERE wp_book_id = ? AND wp_date >= ? AND wp_date < ?"
                        + " ORDER BY wp_date DESC, wp_timestamp DESC",
                new String[]{bookId, String.valueOf(start.getTime()), String.valueOf(end.getTime())});
    }

    /**
     * 某资金项的全部账单，最新的在前
     */
    public static List<WritePenBean> getWritePenByAsset(long as_timestamp) {
        return query("SELECT " + COLUMNS + " FROM write_pen WHERE wp_as_timestamp = ? ORDER BY wp_date DESC, wp_timestamp DESC",
                new String[]{String.valueOf(as_timestamp)});
    }

    /**
     * Shared mapper for both lookups; an empty result gives an empty list, never null.
     */
    private static List<WritePenBean> query(String sql, String[] args) {
        List<WritePenBean> list = new ArrayList<>();
        try (Cursor cursor = DBHelper.getDb().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                WritePenBean bean = new WritePenBean();
                bean.setWp_timestamp(cursor.getLong(0));
                bean.setWp_book_id(cursor.getString(1));
                bean.setWp_purpose(cursor.getString(2));
                bean.setWp_amount(cursor.getDouble(3));
                bean.setWp_type(cursor.getInt(4));
                bean.setWp_as_timestamp(cursor.getLong(5));
                bean.setWp_as_name(cursor.getString(6));
                bean.setWp_date(cursor.getLong(7));
                bean.setWp_remark(cursor.getString(8));
                list.add(bean);
            }
        }
        return list;
    }
}
