/*
 * Runs downloads as an Android service. Intents from DownloadManager carry a DownloadFileInfo and
 * an action; onStartCommand updates the database, then posts a message to mHandle. The handler
 * creates a DownloadTask on MSG_INIT, stores it in mTasks by record id, and forwards start, pause,
 * finish, fail and delete events to a bound client's Messenger. When the file size is unknown
 * (-1), InitThread first requests the URL with OkHttp to learn the length, then posts MSG_INIT. A
 * client binds, gets a Messenger for mHandle, and registers its own Messenger by sending MSG_BIND
 * with replyTo set.
 */
package com.huawei.safebrowser.dlmanager;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.huawei.safebrowser.api.BrowserSDK;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Download service classes
 */
public class DownloadService extends Service {
    /**
     * Service action-Add
     */
    public static final String ACTION_ADD = "ACTION_ADD";
    /**
     * Service action-start
     */
    public static final String ACTION_START = "ACTION_START";
    /**
     * Service action-pause
     */
    public static final String ACTION_STOP = "ACTION_STOP";

    /**
     * The collection used to store the current download task
     */
    public Map<Long, DownloadTask> mTasks = new LinkedHashMap<Long, DownloadTask>();

    /**
     * Main thread Handler
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The handler is built in a field initializer of the service and so runs on the main
            // thread, the same thread as onStartCommand; mTasks is therefore read and written from
            // one thread.
            switch (message.what) {
                case DownloadTask.MSG_INIT:
                    DownloadFileInfo fileInfo = (DownloadFileInfo)message.obj;
                    // Gets a download task
                    DownloadTask task = new DownloadTask(DownloadService.this, mActivityMessenger, fileInfo,
                            1);
                    // The task is started before it is put into the map; a later MSG_INIT for the
                    // same id replaces the earlier entry.
                    task.download();
                    mTasks.put(fileInfo.getId(), task);
                    // Send messages to the activity to notify that the download was added
                    Message temp = new Message();
                    temp.what = DownloadTask.MSG_START;
                    temp.obj = fileInfo;
                    // The client is told about a new task with MSG_START, not MSG_INIT.
                    sendMessageToActivity(temp);
                    break;
                // Register the activity messenger
                case DownloadTask.MSG_BIND:
                    // The client's Messenger arrives as replyTo and replaces any earlier one;
                    // existing tasks are repointed so their updates go to the new client.
                    mActivityMessenger = message.replyTo;
                    for (DownloadTask downTask : mTasks.values()) {
                        downTask.setMessenger(mActivityMessenger);
                    }
                    break;
                // Delete download information
                case DownloadTask.MSG_DELETE:
                    fileInfo = (DownloadFileInfo)message.obj;
                    // Send messages to the activity to notify the message to be deleted
                    Message deleteMessage = new Message();
                    deleteMessage.what = DownloadTask.MSG_DELETE;
                    deleteMessage.obj = fileInfo;
                    // Delete, finish and pause arrive after onStartCommand has already updated the
                    // database, so these cases only relay the info to the client.
                    sendMessageToActivity(deleteMessage);
                    break;
                // Download successful message
                case DownloadTask.MSG_FINISH:
                    fileInfo = (DownloadFileInfo)message.obj;
                    // Send messages to the activity to notify successful messages
                    Message successMessage = new Message();
                    successMessage.what = DownloadTask.MSG_FINISH;
                    successMessage.obj = fileInfo;
                    sendMessageToActivity(successMessage);
                    break;
                // Download pause information
                case DownloadTask.MSG_PAUSE:
                    fileInfo = (DownloadFileInfo)message.obj;
                    // Send messages to the activity to notify paused messages
                    Message pauseMessage = new Message();
                    pauseMessage.what = DownloadTask.MSG_PAUSE;
                    pauseMessage.obj = fileInfo;
                    sendMessageToActivity(pauseMessage);
                    break;
                // Download failed message
                case DownloadTask.MSG_FAIL:
                    fileInfo = (DownloadFileInfo)message.obj;
                    // Status -1 is set on the object before relaying, matching what
                    // setDownloadFail stored.
                    fileInfo.setStatus(-1);
                    // Send messages to the activity to notify failed messages
                    Message failMessage = new Message();
                    failMessage.what = DownloadTask.MSG_FAIL;
                    failMessage.obj = fileInfo;
                    sendMessageToActivity(failMessage);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Null until a client sends MSG_BIND; while null, sendMessageToActivity drops messages and new
     * tasks are created with a null messenger.
     */
    public Messenger mActivityMessenger;

    public DownloadService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a Messenger wrapping mHandle, so clients post to the same handler that
        // onStartCommand uses.
        return new Messenger(mHandle).getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all action handling and goes straight to the default return.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (ACTION_START.equals(intent.getAction())) {
            DownloadFileInfo fileInfo = (DownloadFileInfo) intent.getSerializableExtra("FileInfo");
            // The record is marked started before the task check, so the status is written even
            // when a running task makes the rest of this branch do nothing.
            DownloadManager.setDownloadStart(fileInfo);
            // get the download thread
            DownloadTask task = mTasks.get(fileInfo.getId());
            // Check whether the current thread is not exist or is suspended and dropped
            if (null == task || task.isPause || task.end) {
                // A task is created only when none exists for the id or the existing one is paused
                // or ended; a start for a running task is ignored. Size -1 means unknown, so
                // InitThread fetches it first: a record added with downLoadSize 0 takes that
                // route, one added with 2048 posts MSG_INIT at once.
                if (fileInfo.getFileSize() == -1) {
                    // Create a download start thread
                    new InitThread(fileInfo).httpConnection();
                } else {
                    mHandle.obtainMessage(DownloadTask.MSG_INIT, fileInfo).sendToTarget();
                }
            }
        } else if (ACTION_STOP.equals(intent.getAction())) {
            DownloadFileInfo fileInfo = (DownloadFileInfo) intent.getSerializableExtra("FileInfo");
            // Gets a download task
            DownloadTask task = mTasks.get(fileInfo.getId());
            // Pausing an id with no task does nothing, not even a database update.
            if (task != null) {
                // Download stop
                task.isPause = true;
                // The task's finished byte count is copied into the info so that setDownloadPause
                // stores the progress reached.
                fileInfo.setCompleteSize(task.getFinishSize());
                DownloadManager.setDownloadPause(fileInfo);
                mHandle.obtainMessage(DownloadTask.MSG_PAUSE, fileInfo).sendToTarget();
            }
        } else if ("ACTION_FAIL".equals(intent.getAction())) {
            DownloadFileInfo fileInfo = (DownloadFileInfo) intent.getSerializableExtra("FileInfo");
            DownloadTask task = mTasks.get(fileInfo.getId());
            // The task is only flagged paused and stays in mTasks; a later ACTION_START sees
            // isPause and creates a new task.
            if (task != null) {
                task.isPause = true;
            }
            // Failure is persisted and relayed whether or not a task exists for the id.
            DownloadManager.setDownloadFail(fileInfo);
            mHandle.obtainMessage(DownloadTask.MSG_FAIL, fileInfo).sendToTarget();
        } else if ("ACTION_SUCCESS".equals(intent.getAction())) {
            DownloadFileInfo fileInfo = (DownloadFileInfo) intent.getSerializableExtra("FileInfo");
            // Success leaves the task entry alone; setDownloadSuccess deletes the thread records
            // and writes the final size.
            DownloadManager.setDownloadSuccess(fileInfo);
            mHandle.obtainMessage(DownloadTask.MSG_FINISH, fileInfo).sendToTarget();
        } else if ("ACTION_DELETE".equals(intent.getAction())) {
            DownloadFileInfo fileInfo = (DownloadFileInfo) intent.getSerializableExtra("FileInfo");
            DownloadTask task = mTasks.get(fileInfo.getId());
            if (task != null) {
                task.isPause = true;
            }
            // The running task is flagged paused before its record, thread rows and file are
            // deleted.
            DownloadManager.deleteDownload(fileInfo);
            mHandle.obtainMessage(DownloadTask.MSG_DELETE, fileInfo).sendToTarget();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Initializes the download task thread
     */
    public class InitThread {
        /**
         * The info whose size is being fetched; it is updated in place with the server's length
         * and then handed to MSG_INIT.
         */
        public DownloadFileInfo mFileInfo;

        public InitThread(DownloadFileInfo fileInfo) {
            this.mFileInfo = fileInfo;
        }

        /**
         * Connection Server Downloads the file method
         */
        public void httpConnection() {
            // No thread is started here: enqueue runs the request on OkHttp's dispatcher and the
            // callbacks run on its worker threads, which is why results reach the service only by
            // posting to mHandle.
            OkHttpClient okHttpClient = new OkHttpClient();
            // Cookies the WebView holds for this URL are attached, so the request goes out with
            // the same cookies as the page.
            String cookies = CookieManager.getInstance().getCookie(this.mFileInfo.getUrlString());
            Request.Builder builder = new Request.Builder();
            builder.url(this.mFileInfo.getUrlString());
            if (cookies != null) {
                builder.addHeader("cookie", cookies);
            }
            // Asking for identity encoding keeps the body uncompressed, so contentLength is the
            // byte count of the file itself.
            builder.addHeader("Accept-Encoding", "identity");
            Call call = okHttpClient.newCall(builder.build());
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    sendDownloadFail(mFileInfo);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream inputStream = null;
                    RandomAccessFile randomAccessFile = null;
                    try {
                        // Depend on getExternalCacheDir, Create a private area
                        String filePath = BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath()
                                + "/download/";
                        String userName = BrowserSDK.userApi().getUserName();
                        if (!TextUtils.isEmpty(userName)) {
                            filePath = BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath() +
                                    "/download/" + userName + "/";
                        }
                        // The file is named by the hashCode of file name plus URL, under the
                        // per-user directory when a user name is set.
                        File file = BrowserSDK.MDMApi().newFile(filePath +
                                (mFileInfo.getFileName() + mFileInfo.getUrlString()).hashCode()
                        );
                        inputStream = response.body().byteStream();
                        // A status outside 200 to 299 is reported as failure before any file is
                        // created; the finally block still closes the stream.
                        if (!response.isSuccessful()) {
                            sendDownloadFail(mFileInfo);
                            return;
                        }
                        // OkHttp gives -1 when the server sends no length; the value is cast to
                        // int.
                        int length = (int) response.body().contentLength();
                        File parent = file.getParentFile();
                        if (!parent.exists()){
                            parent.mkdirs();
                        }
                        // Create a file readwrite (read-write) mode
                        randomAccessFile = new RandomAccessFile(file, "rwd");
                        // Any nonzero length is stored, so an unknown length writes -1 back; a
                        // length of 0 leaves the -1 the info already had.
                        if (0 != length) {
                            mFileInfo.setFileSize(length);
                            // Record the file size reported by the server
                            DownloadManager.setDownloadFileSize(mFileInfo.getId(), mFileInfo.getFileSize());
                        }
                        // The task is created only after this probe completes, back on the main
                        // thread through MSG_INIT.
                        mHandle.obtainMessage(DownloadTask.MSG_INIT, mFileInfo).sendToTarget();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // I/O errors while preparing the file are reported the same way as an
                        // unsuccessful response.
                        sendDownloadFail(mFileInfo);
                    } finally {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }

            };
            call.enqueue(responseCallback);
        }

        private void sendDownloadFail(DownloadFileInfo mFileInfo) {
            // Persists status -1 first, then posts MSG_FAIL so the client is told from the main
            // thread.
            DownloadManager.setDownloadFail(mFileInfo);
            mHandle.obtainMessage(DownloadTask.MSG_FAIL, mFileInfo).sendToTarget();
        }

    }

    /**
     * Send messages to Activity
     * @param message messages to be sent
     */
    private void sendMessageToActivity(Message message) {
        try {
            // With no registered client messenger the message is dropped; a RemoteException, such
            // as when the client's process is gone, is printed and ignored.
            if (mActivityMessenger != null) {
                mActivityMessenger.send(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
