/*
 * Keeps invoice details in the invoice_assistant table, keyed by ia_timestamp. Every read goes
 * through query, which maps columns by position in COLUMNS order, and saveInvoiceAssistant binds
 * its values in that same order, so the three must stay aligned.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.database.Cursor;

import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票助手表
 */
public class InvoiceAssistantUtils {
    private static final String COLUMNS = "ia_timestamp, ia_name, ia_tax_number, ia_unit_address, ia_telephone_number,"
            + " ia_bank_account, ia_bank_account_number, ia_date";

    /**
     * 全部发票信息，最新的在前，不会返回 null
     */
    public static List<InvoiceAssistantBean> getAllInvoiceAssistant() {
        // Sorted by ia_date, newest first; rows with the same date are sorted by key, newest
        // first.
        return query("SELECT " + COLUMNS + " FROM invoice_assistant ORDER BY ia_date DESC, ia_timestamp DESC", null);
    }

    /**
     * 主键为 ia_timestamp 的发票信息
     */
    public static List<InvoiceAssistantBean> getInvoiceAssistant(long ia_timestamp) {
        // ia_timestamp is the primary key, so the list holds one bean or none.
        return query("SELECT " + COLUMNS + " FROM invoice_assistant WHERE ia_timestamp = ?",
                new String[]{String.valueOf(ia_timestamp)});
    }

    /**
     * 删除发票信息
     */
    public static void deleteInvoiceAssistant(long ia_timestamp) {
        DBHelper.getDb().execSQL("DELETE FROM invoice_assistant WHERE ia_timestamp = ?", new Object[]{ia_timestamp});
    }

    /**
     * 保存发票信息：按 ia_timestamp 新增或覆盖
     */
    public static void saveInvoiceAssistant(InvoiceAssistantBean bean) {
        // REPLACE deletes any row with the same ia_timestamp and inserts the new one. Every column
        // is overwritten, including fields the bean leaves null.
        DBHelper.getDb().execSQL("INSERT OR REPLACE INTO invoice_assistant (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{bean.getIa_timestamp(), bean.getIa_name(), bean.getIa_tax_number(), bean.getIa_unit_address(),
                        bean.getIa_telephone_number(), bean.getIa_bank_account(), bean.getIa_bank_account_number(), bean.getIa_date()});
    }

    private static List<InvoiceAssistantBean> query(String sql, String[] args) {
        List<InvoiceAssistantBean> list = new ArrayList<>();
        // args may be null, as for the unfiltered list. The cursor is closed whether the loop ends
        // normally or throws.
        try (Cursor cursor = DBHelper.getDb().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                InvoiceAssistantBean bean = new InvoiceAssistantBean();
                bean.setIa_timestamp(cursor.getLong(0));
                bean.setIa_name(cursor.getString(1));
                bean.setIa_tax_number(cursor.getString(2));
                bean.setIa_unit_address(cursor.getString(3));
                bean.setIa_telephone_number(cursor.getString(4));
                bean.setIa_bank_account(cursor.getString(5));
                bean.setIa_bank_account_number(cursor.getString(6));
                bean.setIa_date(cursor.getLong(7));
                list.add(bean);
            }
        }
        return list;
    }
}
