/*
 * Opens a SQLite database for download records, named per user and per device. The file table
 * holds one row per file with url, type, category, name, sizes, path, date, breakpoint flag and
 * status. The thread table holds file_id, thread_id, start, end and finished columns. getInstance
 * builds the database name once from the user name and a hash of the encrypted device ID, then
 * keeps that helper in a static field; onCreate creates both tables on first open.
 */
package com.huawei.safebrowser.dlmanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.byod.util.Base64Utils;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;

public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "browser_download.db";
    public static final String THREAD_TABLE = "thread";
    public static final String FILE_TABLE_NAME = "file";

    public static final String COLUMN_DOWNLOAD_URL = "urlString";
    public static final String COLUMN_DOWNLOAD_FILE_PATH = "filePath";
    public static final String COLUMN_DOWNLOAD_FILE_SIZE = "fileSize";
    public static final String COLUMN_DOWNLOAD_COMPLETE_SIZE = "completeSize";
    public static final String COLUMN_DOWNLOAD_IS_BREAKPOINTS = "isBreakPoints";
    public static final String COLUMN_DOWNLOAD_CATEGERY = "category";
    public static final String COLUMN_DOWNLOAD_DATE = "dateStr";
    public static final String COLUMN_DOWNLOAD_STATUS = "status";
    public static final String COLUMN_DOWNLOAD_FILE_TYPE = "fileType";
    public static final String COLUMN_DOWNLOAD_FILE_NAME = "fileName";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_FILE_ID = "file_id";
    public static final String COLUMN_THREAD_ID = "thread_id";
    public static final String COLUMN_START = "start_point";
    public static final String COLUMN_END = "end_point";
    public static final String COLUMN_FINISHED = "finished";

    /**
     * Set lazily by getInstance; once set, later calls return it even if the user name or device
     * ID has since changed.
     */
    public static DBHelper instance;

    /**
     * Projection of every file table column, listed in the same order as in mFileTableCmd.
     */
    public String[] allColumn = new String[]{
            COLUMN_ID, COLUMN_DOWNLOAD_URL, COLUMN_DOWNLOAD_FILE_TYPE, COLUMN_DOWNLOAD_CATEGERY,
            COLUMN_DOWNLOAD_FILE_NAME, COLUMN_DOWNLOAD_FILE_SIZE, COLUMN_DOWNLOAD_COMPLETE_SIZE,
            COLUMN_DOWNLOAD_FILE_PATH, COLUMN_DOWNLOAD_DATE, COLUMN_DOWNLOAD_IS_BREAKPOINTS,
            COLUMN_DOWNLOAD_STATUS
    };

    /**
     * 下载文件表名称：file：
     */
    public String mFileTableCmd = "CREATE TABLE IF NOT EXISTS " + FILE_TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_DOWNLOAD_URL + " TEXT,"
            + COLUMN_DOWNLOAD_FILE_TYPE + " TEXT," + COLUMN_DOWNLOAD_CATEGERY + " INTEGER,"
            + COLUMN_DOWNLOAD_FILE_NAME + " TEXT," + COLUMN_DOWNLOAD_FILE_SIZE + " INTEGER,"
            + COLUMN_DOWNLOAD_COMPLETE_SIZE + " INTEGER," + COLUMN_DOWNLOAD_FILE_PATH + " TEXT,"
            + COLUMN_DOWNLOAD_DATE + " INTEGER," + COLUMN_DOWNLOAD_IS_BREAKPOINTS + " INTEGER,"
            + COLUMN_DOWNLOAD_STATUS + " INTEGER)";

    /**
     * 下载文件内容表名称：thread
     */
    public String mDownloadThreadCmd = "CREATE TABLE IF NOT EXISTS " + THREAD_TABLE + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_THREAD_ID + " INTEGER"
            + "," + COLUMN_FILE_ID + " INTEGER," + COLUMN_START + " INTEGER,"
            + COLUMN_END + " INTEGER," + COLUMN_FINISHED + " INTEGER)";

    /**
     * The context comes from BrowserSDK.api(), so that API must be able to supply an application
     * context before the first instance is built; no cursor factory is passed.
     */
    public DBHelper(String dbName) {
        super(BrowserSDK.api().getApplicationContext(), dbName, null, DATABASE_VERSION);
    }

    /**
     * single instance.
     *
     * @return instance
     */
    public static synchronized DBHelper getInstance() {
        if (instance == null) {
            String userName = BrowserSDK.userApi().getUserName();
            // The hash stays 0 when the device ID is null or encryption or encoding throws, giving
            // a name such as 0_browser_download.db.
            int hash = 0;
            String deviceId = BrowserSDK.MDMApi().getDeviceID();
            if (deviceId != null) {
                try {
                    // The device ID is encrypted, Base64-encoded and reduced to its String
                    // hashCode, which may be negative, so the name carries only an int and never
                    // the ID itself.
                    hash = Base64Utils.encode(IDeskService.iDeskFileViewUtil().encryptString(deviceId)).hashCode();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "get deviceid hash fail,Exception:" + ex.getMessage());
                }
            }

            String dbName = hash + "_" + DATABASE_NAME;
            // With a non-empty user name u the name becomes u_<hash>_browser_download.db; a null
            // or empty name leaves it unprefixed.
            if (!TextUtils.isEmpty(userName)) {
                dbName = userName + "_" + dbName;
            }
            Log.w(TAG, "Download db : " + dbName);
            instance = new DBHelper(dbName);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the database is first created; IF NOT EXISTS keeps
     * both statements harmless if a table is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 下载文件表：
        db.execSQL(mFileTableCmd);

        // 下载文件内容表：
        db.execSQL(mDownloadThreadCmd);
    }

    /**
     * Called by SQLiteOpenHelper when DATABASE_VERSION exceeds the stored version; here it only
     * writes a debug log.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
    }
}
