/*
 * Owns one background thread with a BackupHandler on its looper, reached through a lazily created
 * shared instance. Backup requests are posted to that thread with a delay, while clear and restore
 * run directly on the caller's thread. quit stops the thread and drops the instance, so the next
 * getInstance call builds a new thread and handler.
 */
package com.huawei.byod.sdk.sandbox;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.huawei.anyoffice.sdk.log.Log;

public class SandboxBackupAsyncTaskQueue {
    public static final String TAG = "SandboxManager";
    public static final int BACKUP_MASSAGE=1;

    public static SandboxBackupAsyncTaskQueue instance;
    public BackupHandler mHandler;
    public HandlerThread mThread;

    public SandboxBackupAsyncTaskQueue() {
        mThread = new HandlerThread("SandboxBackupAsyncTaskQueue");
        mThread.start();
        mHandler = new BackupHandler(mThread.getLooper());
        Log.d(TAG, "Start backup taskQueue!");
    }

    public synchronized static SandboxBackupAsyncTaskQueue getInstance() {
        if (instance == null) {
            instance = new SandboxBackupAsyncTaskQueue();
        }
        return instance;
    }

    /**
     * 发一条备份消息
     * @param delay
     *        备份消息延时时长
     */
    public synchronized void sendBackupMessageDelay(long delay) {
        if (mHandler == null) {
            return;
        }
        // Replacing a pending message debounces requests: with a 5000 ms delay, calls at 0 s and 3
        // s leave a single backup at 8 s.
        if (mHandler.hasMessages(BACKUP_MASSAGE)) {
            mHandler.removeMessages(BACKUP_MASSAGE);
            Log.d(TAG, "Has backup task in taskQueue,delete the task!");
        }
        // Integer division, so 5000 ms logs as 5 s and 1500 ms as 1 s.
        Log.d(TAG, "Send backup task delay " + delay / 1000 + " s");
        Message msg = new Message();
        msg.what=BACKUP_MASSAGE;
        mHandler.sendMessageDelayed(msg,delay);
    }

    /**
     * 清理备份数据
     */
    public void clearBackupData() {
        if (mHandler == null) {
            return;
        }
        mHandler.clearBackupData();
    }
    
    /**
     * 恢复沙盒文件
     * @param context 上下文
     * @param workPath  应用私有目录
     */
    public void restoreSandbox(Context context, String workPath) {
        if (mHandler == null) {
            return;
        }
        mHandler.restore(context,workPath);
    }

    public synchronized void quit() {
        if (mHandler != null) {
            // Pending backups are removed before the looper stops. Setting mHandler to null makes
            // later calls on a retained reference return early.
            mHandler.removeMessages(BACKUP_MASSAGE);
            mHandler.getLooper().quit();
            mHandler = null;
        }
        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
        instance = null;
        Log.d(TAG, "Quit backup taskQueue!");
    }
}
