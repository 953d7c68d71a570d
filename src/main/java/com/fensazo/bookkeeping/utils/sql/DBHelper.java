/*
 * Owns the single SQLiteOpenHelper behind every table helper in this package, and init opens it,
 * so init must run before any getDb call. On first creation, onCreate builds the five tables and
 * seeds one book and the built-in assets at amount 0. init then stores the earliest book's key as
 * the current book id when none is saved.
 */
package com.fensazo.bookkeeping.utils.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

/**
 * 本地数据库：每个 bean 一张表。首次运行写入默认账本和内置资金项。
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "bookkeeping.db";
    private static final int DB_VERSION = 1;
    /**
     * 内置资金项
     */
    private static final String[] BUILT_IN_ASSETS = {"现金", "支付宝", "微信", "工资", "银行卡", "投资", "花呗"};
    /**
     * Set by init; getDb dereferences it, so calling getDb before init throws a
     * NullPointerException.
     */
    private static DBHelper helper;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 打开（首次运行时创建）数据库；没有当前账本时选默认账本
     */
    public static void init(Context context) {
        if (helper != null) {
            // A repeated init closes the old helper before replacing it.
            helper.close();
        }
        helper = new DBHelper(context.getApplicationContext());
        // Opening here runs onCreate on first launch, so the book table already has its seeded row
        // for the lookup below.
        helper.getWritableDatabase();
        if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getBookId())) {
            SharedPreferenceUtils.getInstance().setBookId(BookUtils.getAllBookList().get(0).getBook_timestamp() + "");
        }
    }

    public static SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE book (book_timestamp INTEGER PRIMARY KEY, book_name TEXT)");
        db.execSQL("CREATE TABLE write_pen (wp_timestamp INTEGER PRIMARY KEY, wp_book_id TEXT, wp_purpose TEXT,"
                + " wp_amount REAL, wp_type INTEGER, wp_as_timestamp INTEGER, wp_as_name TEXT, wp_date INTEGER, wp_remark TEXT)");
        db.execSQL("CREATE TABLE asset_steward (as_timestamp INTEGER PRIMARY KEY, as_name TEXT, as_amount REAL,"
                + " as_customize INTEGER)");
        db.execSQL("CREATE TABLE invoice_assistant (ia_timestamp INTEGER PRIMARY KEY, ia_name TEXT, ia_tax_number TEXT,"
                + " ia_unit_address TEXT, ia_telephone_number TEXT, ia_bank_account TEXT, ia_bank_account_number TEXT,"
                + " ia_date INTEGER)");
        db.execSQL("CREATE TABLE exchange_rate (erif_name TEXT PRIMARY KEY, erif_abbreviation TEXT, erif_renminbi REAL,"
                + " erif_torenminbi REAL)");

        // The book and the first asset share this key, but they live in different tables. Asset i
        // gets now + i, so the seventh gets now + 6, which keeps the keys unique and in array
        // order.
        long now = System.currentTimeMillis();
        db.execSQL("INSERT INTO book (book_timestamp, book_name) VALUES (?, ?)", new Object[]{now, "默认账本"});
        for (int i = 0; i < BUILT_IN_ASSETS.length; i++) {
            db.execSQL("INSERT INTO asset_steward (as_timestamp, as_name, as_amount, as_customize) VALUES (?, ?, 0, 0)",
                    new Object[]{now + i, BUILT_IN_ASSETS[i]});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
