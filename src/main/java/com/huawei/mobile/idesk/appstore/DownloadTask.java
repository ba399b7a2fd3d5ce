/*
 * Downloads one file over HTTP to a local path as an AsyncTask and reports to a
 * DownloadTaskListener. start() executes the task, and onPreExecute notifies onPreStart.
 * doInBackground gets cookies and copies the response to the file in 2 KB chunks, publishing
 * progress after each chunk, which the UI thread reads from mDownloadedSize. onPostExecute reports
 * finished for DOWNLOAD_OK and failed for any other result.
 */
package com.huawei.mobile.idesk.appstore;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.mobile.idesk.SDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载的简单实现。
 * 
 */
public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
    public static final String TAG = "DownloadTask";
    public static final String ERR_NAME = "ERR";
    public static final int DOWNLOAD_FAILED = -1;
    public static final int DOWNLOAD_OK = 0;

    public String mUrl = null;
    public String mFullPath = null;
    public long mLenth = 0;
    public Context mContext = null;
    public DownloadTaskListener mListener = null;
    /**
     * Written on the background thread and read on the UI thread in onProgressUpdate.
     * publishProgress carries no values, so this field is the only way progress reaches the
     * listener.
     */
    public long mDownloadedSize = 0;

    /**
     * Set only by the no-argument cancel(). The inherited cancel(boolean) changes what
     * isCancelled() returns but leaves this field false.
     */
    public boolean mCanceled = false;
    public HttpURLConnection urlConnection = null;

    public DownloadTask(Context context, String url, long length, String path, DownloadTaskListener listener) {
        IdeskSDKLog.i(TAG, "Download: task , lenth " + length);
        mUrl = url;
        mContext = context;
        mListener = listener;
        mLenth = length;
        mFullPath = path;
    }

    /**
     * Returns DOWNLOAD_OK only when the response is HTTP 200, the copy finishes without an
     * IOException, and mCanceled is not set. Any other case returns DOWNLOAD_FAILED.
     */
    private int download(String httpsurl, String cookies, String saveFile) {
        InputStream is = null;
        HttpURLConnection connection = null;
        int ret = DOWNLOAD_FAILED;
        OutputStream output = null;
        try {
            File file = new File(saveFile);
            // Any file already at the path is removed before connecting, so even a failed request
            // does not leave an older file there.
            if (file.exists()) {
                file.delete();
            }
            URL url = new URL(httpsurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("Cookie", cookies);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                IdeskSDKLog.i(TAG, "Download failure response code:" + connection.getResponseCode());
                return ret;
            }
            is = connection.getInputStream();
            try {
                output = new FileOutputStream(saveFile);
                byte[] buffer = new byte[2048];
                int byteread = 0;
                int bytesum = 0;
                // isCancelled() is checked before each read, so a cancel stops the copy between
                // chunks. bytesum is the running total reported as progress; for example, three
                // full reads report 2048, 4096 and 6144.
                while (!isCancelled() && (byteread = is.read(buffer)) != -1) {
                    output.write(buffer, 0, byteread);
                    bytesum += byteread;
                    this.onProgressChange(bytesum);
                }
                output.flush();
                IdeskSDKLog.i(TAG, "Download success");
                ret = DOWNLOAD_OK;
                if (mCanceled) {
                    ret = DOWNLOAD_FAILED;
                    return ret;
                }
                IdeskSDKLog.i(TAG, "Download success");
                ret = DOWNLOAD_OK;
            }
            catch (IOException e) {
                IdeskSDKLog.e(TAG, "Download error " + e.getMessage());
                e.printStackTrace();
            }
        }
        catch (IOException e) {
            IdeskSDKLog.e(TAG, "Download error " + e.getMessage());
            e.printStackTrace();
        }
        finally {
            // The finally block closes the connection, input and output on every exit, including
            // the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private int startDownload() {
        String cookies = null;
        if (null != SDK.getSsoCallback()) {
            cookies = SDK.getSsoCallback().getW3Cookies(true);
        }
        // Cookies come from the SSO callback, asked to refresh. If they are empty, the WebView
        // cookies stored for the download URL are used.
        String retStr = TextUtils.isEmpty(cookies) ? CookieManager.getInstance().getCookie(mUrl) : cookies;
        return download(mUrl, retStr, mFullPath);
    }

    /**
     * Cancel download
     */
    public void cancel() {
        super.cancel(true);
        mCanceled = true;
    }

    /**
     * 文件长度
     * 
     * @return
     */
    public long getContentLent() {
        return mLenth;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onPreExecute() {
        if (mListener != null) {
            mListener.onPreStart(DownloadTask.this);
        }
    }

    /**
     * 更新下载进度，返回值： 0 表示继续，1 表示下载已取消
     * 
     * @param byteReceived
     * @return
     */
    public int onProgressChange(long byteReceived) {
        // Records the running total and asks AsyncTask to run onProgressUpdate on the UI thread.
        mDownloadedSize = byteReceived;
        this.publishProgress();
        return mCanceled ? 1 : 0;
    }

    /**
     * Start the execution
     */
    public void start() {
        this.execute();
    }

    @Override
    public Integer doInBackground(Void... params) {
        return startDownload();
    }

    @Override
    public void onPostExecute(Integer result) {
        // With no listener the result is dropped. AsyncTask calls this method only when the task
        // was not cancelled.
        if (mListener == null) {
            return;
        }
        if (result.intValue() == DOWNLOAD_OK) {
            mListener.onDownloadFinished(DownloadTask.this);
        }
        else {
            mListener.onDownlodFailed(DownloadTask.this);
        }
    }

    @Override
    public void onProgressUpdate(Integer... value) {
        if (mListener != null) {
            mListener.onProgressChanged(mDownloadedSize);
        }
    }
}
