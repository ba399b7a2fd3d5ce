/*
 * Wraps Android's SQLiteOpenHelper so that subclasses only ever see the SDK's SQLiteDatabase
 * handle. The anonymous Android helper built in the constructor forwards its create, upgrade and
 * open callbacks to this class's abstract and overridable methods. Each time, it wraps the raw
 * database in a new SDK handle. Getting a readable or writable database goes through that same
 * helper, so the subclass callbacks run inside those calls.
 */
package com.huawei.svn.sdk.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens, creates and upgrades an SDK database (see SQLiteDatabase), handing on to Android's
 * SQLiteOpenHelper.
 */
public abstract class SQLiteOpenHelper {
    public final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
        // Android calls these callbacks while a database is being opened through
        // getReadableDatabase or getWritableDatabase, so a subclass's onCreate and onUpgrade run
        // then, not when this constructor runs.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    public SQLiteDatabase getReadableDatabase() {
        // The wrappers are not cached: each call builds a new SQLiteDatabase around whatever
        // database the Android helper returns.
        return new SQLiteDatabase(helper.getReadableDatabase());
    }

    public SQLiteDatabase getWritableDatabase() {
        return new SQLiteDatabase(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }
}
