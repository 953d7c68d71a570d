/*
 * Reads and writes the asset_steward table through the shared database from DBHelper.getDb and
 * maps rows to AssetStewardBean. Rows are keyed by as_timestamp, and both queries select columns
 * in COLUMNS order so read can use fixed indexes. updateAssetStewar also rewrites wp_as_name in
 * write_pen, so bills that copy an item's name show the new one.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensazo.bookkeeping.bean.AssetStewardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金项表
 */
public class AssetStewarUtils {
    /**
     * read takes these columns by position 0 to 3, so this order and read must change together.
     */
    private static final String COLUMNS = "as_timestamp, as_name, as_amount, as_customize";

    /**
     * 全部资金项，按创建顺序
     */
    public static List<AssetStewardBean> getAllAssetStewar() {
        List<AssetStewardBean> list = new ArrayList<>();
        // Ordering by the primary key keeps the built-in items in the order DBHelper inserted
        // them, because their keys rise by one each.
        try (Cursor cursor = DBHelper.getDb().rawQuery("SELECT " + COLUMNS + " FROM asset_steward ORDER BY as_timestamp", null)) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    /**
     * 按主键查资金项，没有时返回 null
     */
    public static AssetStewardBean getAssetStewar(long as_timestamp) {
        try (Cursor cursor = DBHelper.getDb().rawQuery("SELECT " + COLUMNS + " FROM asset_steward WHERE as_timestamp = ?",
                new String[]{String.valueOf(as_timestamp)})) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /**
     * 资金项金额加上 delta（支出传负数）
     */
    public static void addAmount(long as_timestamp, double delta) {
        // The sum is done inside SQLite, so no read-modify-write is needed: a balance of 100 with
        // delta -30 becomes 70, and an unknown key changes no row.
        DBHelper.getDb().execSQL("UPDATE asset_steward SET as_amount = as_amount + ? WHERE as_timestamp = ?",
                new Object[]{delta, as_timestamp});
    }

    /**
     * 删除资金项
     */
    public static void deleteDataById(long as_timestamp) {
        DBHelper.getDb().execSQL("DELETE FROM asset_steward WHERE as_timestamp = ?", new Object[]{as_timestamp});
    }

    /**
     * 修改资金项名称和金额，并同步该资金项账单中的名称
     */
    public static void updateAssetStewar(long as_timestamp, String as_name, double as_amount) {
        SQLiteDatabase db = DBHelper.getDb();
        // Both updates commit together or not at all. setTransactionSuccessful is reached only if
        // neither execSQL throws, and otherwise endTransaction rolls back.
        db.beginTransaction();
        try {
            db.execSQL("UPDATE asset_steward SET as_name = ?, as_amount = ? WHERE as_timestamp = ?",
                    new Object[]{as_name, as_amount, as_timestamp});
            db.execSQL("UPDATE write_pen SET wp_as_name = ? WHERE wp_as_timestamp = ?", new Object[]{as_name, as_timestamp});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static AssetStewardBean read(Cursor cursor) {
        AssetStewardBean bean = new AssetStewardBean();
        bean.setAs_timestamp(cursor.getLong(0));
        bean.setAs_name(cursor.getString(1));
        bean.setAs_amount(cursor.getDouble(2));
        bean.setAs_customize(cursor.getInt(3));
        return bean;
    }
}
