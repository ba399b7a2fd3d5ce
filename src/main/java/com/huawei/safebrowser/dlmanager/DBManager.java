/*
 * Keeps download records in two SQLite tables. "file" holds one row per download with its URL,
 * name, path, type, category, sizes, status and a dateStr timestamp. "thread" holds rows keyed by
 * file_id and thread_id, each with start_point, end_point and a finished count. The readers turn
 * each cursor row into a DownloadFileInfo or DownloadThreadInfo, and the writers fill
 * ContentValues from those objects or from plain arguments. The two tables are linked only through
 * the id values callers pass in, and no single method here changes both. Every status or size
 * update also stamps dateStr with the current time, which sets the order getAllDownloadFiles
 * returns.
 */
package com.huawei.safebrowser.dlmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the "file" and "thread" tables. Each call opens the database through the helper and closes
 * it in finally, so no handle stays open between calls. Every call holds a lock on the DBManager
 * class, so calls from all instances run one at a time.
 */
public class DBManager {
    /**
     * Every method gets its database handle from this helper at call time, so whatever helper the
     * public field holds then is the one used.
     */
    public DBHelper helper = null;

    /**
     * initial DB
     * @param context Context
     */
    public DBManager(Context context) {
        // The helper comes from DBHelper.getInstance(), so the context argument is never read.
        helper = DBHelper.getInstance();
    }

    /**
     * Cursor to List
     * @param cursor Cursor
     * @return List
     */
    public static List<DownloadThreadInfo> cursorTolist(Cursor cursor) {
        // Reads from the cursor's current position to its end and leaves closing the cursor to the
        // caller. A cursor with no rows gives an empty list. The byte offsets start_point,
        // end_point and finished are read with getLong, as files can pass 2 GB.
        List<DownloadThreadInfo> list = new ArrayList<DownloadThreadInfo>();
        while (cursor.moveToNext()) {
            // Columns are looked up by name on each row, so the column order the query returns
            // does not matter.
            int thread_id = cursor.getInt(cursor.getColumnIndex("thread_id"));
            int file_id = cursor.getInt(cursor.getColumnIndex("file_id"));
            long start_point = cursor.getLong(cursor.getColumnIndex("start_point"));
            long end_point = cursor.getLong(cursor.getColumnIndex("end_point"));
            long finished = cursor.getLong(cursor.getColumnIndex("finished"));
            DownloadThreadInfo downloadThreadInfo = new DownloadThreadInfo(thread_id, file_id, start_point,
                    end_point, finished);
            list.add(downloadThreadInfo);
        }
        return list;
    }

    /**
     * delete download file
     * @param id long
     * @return int
     */
    public synchronized int deleteDownloadFile(long id) {
        synchronized (DBManager.class) {
        int ret = 0;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        try {
            // Only the "file" row is removed, and thread rows for the same download stay until
            // deleteThread is called. The id is sent as a bound argument, so 42 becomes "42"
            // rather than being joined into the SQL text. The result is the number of rows
            // removed, or 0 when none matched or delete threw.
            ret = sqldb.delete("file", "_id=?", new String[]{"" + id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * delete Thread
     * @param file_id long
     */
    public synchronized void deleteThread(long file_id) {
        synchronized (DBManager.class) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            String selection = "file_id=?";
            // Removes every part row of one download at once, whatever its thread_id. Errors are
            // printed and swallowed, so the caller gets no signal that nothing was deleted.
            db.delete("thread", selection, new String[]{"" + file_id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        }
    }

    /**
     * get download files
     * @return List
     */
    public List<DownloadFileInfo> getAllDownloadFiles() {
        synchronized (DBManager.class) {
        SQLiteDatabase sqldb = helper.getReadableDatabase();
        Cursor cursor = null;
        List<DownloadFileInfo> downloadFileInfoList = new ArrayList<DownloadFileInfo>();
        try {
            // Returns all rows of "file", highest dateStr first. The three update methods rewrite
            // dateStr with System.currentTimeMillis(), so the download touched most recently comes
            // first: rows stamped 5000 and 9000 come back as 9000, then 5000.
            cursor = sqldb.query("file", null, null, null, null, null,
                    "dateStr desc");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String urlString = cursor.getString(cursor.getColumnIndex("urlString"));
                String fileType = cursor.getString(cursor.getColumnIndex("fileType"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("completeSize"));
                String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                long dateStr = cursor.getLong(cursor.getColumnIndex("dateStr"));
                int isBreakPoints = cursor.getInt(cursor.getColumnIndex("isBreakPoints"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                DownloadFileInfo info = new DownloadFileInfo();
                info.setId(id);
                info.setUrlString(urlString);
                // Here the fileType column maps onto mimeType and category onto categoryType. The
                // same mapping is repeated in both getDownloadFiles overloads and mirrored in
                // insertDownloadFile, so a column change must be made in all four places.
                info.setMimeType(fileType);
                info.setCategoryType(category);
                info.setFileName(fileName);
                info.setFileSize(fileSize);
                info.setCompleteSize(completeSize);
                info.setFilePath(filePath);
                info.setDate(dateStr);
                info.setBreakPoints(isBreakPoints);
                info.setStatus(status);
                downloadFileInfoList.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        // Never null. If opening the query or reading a row throws, the exception is printed and
        // the caller gets the rows read before it, possibly none.
        return downloadFileInfoList;
        }
    }

    /**
     * get download files
     * @param category int
     * @return List
     */
    public List<DownloadFileInfo> getDownloadFiles(int category) {
        synchronized (DBManager.class) {
        SQLiteDatabase sqldb = helper.getReadableDatabase();
        Cursor cursor = null;
        List<DownloadFileInfo> downloadFileInfoList = new ArrayList<DownloadFileInfo>();
        try {
            // Filters on the given category and on a status column equal to 2, both bound as
            // strings, so category 3 binds {"3", "2"}. Rows come newest _id first, unlike the
            // dateStr order of getAllDownloadFiles.
            cursor = sqldb.query("file", null,
                    "category=? and status=?", new String[]{"" + category, "2"}, null,
                    null, "_id desc");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String urlString = cursor.getString(cursor.getColumnIndex("urlString"));
                String fileType = cursor.getString(cursor.getColumnIndex("fileType"));
                int catetory = cursor.getInt(cursor.getColumnIndex("category"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("completeSize"));
                String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                long dateStr = cursor.getLong(cursor.getColumnIndex("dateStr"));
                int isBreakPoints = cursor.getInt(cursor.getColumnIndex("isBreakPoints"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                DownloadFileInfo info = new DownloadFileInfo();
                info.setId(id);
                info.setUrlString(urlString);
                info.setMimeType(fileType);
                info.setCategoryType(catetory);
                info.setFileName(fileName);
                info.setFileSize(fileSize);
                info.setCompleteSize(completeSize);
                info.setFilePath(filePath);
                info.setDate(dateStr);
                info.setBreakPoints(isBreakPoints);
                info.setStatus(status);
                downloadFileInfoList.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return downloadFileInfoList;
        }
    }

    /**
     * get threads
     * @param fileId long
     * @return List
     */
    public List<DownloadThreadInfo> getThreads(long fileId) {
        synchronized (DBManager.class) {
        // The list stays null if the query or cursorTolist throws, so this reader can return null
        // where the file readers return an empty list. With no matching rows, cursorTolist gives
        // an empty list instead.
        List<DownloadThreadInfo> list = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            String querysql = "file_id=?";
            // Rows are ordered by ascending _id of the thread table, and all rows with this
            // file_id are returned whatever their thread_id.
            Cursor cursor = db.query("thread", null, querysql,
                    new String[]{"" + fileId}, null, null, "_id asc");
            list = cursorTolist(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return list;
        }
    }

    /**
     * insert download file
     * @param downloadFileInfo downloadFileInfo
     * @return long
     */
    public synchronized long insertDownloadFile(DownloadFileInfo downloadFileInfo) {
        synchronized (DBManager.class) {
        // Stays -1 when insert throws; SQLiteDatabase.insert also returns -1 on its own failure.
        // Otherwise the result is the _id of the new row, the value the update and delete methods
        // here match on.
        long ret = -1;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        // No _id is put, so the database assigns it. downloadFileInfo must be non-null, because
        // these reads run before the try and an exception here reaches the caller.
        ContentValues values = new ContentValues();
        values.put("urlString", downloadFileInfo.getUrlString());
        values.put("fileType", downloadFileInfo.getMimeType());
        values.put("category", downloadFileInfo.getCategoryType());
        values.put("fileName", downloadFileInfo.getFileName());
        values.put("fileSize", downloadFileInfo.getFileSize());
        values.put("completeSize", downloadFileInfo.getCompleteSize());
        values.put("filePath", downloadFileInfo.getFilePath());
        // dateStr is written from the object's date field, whereas each update method stamps the
        // current time instead.
        values.put("dateStr", downloadFileInfo.getDate());
        // isBreakPoints is an int, not a boolean, and is stored and read back as that int.
        values.put("isBreakPoints", downloadFileInfo.isBreakPoints());
        values.put("status", downloadFileInfo.getStatus());
        try {
            ret = sqldb.insert("file", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * insert thread
     * @param downloadThreadInfo downloadThreadInfo
     */
    public synchronized void insertThread(DownloadThreadInfo downloadThreadInfo) {
        synchronized (DBManager.class) {
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each value is boxed as a Long before it is put. The row pairs a thread_id with its
        // download's file_id, and updateThread later finds it by that same pair.
        values.put("thread_id", Long.valueOf(downloadThreadInfo.getId()));
        values.put("file_id", Long.valueOf(downloadThreadInfo.getFileId()));
        values.put("start_point", Long.valueOf(downloadThreadInfo.getStartPoint()));
        values.put("end_point", Long.valueOf(downloadThreadInfo.getEndPoint()));
        values.put("finished", Long.valueOf(downloadThreadInfo.getFinished()));
        try {
            // The row id from insert is discarded, so a failed insert shows only as a printed
            // stack trace or as a row missing from getThreads.
            sqldb.insert("thread", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        }
    }

    /**
     * update download files
     * @param id id
     * @param status status
     * @param completeSize currentSize
     * @param fileSize fileSize
     * @return int
     */
    public synchronized int updateDownloadFile(long id, int status, long completeSize, long fileSize) {
        synchronized (DBManager.class) {
        int ret = 0;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Every write refreshes dateStr, which moves this row to the front of getAllDownloadFiles.
        values.put("dateStr", System.currentTimeMillis());
        values.put("completeSize", completeSize);
        values.put("fileSize", fileSize);
        try {
            // Returns the number of rows changed, or 0 when no row has this id or update threw.
            ret = sqldb.update("file", values, "_id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * update download files
     * @param id long
     * @param fileSize long
     * @return int
     */
    public synchronized int updateDownloadFileSize(long id, long fileSize) {
        synchronized (DBManager.class) {
        int ret = 0;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Changes only fileSize and dateStr, so the stored status and completeSize keep their
        // values.
        values.put("fileSize", fileSize);
        values.put("dateStr", System.currentTimeMillis());
        try {
            ret = sqldb.update("file", values, "_id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * update download status file
     * @param id long
     * @param status status
     * @return int
     */
    public synchronized int updateDownloadFileStatus(long id, int status) {
        synchronized (DBManager.class) {
        int ret = 0;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Changes only status and dateStr, so both size columns keep their stored values.
        values.put("status", status);
        values.put("dateStr", System.currentTimeMillis());
        try {
            ret = sqldb.update("file", values, "_id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * update Thread
     * @param file_id long
     * @param thread_id long
     * @param finished long
     */
    public synchronized void updateThread(long file_id, long thread_id, long finished) {
        synchronized (DBManager.class) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the finished count changes; the start_point and end_point written at insert stay as
        // they were.
        values.put("finished", finished);
        try {
            // The row is chosen by the file_id and thread_id pair. A pair with no row updates
            // nothing, and that is not reported.
            String selections = "file_id=? and thread_id=?";
            db.update("thread", values, selections, new String[]{file_id + "", thread_id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        }
    }

    /**
     * update download files
     * @param id id
     * @param status status
     * @param completeSize currentSize
     * @return int
     */
    public synchronized int updateDownloadFile(long id, int status, long completeSize) {
        synchronized (DBManager.class) {
        int ret = 0;
        SQLiteDatabase sqldb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Works like the four-argument overload but leaves fileSize alone, so a size written
        // earlier by updateDownloadFileSize is kept.
        values.put("dateStr", System.currentTimeMillis());
        values.put("completeSize", completeSize);
        try {
            ret = sqldb.update("file", values, "_id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return ret;
        }
    }

    /**
     * get download files
     * @param urlString urlString
     * @param fileName fileName
     * @return List
     */
    public List<DownloadFileInfo> getDownloadFiles(String urlString, String fileName) {
        synchronized (DBManager.class) {
        SQLiteDatabase sqldb = helper.getReadableDatabase();
        Cursor cursor = null;
        List<DownloadFileInfo> downloadFileInfoList = new ArrayList<DownloadFileInfo>();
        try {
            // Matches rows whose URL and file name both equal the arguments, oldest _id first. An
            // empty list means no stored download has this pair, or the query failed.
            cursor =
                    sqldb.query("file", null, "urlString=? and fileName=?",
                            new String[]{urlString, fileName}, null, null, "_id asc");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String getUrlString = cursor.getString(cursor.getColumnIndex("urlString"));
                String fileType = cursor.getString(cursor.getColumnIndex("fileType"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                String getFileName = cursor.getString(cursor.getColumnIndex("fileName"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("completeSize"));
                String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                long dateStr = cursor.getLong(cursor.getColumnIndex("dateStr"));
                int isBreakPoints = cursor.getInt(cursor.getColumnIndex("isBreakPoints"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                DownloadFileInfo info = new DownloadFileInfo();
                info.setId(id);
                info.setUrlString(getUrlString);
                info.setMimeType(fileType);
                info.setCategoryType(category);
                info.setFileName(getFileName);
                info.setFileSize(fileSize);
                info.setCompleteSize(completeSize);
                info.setFilePath(filePath);
                info.setDate(dateStr);
                info.setBreakPoints(isBreakPoints);
                info.setStatus(status);
                downloadFileInfoList.add(info);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqldb.close();
        }
        return downloadFileInfoList;
        }
    }
}
