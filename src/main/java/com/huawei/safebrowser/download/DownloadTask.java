/*
 * Downloads one URL into a file under the download root. The HTTP transfer runs on an AsyncTask
 * worker, and results go to a DownloadTaskListener on the main thread. The target path is the
 * root, then a subdirectory named by an MD5 hash of the URL, then the file name, so start() can
 * skip the network and just open the file when it already exists. Otherwise bytes go to a unique
 * temp file, progress is published after each read, and onPostExecute renames the temp file to the
 * target on success. A cancel stops the read loop and deletes the temp file.
 */
package com.huawei.safebrowser.download;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieManager;

import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.MD5Util;
import com.huawei.safebrowser.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
    public static final int DOWNLOAD_FAILED = -1;

    public static final int DOWNLOAD_OK = 0;

    public static final String TAG = "DownloadTask";

    public static final String ERR_NAME = "ERR";

    public String mUrl = null;

    public String mFullPath = null;

    public String mFullPathTmp = null;

    public String mFileName = null;

    public String mUa = null;

    /**
     * Holds the length passed in by the caller. The transfer does not use it; getContentLent
     * returns it.
     */
    public long mLenth = 0;

    public Context mContext = null;

    public DownloadTaskListener mListener = null;

    /**
     * Set on the worker and read in onProgressUpdate on the main thread, because publishProgress
     * is called with no values.
     */
    public long mDownloadedSize = 0;

    /**
     * Set by cancel(). The worker reads it after each chunk through onProgressChange.
     */
    public boolean mCanceled = false;

    public DownloadFileOperation mOperation = null;

    public HttpURLConnection urlConnection = null;

    public DownloadTask(Context context, String url, String ua, String fileName, long totalSize,
                        String mime, DownloadTaskListener listener, DownloadFileOperation operation) {
        Log.i(TAG, "Download: task " + fileName + ", lenth " + totalSize + "mime " + mime);
        mUrl = url;
        mContext = context;
        mUa = ua;
        // The name comes from DownloadUtil.getFileName for the URL and suggested name, cut down to
        // its last path part.
        mFileName = toBaseName(DownloadUtil.getFileName(url, fileName));
        mListener = listener;
        mLenth = totalSize;
        mOperation = operation;
        // Must run last, because setFullPath reads mUrl, mFileName and mOperation, which are set
        // above.
        setFullPath(mime);
    }

    /**
     * Copies only the settings and paths. mCanceled and mDownloadedSize start again from their
     * defaults, and the new task writes to the same temp file.
     */
    public DownloadTask(DownloadTask task) {
        mUrl = task.mUrl;
        mContext = task.mContext;
        mUa = task.mUa;
        mFileName = task.mFileName;
        mListener = task.mListener;
        mFullPath = task.mFullPath;
        mFullPathTmp = task.mFullPathTmp;
        mOperation = task.mOperation;
        mLenth = task.mLenth;
    }

    private void setFullPath(String mime) {
        if (mUrl == null) {
            Log.e(TAG, "Download: failed url is null");
            return;
        }

        // The URL's hash names the directory, so repeat downloads of one URL map to the same
        // target file. A null or empty hash falls back to "ERR".
        String sign = MD5Util.encrypt32(mUrl);

        if (sign == null || sign.isEmpty()) {
            sign = ERR_NAME;
        }

        mFullPath = DownloadManager.getInstance().getDownloadPath() + "/" + sign + "/";
        File fileTmp = new File(mFullPath);
        if (!fileTmp.exists()) {
            // mkdir creates only one level; getDownloadPath has just made sure the root exists.
            if (!fileTmp.mkdir()) {
                Log.e(TAG, "fileTmp.mkdir failed");
            }
        }
        mFullPath += mFileName;
        // When the name alone maps to no known MIME type (for example, a name without an
        // extension), a suffix for the given MIME type is added.
        if (canGetMimeTypeByeName() == false) {
            String add = FileOpenUtil.getSuffixByMIMEType(mime);
            mFullPath += add;

        }

        // The temp directory is the download root plus "tmp/", which DownloadManager clears at
        // start. The temp file is named by the hash plus a per-task suffix.
        mFullPathTmp = DownloadManager.getInstance().getDownloadPath() + "tmp/";
        File fileTmpDir = new File(mFullPathTmp);
        if (!fileTmpDir.exists()) {
            if (!fileTmpDir.mkdir()) {
                Log.e(TAG, "fileTmpDir.mkdir failed");
            }
        }
        mFullPathTmp += sign + "_" + UUID.randomUUID().toString();

        // Removes any file left at the temp path before a new download writes there.
        if (mOperation.deleteFile(mFullPathTmp) == false) {
            Log.e(TAG, "download: delete file failed");
        }

        Log.i(TAG, "download: path" + mFullPath);
        Log.i(TAG, "download: tmp path" + mFullPathTmp);

    }

    /**
     * Keeps only the last path part so the file sits directly inside the hash directory:
     * "a/b/c.pdf" becomes "c.pdf", and "." or ".." become "ERR".
     */
    private static String toBaseName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return ERR_NAME;
        }
        return base;
    }

    private boolean canGetMimeTypeByeName () {
        String mime = FileOpenUtil.getMIMEType(mFileName);

        return !"*/*".equals(mime);
    }

    /**
     * A file at the final path means this URL was already downloaded under this name.
     */
    private boolean shouldGetCache() {
        return mOperation.isFileExists(mFullPath);
    }

    private int startDownload() {
        // Fails before any connection when no host can be read from the URL.
        if (Utils.getHostFromUrlWithoutPort(mUrl) == null){
            return DOWNLOAD_FAILED;
        }
        // Sends the WebView's cookies for this URL, so the request carries the same session as the
        // page.
        String cookie = CookieManager.getInstance().getCookie(mUrl);
        int ret = download(mUrl, mUa, cookie, mFullPathTmp);
        Log.i(TAG, "download result code is " + ret);
        return ret;
    }

    /**
     * super.cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute. The read
     * loop stops once onProgressChange reports the cancel; the flag is checked after the loop ends.
     */
    public void cancel () {
        super.cancel(true);
        mCanceled = true;
    }

    public long getContentLent() {
        return mLenth;
    }

    public Context getContext() {
        return mContext;
    }

    public String getFileName() {
        return mFileName;
    }

    @Override
    public void onPreExecute() {
        if (mListener != null) {
            mListener.onPreStart(this);
        }
    }

    /**
     * Called on the worker after each chunk. A return of 1 tells the read loop to stop.
     */
    public int onProgressChange(long pos) {
        mDownloadedSize = pos;
        publishProgress();
        if (mCanceled) {
            Log.i(TAG, "Download: canceled!");
            return 1;
        }
        return 0;
    }

    public void openFile() {
        mOperation.openFile(mContext, mFullPath);
    }

    /**
     * On a cache hit the listener gets onDownloadFinished without onPreStart, and no worker runs.
     */
    public void start() {

        if (shouldGetCache()) {
            openFile();
            if (mListener != null) {
                mListener.onDownloadFinished(this);
            }
        } else {
            this.execute();
        }
    }

    @Override
    public Integer doInBackground(Void... params) {
        return startDownload();
    }

    @Override
    public void onPostExecute(Integer result) {
        if (mListener == null) {
            return;
        }
        // Success moves the temp file onto the final path. A failed rename is logged but still
        // reported as finished.
        if (result == DOWNLOAD_OK) {
            if (mOperation.reNameFile(mFullPathTmp, mFullPath) == false) {
                Log.e(TAG, "download: renameTo failed");
            }
            mListener.onDownloadFinished(this);
        } else {
            mListener.onDownlodFailed(this);
        }
        Log.i(TAG, "download: result is " + result);
    }

    @Override
    public void onProgressUpdate(Integer... values) {

        if (mListener != null) {
            mListener.onProgressChanged(mDownloadedSize);
        }
    }

    private int download(String strUrl, String ua, String cookie, String filePath) {
        int result = DOWNLOAD_FAILED;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.addRequestProperty("User-Agent", ua);
            urlConnection.addRequestProperty("Cookie", cookie);
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200 fails, including 206. The finally block still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.i(TAG, "Download failure response code:" + responseCode);
                return DOWNLOAD_FAILED;
            }

            in = urlConnection.getInputStream();
            out = mOperation.getOutputStream(filePath);
            int downloadSize = 0;
            // Reads in 2048-byte chunks. downloadSize counts bytes written so far, e.g. three full
            // reads report 6144.
            byte[] data = new byte[2048];
            int c = 0;
            while ((c = in.read(data)) != -1) {
                out.write(data, 0, c);
                downloadSize += c;
                if (onProgressChange(downloadSize) != 0) {
                    break;
                }
            }
            out.flush();
            Log.i(TAG, "Download success");
            // A cancel breaks out of the loop with a partial temp file, which is removed here so
            // nothing partial remains.
            if (mCanceled) {
                mOperation.deleteFile(filePath);
                result = DOWNLOAD_FAILED;
            } else {
                Log.i(TAG, "Download success");
                result = DOWNLOAD_OK;
            }
        } catch (IOException e) {
            Log.e(TAG, "Download error " + e.getMessage());
            e.printStackTrace();
            result = DOWNLOAD_FAILED;
        } finally  {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }
}
