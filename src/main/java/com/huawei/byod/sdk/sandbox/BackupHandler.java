/*
 * Backs up the external-storage sandbox directory into a backup folder under the SDK work path,
 * and copies it back when asked. A backup runs on the handler thread when a message arrives. It
 * ends by quitting the shared task queue, whatever the outcome. A timestamp written to a .ver file
 * on both sides marks them as in sync, and a stored finish flag marks a backup as complete.
 * Restore proceeds only when that flag is set and the two .ver files differ.
 */
package com.huawei.byod.sdk.sandbox;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.byod.util.PreferenceUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackupHandler extends Handler {
    public static final String TAG = "SandboxManager";
    /**
     * Falls back to /mnt/sdcard wherever it is found empty, before each path is built.
     */
    public String mSdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String BACKUP_FILE = "backup_file";
    public static final String BACKUP_FINISH_KEY = "backup_finish";

    public List<String> mSandboxDirs = new ArrayList<String>(
            Arrays.asList("common", "sdk", "user"));
    /**
     * Accepts every plain file but only directories named in mSandboxDirs. copyDir passes the same
     * filter down each level, so a nested directory must also be called common, sdk or user to be
     * copied.
     */
    public FileFilter mSandboxFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathName) {
            String filePath = pathName.getAbsolutePath();
            String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1,
                    filePath.length());
            return !pathName.isDirectory() || mSandboxDirs.contains(fileName);
        }
    };

    public BackupHandler() {
        super();
    }

    public BackupHandler(Looper looper) {
        super(looper);
    }

    private void backup() {
        // Equal .ver contents mean the backup already matches the sandbox, so nothing is copied.
        // The queue is still quit so its thread does not stay alive.
        if (checkVersion(SDKContext.getInstance().workPath)) {
            Log.d(TAG, "No need to backup sandbox");
            SandboxBackupAsyncTaskQueue.getInstance().quit();
            return;
        }
        if (TextUtils.isEmpty(mSdcardPath)) {
            mSdcardPath = "/mnt/sdcard";
        }
        String sdcardPathDir = new StringBuilder().append(mSdcardPath)
                .append(File.separator).append("sandbox/AnyOfficeSDK").toString();
        String backupPath = new StringBuilder().append(SDKContext.getInstance().workPath)
                .append(File.separator).append("backup").toString();
        try {
            // Clearing first sets the finish flag to false, so a backup interrupted partway leaves
            // restore disabled until the flag is set again below.
            clearBackupData();
            FileUtil.copyDir(sdcardPathDir, backupPath, mSandboxFileFilter);
            // The same millisecond value is written to both .ver files, so checkVersion finds them
            // equal until one side changes. The .ver that copyDir carried into the backup is
            // overwritten here.
            long nowTime = System.currentTimeMillis();
            FileUtil.saveFile(new StringBuilder().append(sdcardPathDir).append(File.separator)
                    .append(".ver").toString(),
                    new StringBuilder().append(nowTime).toString());
            FileUtil.saveFile(new StringBuilder().append(backupPath).append(File.separator)
                    .append(".ver").toString(),
                    new StringBuilder().append(nowTime).toString());
            PreferenceUtil
                    .getInstance(SDKContext.getInstance().getAppContext(), BACKUP_FILE)
                    .commitBoolean(BACKUP_FINISH_KEY, true);
            Log.d(TAG, "sandbox backup success!");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "sandbox backup fail,exception:" + e.getMessage());
        } finally {
            // Runs after success or failure, so each backup message ends the queue's thread and
            // the next getInstance call starts a fresh one.
            SandboxBackupAsyncTaskQueue.getInstance().quit();
        }

    }

    /**
     * Returns true only when both .ver files can be read and hold identical text. A missing or
     * unreadable file throws IOException, which is logged and yields false.
     */
    private boolean checkVersion(String dipPath) {
        if (TextUtils.isEmpty(mSdcardPath)) {
            mSdcardPath = "/mnt/sdcard";
        }
        String vefilePath = new StringBuilder().append(mSdcardPath)
                .append(File.separator).append("sandbox/AnyOfficeSDK/.ver").toString();
        String bkfilePath = new StringBuilder().append(dipPath)
                .append(File.separator).append("backup/.ver").toString();
        try {
            String bkVer = FileUtil.getFileContent(bkfilePath);
            String veVer = FileUtil.getFileContent(vefilePath);
            if (bkVer.equals(veVer)) {
                Log.d(TAG, "sandbox and backup version are the same!");
                return true;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "sandbox and backup version are not the same!");
        return false;
    }

    /**
     * Resets the finish flag before deleting, so restore refuses to run from a partly deleted
     * backup.
     */
    public void clearBackupData() {
        PreferenceUtil.getInstance(SDKContext.getInstance().getAppContext(), BACKUP_FILE).commitBoolean(BACKUP_FINISH_KEY, false);
        Log.d(TAG, "Begin delete backup datas!");
        String workPath = SDKContext.getInstance().workPath;
        String backuppath = new StringBuilder().append(workPath).append(File.separator).
                append("backup").toString();
        FileUtil.deleteDir(backuppath);
    }

    @Override
    public void handleMessage(Message msg) {
        backup();
    }

    /**
     * 执行备份文件恢复
     * @param context
     *          上下文环境
     * @param workPath
     *          应用专属文件目录
     */
    public void restore(Context context, String workPath) {
        // Restore needs a completed backup: the flag is true only after the copy and both .ver
        // writes succeeded.
        if (!PreferenceUtil.getInstance(context, BACKUP_FILE)
                .getBoolean(BACKUP_FINISH_KEY, false)) {
            Log.d(TAG, "Backup data is not ok,no need to restore");
            return;
        }
        if (checkVersion(workPath)) {
            Log.d(TAG, "No need to restore sandbox");
            return;
        }
        if (TextUtils.isEmpty(mSdcardPath)) {
            mSdcardPath = "/mnt/sdcard";
        }
        String sdcardPathDir = new StringBuilder().append(mSdcardPath)
                .append(File.separator).append("sandbox/AnyOfficeSDK").toString();
        String backupPath = new StringBuilder().append(workPath)
                .append(File.separator).append("backup").toString();
        try {
            // Copies in the opposite direction to backup with the same filter. On failure the
            // sandbox directory is deleted rather than left partly restored.
            FileUtil.copyDir(backupPath, sdcardPathDir, mSandboxFileFilter);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Restore fail,exception:" + e.getMessage());
            FileUtil.deleteDir(sdcardPathDir);
        }
    }
}
