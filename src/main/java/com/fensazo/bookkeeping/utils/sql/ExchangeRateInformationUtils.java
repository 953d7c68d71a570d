/*
 * Stores exchange rates in the exchange_rate table, one row per currency name. newErif turns the
 * rate strings into numbers and upserts by name, and getAllErif lists the rows in the order they
 * were first saved.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensazo.bookkeeping.bean.ExchangeRateInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率表，按币种名称唯一
 */
public class ExchangeRateInformationUtils {

    /**
     * 全部汇率，按保存顺序；没有数据时为空列表
     */
    public static List<ExchangeRateInformationBean> getAllErif() {
        List<ExchangeRateInformationBean> list = new ArrayList<>();
        try (Cursor cursor = DBHelper.getDb().rawQuery(
                "SELECT erif_name, erif_abbreviation, erif_renminbi, erif_torenminbi FROM exchange_rate ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ExchangeRateInformationBean bean = new ExchangeRateInformationBean();
                bean.setErif_name(cursor.getString(0));
                bean.setErif_abbreviation(cursor.getString(1));
                bean.setErif_renminbi(cursor.getDouble(2));
                bean.setErif_torenminbi(cursor.getDouble(3));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 保存一条抓取到的汇率：按币种名称新增或更新。
     * 汇率文本不是数字时抛出 NumberFormatException，不保存（调用方逐条捕获）。
     */
    public static void newErif(String name, String abbreviation, String renminbi, String torenminbi) {
        // Both parses run before the transaction starts, so a non-numeric rate throws without
        // touching the table. The values follow the UPDATE placeholders, with the name last for
        // its WHERE.
        Object[] args = {abbreviation, Double.parseDouble(renminbi), Double.parseDouble(torenminbi), name};
        SQLiteDatabase db = DBHelper.getDb();
        db.beginTransaction();
        try {
            // Creates the row only when the name is new, and the UPDATE below then fills it.
            // Together they insert or update while keeping the row's rowid.
            db.execSQL("INSERT OR IGNORE INTO exchange_rate (erif_name) VALUES (?)", new Object[]{name});
            db.execSQL("UPDATE exchange_rate SET erif_abbreviation = ?, erif_renminbi = ?, erif_torenminbi = ?"
                    + " WHERE erif_name = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
