/*
 * Runs one download at a time on a pool thread started by downLoad. transfer reads the saved
 * offset from the item's first DownloadInfo and asks for the bytes from there. It writes the body
 * into the file at that offset, and after each buffer it updates the offset, the item's progress
 * fields and the listener. onPause and onDestroy only set volatile flags, which the copy loop
 * checks between reads. A downLoad call made while a paused run is still ending is queued in
 * mRestart, and the finishing thread starts it.
 */
package com.huawei.partner360library.update;

import android.content.Context;

import com.huawei.partner360library.bean.DownloadInfo;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.ThreadPoolUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one portal app package to a file. It can be paused and started again: the position
 * reached is kept in the item's download info, and a restart asks the server for the rest only.
 */
public class DownLoadFile {
    /**
     * Bytes read and written per loop turn, which is also the step between progress callbacks.
     */
    private static final int BUFFER_SIZE = 8192;

    private final Context mContext;

    private final String mUrl;

    private final String mFilePath;

    private final PortalItemBean mItem;

    private String mDownloadId;

    private DownLoadListener mListener;

    private volatile boolean mPaused;

    private volatile boolean mDestroyed;

    /**
     * True from downLoad until the pool thread's finally block clears it under the object lock, so
     * two transfers never write the same file at once.
     */
    private volatile boolean mRunning;

    /**
     * Set when downLoad is called during a paused run that has not yet ended; cleared by onPause
     * and used once by the finishing thread.
     */
    private volatile boolean mRestart;

    public DownLoadFile(Context context, String url, String filePath, PortalItemBean item) {
        mContext = context;
        mUrl = url;
        mFilePath = filePath;
        mItem = item;
    }

    /**
     * Download progress and result.
     */
    public interface DownLoadListener {
        /**
         * Bytes downloaded so far.
         *
         * @param downloadingAppItem the item being downloaded
         * @param length bytes downloaded
         * @param total total bytes
         */
        void getProgress(PortalItemBean downloadingAppItem, int length, long total);

        /**
         * The download failed.
         */
        void onFailure();

        /**
         * The whole file is downloaded.
         */
        void onComplete();
    }

    public void setOnDownLoadListener(DownLoadListener listener) {
        mListener = listener;
    }

    public String getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(String downloadId) {
        mDownloadId = downloadId;
    }

    /**
     * Starts the download in the background, from the position reached before if there is one.
     */
    public synchronized void downLoad() {
        // A paused run may still be blocked in a read, so no second thread is started; the request
        // is recorded and the ending run calls downLoad again once mRunning is false.
        if (mRunning && mPaused) {
            mRestart = true;
            return;
        }
        if (mRunning || mDestroyed || mUrl == null || mFilePath == null) {
            return;
        }
        mPaused = false;
        mRunning = true;
        mItem.setPause(false);
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transfer();
                } finally {
                    // Holding the lock makes clearing mRunning and checking mRestart one step
                    // against a concurrent downLoad; the nested downLoad call re-enters the same
                    // monitor, which Java allows.
                    synchronized (DownLoadFile.this) {
                        mRunning = false;
                        if (mRestart) {
                            mRestart = false;
                            downLoad();
                        }
                    }
                }
            }
        });
    }

    public void onPause() {
        // Drops a queued restart, so a pause that follows a resume wins.
        mRestart = false;
        mPaused = true;
        mItem.setPause(true);
    }

    public void onStart() {
        downLoad();
    }

    public void onDestroy() {
        // Stops a running copy loop and makes every later downLoad return at once, because nothing
        // sets the flag back.
        mDestroyed = true;
    }

    private void transfer() {
        DownloadInfo info = getDownloadInfo();
        long position = info.getCurrentPosition();
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(NetWorkUtil.getSSLSocketFactory(mContext), SSLSocketClient.getTrustX509Manager())
                .build();
        Request request = new Request.Builder()
                .url(CommonUtils.checkToUmagUrl(mUrl))
                .addHeader("cookie", CookieManager.INSTANCE.getCookieWithVariableToken())
                .addHeader("Range", "bytes=" + position + "-")
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail();
                return;
            }
            // If the saved offset is 1000 but the answer is 200 with the full body, writing at
            // 1000 would shift every byte, so writing restarts at the file's start.
            if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                // The server sends the whole file again.
                position = 0;
            }
            // contentLength is the count of bytes still to come, so adding the start offset gives
            // the full size: offset 1000 with 4000 bytes left gives 5000.
            long total = position + body.contentLength();
            File file = new File(mFilePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                fail();
                return;
            }
            // Mode "rw" opens the file without truncating it, so the bytes written by an earlier
            // run before the offset stay in place.
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(position);
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                // The flags are read before each read call, so a pause stops the copy after at
                // most one more buffer; the offset is stored after each write, so a restart
                // continues from the last byte written.
                while (!mPaused && !mDestroyed && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    position += len;
                    info.setCurrentPosition(position);
                    progress(position, total);
                }
            }
            // A paused or destroyed run ends without onComplete or onFailure; completion is
            // reported only when the stream reached its end.
            if (!mPaused && !mDestroyed && mListener != null) {
                mListener.onComplete();
            }
        } catch (IOException e) {
            // Covers both network and file errors; the offset already stored in the DownloadInfo
            // stays, so a later downLoad resumes from it.
            fail();
        }
    }

    private void progress(long position, long total) {
        mItem.setCurrLength(position);
        mItem.setTotalSize(total);
        if (total > 0) {
            // Multiplying before dividing keeps integer precision: 2500 of 5000 gives 50.
            mItem.setProgress((int) (position * 100 / total));
        }
        if (mListener != null) {
            mListener.getProgress(mItem, (int) position, total);
        }
    }

    private void fail() {
        if (mListener != null) {
            mListener.onFailure();
        }
    }

    /**
     * Only the first entry is used. A missing or empty list is replaced by one holding a new
     * DownloadInfo, and that list is stored on the item, so the offset written during the copy
     * stays with the item.
     */
    private DownloadInfo getDownloadInfo() {
        List<DownloadInfo> infoList = mItem.getDownloadInfo();
        if (infoList == null || infoList.isEmpty()) {
            infoList = new ArrayList<>();
            infoList.add(new DownloadInfo());
            mItem.setDownloadInfo(infoList);
        }
        return infoList.get(0);
    }
}
