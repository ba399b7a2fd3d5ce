/*
 * Stores and reads browsing-history rows in a local SQLite table. The constructor opens one
 * writable database through HistoryDatabaseHelper, and every method then reuses that handle.
 * addData maps one entity's fields to columns and inserts a row. delData removes the rows that
 * match a caller-given selection and returns how many went. inquireData reads every row back into
 * entities.
 */
package com.huawei.safebrowser.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * historyDao
 */
public class HistoryDao {
    public static final String DATABASE_NAME = "history.db";

    public static final String TABLE_NAME = "history";

    /**
     * Column names. Inserts and reads address columns by these strings, so each must equal a
     * column named in the helper's create statement.
     */
    public static final String WEB_NAME = "webName";

    public static final String WEB_URL = "webUrl";

    public static final String IMAGE_PATH = "imgPath";

    public static final String IMAGE_NAEM = "imgName";

    public static final String TIME = "time";

    public static final String TAG = "HistoryDao";

    /**
     * Writable handle opened once in the constructor and shared by all three methods.
     */
    public SQLiteDatabase db;

    public HistoryDatabaseHelper helper;

    /**
     * constructor
     *
     * @param context context
     */
    public HistoryDao(Context context) {
        helper = new HistoryDatabaseHelper(context);
        // On the first open of a database that does not exist yet, SQLiteOpenHelper calls the
        // helper's onCreate, which creates the table.
        db = helper.getWritableDatabase();
    }

    /**
     * add new data
     *
     * @param objectUseCase object
     */
    public void addData(HistoryEntity objectUseCase) {
        // No id is put, so the table's autoincrement key assigns one to each inserted row.
        ContentValues value = new ContentValues();
        value.put(WEB_NAME, objectUseCase.getName());
        value.put(WEB_URL, objectUseCase.getUrl());
        value.put(IMAGE_NAEM, objectUseCase.getImageName());
        value.put(IMAGE_PATH, objectUseCase.getImagePath());
        value.put(TIME, objectUseCase.getTime());
        db.insert(TABLE_NAME, null, value);
        Log.w(TAG, "dao insert success");
        value.clear();
    }

    /**
     * delete data
     *
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @return int result
     */
    public int delData(String selection, String[] selectionArgs) {
        // Returns the number of rows removed. An empty or null selection adds no WHERE clause, so
        // every row goes; BrowserHistoryActivity.refreshList clears the whole history this way. A
        // result of zero is logged but still returned.
        int result = db.delete(TABLE_NAME, selection, selectionArgs);
        if (0 == result) {
            Log.i(TAG, "dao delete fail");
        }
        return result;
    }

    /**
     * inquire cache data
     *
     * @param result selection, only empty is supported
     * @return queryList, or null if a selection is given
     */
    public List<HistoryEntity> inquireData(String result) {
        // Any non-empty argument returns null instead of a list, so callers must check for null
        // separately from an empty list. An empty or null argument reads all rows.
        if (!TextUtils.isEmpty(result)) {
            Log.i(TAG, "Scheduling not supported");
            return null;
        }
        List<HistoryEntity> queryList = new ArrayList<>();
        // No selection or ordering is given, so rows come back in whatever order SQLite returns
        // them.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HistoryEntity historyUseCase = new HistoryEntity();
                String name = cursor.getString(cursor.getColumnIndex(WEB_NAME));
                String url = cursor.getString(cursor.getColumnIndex(WEB_URL));
                String imageName = cursor.getString(cursor.getColumnIndex(IMAGE_NAEM));
                String imagePath = cursor.getString(cursor.getColumnIndex(IMAGE_PATH));
                long time = cursor.getLong(cursor.getColumnIndex(TIME));
                historyUseCase.setName(name);
                historyUseCase.setUrl(url);
                historyUseCase.setImageName(imageName);
                historyUseCase.setImagePath(imagePath);
                historyUseCase.setTime(time);
                queryList.add(historyUseCase);
            }
        } finally {
            // Runs in finally, so the cursor is closed even when a column read throws.
            cursor.close();
        }
        return queryList;
    }
}
