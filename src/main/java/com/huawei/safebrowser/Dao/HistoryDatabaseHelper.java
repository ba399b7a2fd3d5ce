package com.huawei.safebrowser.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * HistoryDatabaseHelper
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {
    /**
     * These names must stay identical to the constants in HistoryDao, which builds its queries
     * from its own copies.
     */
    public static final String DATABASE_NAME = "history.db";

    public static final String TABLE_NAME = "history";

    public static final String WEB_NAME = "webName";

    public static final String WEB_URL = "webUrl";

    public static final String IMAGE_PATH = "imgPath";

    public static final String IMAGE_NAEM = "imgName";

    public static final String TIME = "time";

    /**
     * SQLite does not enforce declared lengths such as varchar(20), so longer values are stored
     * whole.
     */
    public static final String CREATE_TABLE = "create table " + TABLE_NAME + "( id integer PRIMARY KEY " +
            "AUTOINCREMENT," + WEB_NAME + " varchar(100)," + WEB_URL + " varchar(20)," + IMAGE_PATH + " varchar(100)," +
            IMAGE_NAEM + " varchar(100)," + TIME + " varchat(100))";

    /**
     * constructor
     *
     * @param context  context
     * @param name     name
     * @param factory  factory
     * @param version  version
     */
    public HistoryDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    /**
     * No upgrade steps are performed.
     *
     * @param sqLiteDatabase  sqliteDatabase
     * @param oldVersion      old version
     * @param newVersion      new version
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * constructor
     *
     * @param context context
     */
    public HistoryDatabaseHelper(Context context) {
        // Version 1. Raising it calls onUpgrade, which leaves the existing schema unchanged.
        super(context, DATABASE_NAME, null, 1);
    }
}
