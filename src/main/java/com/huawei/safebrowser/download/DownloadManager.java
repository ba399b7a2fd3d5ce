/*
 * Holds the download root directory in an app-wide singleton created on the first getInstance
 * call, and starts DownloadTask instances. The root is the app's external files directory plus
 * /sandbox/Download. Temp files live in a sibling directory whose path is the root plus "tmp",
 * which the constructor clears in the background. DeleteFileTask runs a depth-first delete on an
 * AsyncTask worker: for that temp directory, and for the whole root through clearCache.
 */
package com.huawei.safebrowser.download;

import android.content.Context;
import android.os.AsyncTask;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;

import java.io.File;

public class DownloadManager {
    public String mPath = null;

    public static DownloadManager instance = null;

    public static final String PATH = "/sandbox/Download";

    public static final String TAG = "DownloadManager";

    public DownloadManager() {
        mPath = BrowserSDK.api().getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + PATH;

        File file = new File(mPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "file" + mPath + ".mkdir failed");
            }
        }

        DeleteFileTask deleteFileTask = new DeleteFileTask();
        // mPath has no trailing slash, so this names ".../sandbox/Downloadtmp". That is the same
        // directory DownloadTask builds from getDownloadPath() + "tmp/", so any temp files present
        // at construction are removed.
        deleteFileTask.execute(new File(mPath + "tmp"));
    }

    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }

        return instance;
    }

    /**
     * The returned task may never run: start() opens a cached file and reports completion at once
     * when the target path already exists.
     */
    public DownloadTask startDownload(Context context, String url, String ua,
            String fileName, String mime, long length, DownloadTaskListener listener,
            DownloadFileOperation operation) {
        DownloadTask downloadTask = new DownloadTask(context, url, ua, fileName,
                length, mime, listener, operation);

        downloadTask.start();

        return downloadTask;
    }

    /**
     * Recreates the root on each call, so paths stay usable after clearCache has deleted it.
     */
    public String getDownloadPath() {
        File file = new File(mPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "file" + mPath + ".mkdir failed");
            }
        }

        return mPath;
    }

    /**
     * Builds a fresh task from the old one because an AsyncTask can only be executed once. The
     * copy keeps the same target and temp paths.
     */
    public DownloadTask reStartDownload(DownloadTask task) {
        DownloadTask downloadTask = new DownloadTask(task);
        downloadTask.start();

        return downloadTask;
    }

    /**
     * Deletes depth-first, removing children before their directory, since a directory must be
     * empty to be deleted. listFiles returns null when the directory cannot be read, and that case
     * is treated like an empty directory.
     */
    private void recursionDeleteFile(File file) {
        if(file == null) {
            return;
        }
        if(file.isFile()) {
            if (!file.delete()) {
                Log.e(TAG, "delete file failed");
            }
            return;
        }
        if(file.isDirectory()) {
            File[] childFile = file.listFiles();
            if(childFile == null || childFile.length == 0) {
                if (!file.delete()) {
                    Log.e(TAG, "delete file failed");
                }
                return;
            }
            for(File f : childFile) {
                recursionDeleteFile(f);
            }
            if (!file.delete()) {
                Log.e(TAG, "delete directory failed");
            }
        }
    }

    public class DeleteFileTask extends AsyncTask<File, Void, Void> {
        private DeleteFileTask() {
        }

        @Override
        public Void doInBackground(File... params) {
            // Only the first argument is deleted.
            recursionDeleteFile(params[0]);
            return null;
        }
    }

    /**
     * Deletes the whole download root, including completed files and the root itself.
     */
    public void clearCache() {
        DeleteFileTask deleteFileTask = new DeleteFileTask();
        deleteFileTask.execute(new File(mPath));
    }

}
