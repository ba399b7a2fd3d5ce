/*
 * Downloads one remote file in byte ranges, each sent as its own asynchronous OkHttp request, then
 * copies the assembled file to the path from BrowserSDK.MDMApi. download() reuses the ranges saved
 * in DBManager or creates and stores new ones, wraps each range in a DownloadThread and enqueues
 * its request. Each callback writes its range into one shared cache file at the range's offset and
 * adds to the shared mFinished counter under the task's lock. Progress goes to mMessenger as
 * MSG_UPDATE messages, and a pause saves the range's progress to the database. Once every range is
 * done, checkAllThreadsFinished copies the file and starts DownloadService with ACTION_SUCCESS or
 * ACTION_FAIL.
 */
package com.huawei.safebrowser.dlmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务
 *
 */
public class DownloadTask {

    public static final String TAG = "DownloadTask";

    /**
     * Intent actions for DownloadService; of these, this class itself only sends ACTION_SUCCESS
     * and ACTION_FAIL.
     */
    public static final String ACTION_START = "ACTION_START";

    public static final String ACTION_STOP = "ACTION_STOP";

    public static final String ACTION_UPDATE = "ACTION_UPDATE";

    public static final String ACTION_SUCCESS = "ACTION_SUCCESS";

    public static final String ACTION_ADD = "ACTION_ADD";

    public static final String ACTION_FAIL = "ACTION_FAIL";

    public static final String ACTION_DELETE = "ACTION_DELETE";

    /** 上下文 */
    public Context mContext = null;

    /** 下载文件 */
    public DownloadFileInfo mFileInfo = null;

    /** 下载已经完成的大小 */
    public long mFinished = 0;

    /** 发送下载进度的Messenger */
    public Messenger mMessenger;

    /** 暂停 */
    public boolean isPause = false;

    /** 下载线程数 */
    public int mThreadCount = 1;

    /** 下载线程 */
    public List<DownloadThread> mThreadList = null;

    /**
     * download() reads and inserts ranges through it, and a paused callback writes its finished
     * count back so a later download() resumes from it.
     */
    public DBManager manager;

    /** 是否结束 */
    public boolean end = false;

    /** 初始化进度条长度 */
    public static final int MSG_INIT = 0x1;

    /**
     * Of the MSG_ codes, this class itself only sends MSG_UPDATE.
     */
    public static final int MSG_BIND = 0x2;

    /** 更新进度条 */
    public static final int MSG_UPDATE = 0x4;

    public static final int MSG_FINISH = 0x5;

    /** 暂停下载任务 */
    public static final int MSG_PAUSE = 0x6;

    public static final int MSG_DELETE = 0x8;

    public static final int MSG_START = 0x3;

    public static final int MSG_FAIL = 0x7;

    /**
     * When set, it is sent as the User-Agent header on each range request; being static, it is
     * shared by all tasks.
     */
    public static String ua;

    /**
     * 下载线程
     */
    public class DownloadThread {

        /** 下载信息 */
        public DownloadThreadInfo mThreadInfo;

        /** 是否结束 */
        public boolean isFinished = false;

        /**
         * No request is made until httpConnection() runs; isFinished turns true only after the
         * response has been read to its end or the range is full.
         */
        public DownloadThread(DownloadThreadInfo mThreadInfo) {
            this.mThreadInfo = mThreadInfo;
        }

        /**
         * OkHttp获取网络连接
         */
        public void httpConnection() {
            // The request is enqueued, so this method returns before any data arrives.
            OkHttpClient client = new OkHttpClient();
            long start = mThreadInfo.getStartPoint();
            long initStart = start + mThreadInfo.getFinished();
            // Bytes saved in an earlier run are credited to the task total, so progress resumes
            // where it stopped; the task lock is the one the callbacks use.
            synchronized (DownloadTask.this) {
                mFinished += mThreadInfo.getFinished();
            }
            // Cookies that the WebView cookie store holds for this URL are forwarded, so the
            // request carries the same session as pages loaded there.
            String cookieString = CookieManager.getInstance().getCookie(mFileInfo.getUrlString());
            Request.Builder builder = new Request.Builder();
            builder.url(mFileInfo.getUrlString());
            // The stored end point is exclusive, hence the minus one; e.g. range 1000–2000 with
            // 300 bytes finished asks for bytes=1300-1999.
            builder.header("RANGE", "bytes=" + (initStart) + "-" + (mThreadInfo.getEndPoint() - 1));
            if (cookieString != null) {
                builder.addHeader("cookie", cookieString);
            }
            if (ua != null) {
                builder.addHeader("User-Agent", ua);
            }
            Call call = client.newCall(builder.build());
            MyCallBack callBack = new MyCallBack(mThreadInfo);
            // The response is handled in MyCallBack on an OkHttp dispatcher thread, not on the
            // caller's thread.
            call.enqueue(callBack);
        }

        public class MyCallBack implements Callback {
            public DownloadThreadInfo mThreadInfo;

            public MyCallBack(DownloadThreadInfo threadInfo) {
                mThreadInfo = threadInfo;
            }

            /**
             * The intent carries only the file info, so the service treats it as a failure of the
             * whole file, not of one range.
             */
            private void sendDownloadFail() {
                // 通知service下载失败
                Intent intent = new Intent(mContext, DownloadService.class);
                intent.setAction(ACTION_FAIL);
                intent.putExtra("FileInfo", mFileInfo);
                mContext.startService(intent);
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                sendDownloadFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The cache path rule is repeated in encryptFile and both must match: external
                // cache dir plus /download/, plus a per-user folder when a user name is set, plus
                // the hash of file name joined with URL.
                String downloadDir = BrowserSDK.api().getApplicationContext()
                        .getExternalCacheDir()
                        .getAbsolutePath() + "/download/";
                String username = BrowserSDK.userApi().getUserName();
                if (!TextUtils.isEmpty(username)) {
                    downloadDir = BrowserSDK.api().getApplicationContext()
                            .getExternalCacheDir().getAbsolutePath() + "/download/" + username + "/";
                }
                // Every range of a file writes into this one file at its own offsets, so no merge
                // step is needed.
                File downloadFile = BrowserSDK.MDMApi().newFile(downloadDir
                        + (mFileInfo.getFileName() + mFileInfo.getUrlString()).hashCode());
                File parentFile = downloadFile.getParentFile();
                InputStream inputStream = null;
                RandomAccessFile threadFile = null;
                long start = mThreadInfo.getStartPoint();
                long initStart = start + mThreadInfo.getFinished();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    // A server that ignores the range sends the whole file: a range from 0 is
                    // written again from its start.
                    if (response.code() == 200 && start == 0 && initStart > 0) {
                        // Removes this range's earlier credit from the total and resets its count,
                        // so both match a rewrite from byte 0; e.g. 500 saved bytes are subtracted
                        // before the full body is written.
                        synchronized (DownloadTask.this) {
                            mFinished -= mThreadInfo.getFinished();
                        }
                        mThreadInfo.setFinished(0);
                        initStart = 0;
                    }
                    // A resumed range (offset above 0) must be answered with 206 Partial Content;
                    // a 200 here would be the whole file, which would land at the wrong offset.
                    if (!response.isSuccessful() || (initStart > 0 && response.code() != 206)) {
                        response.body().close();
                        sendDownloadFail();
                        return;
                    }
                    inputStream = response.body().byteStream();
                    byte[] buffer = new byte[1024];
                    // Mode rwd makes each write reach storage before returning, and the seek
                    // places this range's bytes at their offset in the file.
                    threadFile = new RandomAccessFile(downloadFile, "rwd");
                    threadFile.seek(initStart);
                    // Baseline for throttling: the whole-file percent, across all ranges, when
                    // this response starts.
                    int percent = (int) (mFinished * 100 / mFileInfo.getFileSize());
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        threadFile.write(buffer, 0, len);
                        long total;
                        // Added and read together under the task lock, so concurrent ranges lose
                        // no increments and report a consistent total.
                        synchronized (DownloadTask.this) {
                            mFinished += len;
                            total = mFinished;
                        }
                        int newPercent = (int) (total * 100 / mFileInfo.getFileSize());
                        // 累加每个线程完成的大小
                        mThreadInfo.setFinished(mThreadInfo.getFinished() + len);
                        // 发送消息局部更新加载进度
                        if (newPercent - percent >= 2) {
                            // A message is sent only when the whole-file percent has grown by at
                            // least 2 since this callback's last one, e.g. from 10 to 12; each
                            // range keeps its own baseline.
                            percent = newPercent;
                            Message message = new Message();
                            message.what = MSG_UPDATE;
                            Bundle bundle = new Bundle();
                            bundle.putLong("finished", total);
                            bundle.putLong("id", mFileInfo.getId());
                            message.setData(bundle);
                            // The messenger can be null when nobody receives progress; bytes are
                            // still counted.
                            if (mMessenger != null) {
                                mMessenger.send(message);
                            }
                        }
                        // 在下载暂停时，保存下载进度
                        if (isPause) {
                            // Returning here leaves isFinished false, so a paused range never
                            // triggers completion; the finally block still closes both streams.
                            manager.updateThread(mThreadInfo.getFileId(),
                                    mThreadInfo.getId(), mThreadInfo.getFinished());
                            return;
                        }
                        // Stops once the range is full, e.g. range 0–1000 stops after 1000 bytes
                        // even if the body is longer.
                        if (mThreadInfo.getFinished() >= mThreadInfo.getEndPoint() - mThreadInfo.getStartPoint()) {
                            break;
                        }
                    }
                    // Also reached at end of stream, so a body shorter than the range still marks
                    // this range finished.
                    isFinished = true;
                    // 检查下载任务是否完成
                    checkAllThreadsFinished();
                } catch (IOException e) {
                    // RemoteException comes from mMessenger.send; either error reports the whole
                    // file as failed.
                    e.printStackTrace();
                    sendDownloadFail();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    sendDownloadFail();
                } finally {
                    if (threadFile != null) {
                        threadFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        }
    }

    /**
     * 检查下载任务是否完成
     */
    private synchronized void checkAllThreadsFinished() {
        // Runs on the thread of whichever range finishes; the method's lock on the task plus the
        // end flag make the copy and the result intent happen at most once.
        boolean allFinished = true;
        // 遍历线程集合，判断线程是否结束
        for (DownloadThread download : mThreadList) {
            if (!download.isFinished) {
                allFinished = false;
                break;
            }
        }
        if (allFinished && !end) {
            encryptFile(mFileInfo);
            // Records the total counted across all ranges, including bytes credited from earlier
            // runs.
            mFileInfo.setCompleteSize(mFinished);
            // 通知service下载任务结束
            Intent intent = new Intent(mContext, DownloadService.class);
            // Success is decided only by whether the target path exists after the copy;
            // encryptFile deletes that path when the copy fails.
            intent.setAction(BrowserSDK.MDMApi().newFile(mFileInfo.getFilePath()).exists()
                    ? ACTION_SUCCESS : ACTION_FAIL);
            intent.putExtra("FileInfo", mFileInfo);
            mContext.startService(intent);
            end = true;
            Log.i(TAG, "finish download file : " + mFileInfo.getFileName());
        }
    }

    /**
     * Copies the cache file into the path from getFilePath through the MDMApi output stream, then
     * deletes the cache file; nothing is copied when the cache file is missing or empty.
     */
    private void encryptFile(DownloadFileInfo downloadFileInfo) {
        String downloadDir = BrowserSDK.api().getApplicationContext()
                .getExternalCacheDir()
                .getAbsolutePath() + "/download/";
        String username = BrowserSDK.userApi().getUserName();
        if (!TextUtils.isEmpty(username)) {
            downloadDir = BrowserSDK.api().getApplicationContext()
                    .getExternalCacheDir()
                    .getAbsolutePath() + "/download/" + username + "/";
        }
        // Built with the same path rule as in onResponse, so it finds the file the ranges wrote.
        File srcFile = new File(downloadDir
                + (mFileInfo.getFileName() + mFileInfo.getUrlString()).hashCode());
        File encryptFile = BrowserSDK.MDMApi().newFile(mFileInfo.getFilePath());
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            if (srcFile.exists() && srcFile.length() > 0) {
                encryptFile.createNewFile();
                inputStream = new FileInputStream(srcFile);
                outputStream = BrowserSDK.MDMApi().newOutputStream(encryptFile.getAbsolutePath(), false);
                // A 1 MiB buffer for the copy loop.
                byte[] buf = new byte[1024 * 1024];
                int len = 0;
                // Only -1 ends the loop; a read of 0 bytes writes nothing and continues.
                while ((len = inputStream.read(buf)) > -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                // 将原文件删除
                srcFile.delete();
                Log.e(TAG, "encryptFile file success : " + mFileInfo.getFileName());
            }
        } catch (IOException e) {
            Log.e(TAG, "encryptFile file fail: " + mFileInfo.getFileName() + " Exception :" + e.getMessage());
            e.printStackTrace();
            // 加密失败，删除加密文件
           if (encryptFile.exists()) {
               // Removing the partial target makes checkAllThreadsFinished report ACTION_FAIL.
               encryptFile.delete();
           }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化
     * 
     * @param context
     *            上下文
     * @param fileInfo
     *            文件信息
     */
    public DownloadTask(Context context, Messenger messenger, DownloadFileInfo fileInfo,
            int threadCount) {
        // Only stores inputs and opens DBManager; nothing is fetched until download() runs.
        this.mContext = context;
        this.mFileInfo = fileInfo;
        this.mMessenger = messenger;
        manager = new DBManager(context);
        mThreadCount = threadCount;
    }

    /**
     * 下载
     */
    public void download() {
        // 读取数据库
        List<DownloadThreadInfo> list = manager.getThreads(mFileInfo.getId());
        // Saved ranges from an earlier run are reused as they are, so mThreadCount only matters
        // when the file has no saved ranges.
        DownloadThreadInfo threadInfo = null;
        // Each range is [i*block, (i+1)*block) with the end exclusive; e.g. size 10 over 3 ranges
        // gives block 3 and ranges 0–3, 3–6 and 6–9, and the last is stretched to 10 below.
        if (list.size() == 0) {
            // 计算每个线程下载的大小
            long block = mFileInfo.getFileSize() / mThreadCount;
            // 遍历线程数据
            for (int i = 0; i < mThreadCount; i++) {
                // 初始化线程信息
                threadInfo = new DownloadThreadInfo(i, mFileInfo.getId(), i * block,
                        (i + 1) * block, 0);
                // 因为文件大小有可能不是线程的整数倍，所以设置最后一个线程的大小
                if (i == mThreadCount - 1) {
                    threadInfo.setEndPoint(mFileInfo.getFileSize());
                }
                // 添加到线程信息集合中
                list.add(threadInfo);
                // Stored before its request starts, so a pause can update this row later.
                manager.insertThread(threadInfo);
            }
        }
        // A fresh list on each call; checkAllThreadsFinished walks it to decide completion.
        mThreadList = new ArrayList<DownloadThread>();
        // 启动多个线程进行下载
        for (DownloadThreadInfo info : list) {
            DownloadThread thread = new DownloadThread(info);
            mThreadList.add(thread);
            thread.httpConnection();
        }
    }

    /**
     * Running total across all ranges, including bytes credited from earlier runs.
     */
    public long getFinishSize() {
        return mFinished;
    }

    public Messenger getMessenger() {
        return mMessenger;
    }

    /**
     * Callbacks read the field each time they send, so the new messenger receives the next
     * progress message.
     */
    public void setMessenger(Messenger messenger) {
        this.mMessenger = messenger;
    }
}
