/*
 * Offers static entry points that forward to the shared backup queue, creating it on demand. A
 * backup request waits BACKUP_DELAY, 5000 ms, and restarts that wait if one is already pending.
 */
package com.huawei.byod.sdk.sandbox;

import android.content.Context;

/**
 * 沙盒管理类
 */
public class SandboxManager {
    public static final String TAG = "SandboxManager";
    public static final int BACKUP_DELAY = 5*1000;// 延时备份


    /**
     * 执行沙盒备份
     * 延时5秒发送一条备份消息
     */
    public static void backUpSandbox() {
        SandboxBackupAsyncTaskQueue.getInstance().sendBackupMessageDelay(BACKUP_DELAY);
    }

    /**
     * 清理备份数据
     */
    public static void clearSandboxBackupData() {
        SandboxBackupAsyncTaskQueue.getInstance().clearBackupData();
    }
    
     /**
     * 恢复沙盒文件
     * @param context 上下文
     * @param workPath  应用私有目录
     */
    public static void restoreSandbox(Context context, String workPath) {
        SandboxBackupAsyncTaskQueue.getInstance().restoreSandbox(context,workPath);
    }
}
