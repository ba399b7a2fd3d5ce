/*
 * Provides static entry points that record downloads in the database through DBManager and drive
 * DownloadService with intents carrying the DownloadFileInfo under the "FileInfo" extra. The send*
 * methods only start the service with an action. The set* methods write status, sizes and thread
 * records to the database, and the service calls them when it handles those actions. A new
 * download is inserted first to obtain its id, and only then is the service started with
 * ACTION_START. The get* methods query by file category, return all records, or look up by URL and
 * derived file name.
 */
package com.huawei.safebrowser.dlmanager;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.download.DownloadUtil;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.MDMFileUtil;
import com.huawei.safebrowser.utils.MimeTypeUtil;
import com.huawei.safebrowser.utils.Utils;

import java.util.List;

/**
 * Download Management class, interface to provide the external
 */
public class DownloadManager {
    public static final String TAG = "DownloadManager";

    /**
     * Add download file method
     */
    public static long addDownload(DownloadFileInfo fileInfo) {
        // Each call builds its own DBManager from the application context, so no database helper
        // is kept between calls.
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // Add a tag in the database first, to get the id field
        long id = dbManager.insertDownloadFile(fileInfo);
        Log.i(TAG, "Add download file : " + fileInfo.getFileName());
        // The id from the insert is copied into the info before it goes into the intent, because
        // the service keys its task map and every later database update by this id.
        fileInfo.setId(id);
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        intent.putExtra("FileInfo", fileInfo);
        // The download work itself happens in DownloadService; its ACTION_START handling marks the
        // record started and creates a task when none is running.
        BrowserSDK.api().getApplicationContext().startService(intent);
        return id;
    }

    /**
     * Delete download file method
     */
    public static int deleteDownload(DownloadFileInfo fileInfo) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // Delete records from database
        int state = dbManager.deleteDownloadFile(fileInfo.getId());
        dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        dbManager.deleteThread(fileInfo.getId());
        // Delete local files
        MDMFileUtil.deleteFileAsync(fileInfo.getFilePath(), fileInfo.getFileName());
        Log.i(TAG, "deleteDownload file : " + fileInfo.getFileName());
        return state;
    }

    /**
     * Get a list of audio files
     */
    public static List<DownloadFileInfo> getAudioFileList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getDownloadFiles(MimeTypeUtil.AUDIO_FILE_CATEGORY);
        return list;
    }

    /**
     * Get a list of document files
     */
    public static List<DownloadFileInfo> getDocumentFileList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getDownloadFiles(MimeTypeUtil.DOCUMENT_FILE_CATEGORY);
        return list;
    }

    /**
     * Get the currently-downloaded records
     * @param url file url
     * @param contentDisposition file Content Disposition field
     * @return file info
     */
    public static DownloadFileInfo getExistDownloadFile(String url, String contentDisposition) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // The name is derived with the same DownloadUtil.getFileName call used by the URL-based
        // addDownload, so the lookup matches records that method created for the same URL and
        // Content-Disposition.
        String fileName = DownloadUtil.getFileName(url, contentDisposition);
        List<DownloadFileInfo> files = dbManager.getDownloadFiles(url, fileName);
        // When several records share the URL and name only the first is returned; an empty result
        // gives null.
        if (files.size() > 0) {
            return files.get(0);
        } else {
            return null;
        }
    }

    /**
     * Get a list of image files
     */
    public static List<DownloadFileInfo> getImageFileList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getDownloadFiles(MimeTypeUtil.IMAGE_FILE_CATEGORY);
        return list;
    }

    /**
     * Get the latest download list information
     */
    public static List<DownloadFileInfo> getRecentDownloadList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getAllDownloadFiles();
        return list;
    }

    /**
     * Get a list of video files
     */
    public static List<DownloadFileInfo> getVideoFileList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getDownloadFiles(MimeTypeUtil.VIDEO_FILE_CATEGORY);
        return list;
    }

    /**
     * Get a list of compressed files
     */
    public static List<DownloadFileInfo> getZipFileList() {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        List<DownloadFileInfo> list = dbManager.getDownloadFiles(MimeTypeUtil.COMPRESS_FILE_CATEGORY);
        return list;
    }

    /**
     * Send download delete information
     */
    public static void sendDownloadDelete(DownloadFileInfo fileInfo) {
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction("ACTION_DELETE");
        intent.putExtra("FileInfo", fileInfo);
        BrowserSDK.api().getApplicationContext().startService(intent);
    }

    /**
     * Send a download fail message
     */
    public static void sendDownloadFail(DownloadFileInfo fileInfo) {
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction("ACTION_FAIL");
        intent.putExtra("FileInfo", fileInfo);
        // The status is set on the object already placed in the intent; the database is not
        // touched here but by setDownloadFail when the service handles ACTION_FAIL.
        fileInfo.setStatus(-1);
        BrowserSDK.api().getApplicationContext().startService(intent);
    }

    /**
     * Send download pause information
     */
    public static void sendDownloadPause(DownloadFileInfo fileInfo) {
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP);
        intent.putExtra("FileInfo", fileInfo);
        BrowserSDK.api().getApplicationContext().startService(intent);
    }

    /**
     * Sending download information
     */
    public static void sendDownloadStart(DownloadFileInfo fileInfo) {
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        intent.putExtra("FileInfo", fileInfo);
        // Status 1 matches what setDownloadStart writes when the service handles ACTION_START.
        fileInfo.setStatus(1);
        BrowserSDK.api().getApplicationContext().startService(intent);
    }

    /**
     * Send download successfully message
     */
    public static void sendDownloadSuccess(DownloadFileInfo fileInfo) {
        Intent intent = new Intent(BrowserSDK.api().getApplicationContext(), DownloadService.class);
        intent.setAction("ACTION_SUCCESS");
        intent.putExtra("FileInfo", fileInfo);
        BrowserSDK.api().getApplicationContext().startService(intent);
    }

    /**
     * Update download fail
     */
    public static void setDownloadFail(DownloadFileInfo fileInfo) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // Status -1 is the failure value; the service's ACTION_FAIL handling and InitThread's
        // failure path both write it through this method.
        fileInfo.setStatus(-1);
        dbManager.updateDownloadFileStatus(fileInfo.getId(), fileInfo.getStatus());
        Log.e(TAG, "setDownloadFail file : " + fileInfo.getFileName());
    }

    /**
     * Update the file size method
     * @param id file record ID
     * @param fileSize file to get size
     */
    public static void setDownloadFileSize(long id, long fileSize) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        dbManager.updateDownloadFileSize(id, fileSize);
    }

    /**
     * Update download pause method
     */
    public static void setDownloadPause(DownloadFileInfo fileInfo) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // Status 0 is stored together with the completed byte count, which the service copies from
        // the task's finish size before calling this, so the record keeps the progress reached
        // when pausing.
        fileInfo.setStatus(0);
        dbManager.updateDownloadFile(fileInfo.getId(), fileInfo.getStatus(), fileInfo.getCompleteSize());
        Log.i(TAG, "setDownloadPause file : " + fileInfo.getFileName());
    }

    /**
     * Update the status of being downloaded
     */
    public static void setDownloadStart(DownloadFileInfo fileInfo) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        fileInfo.setStatus(1);
        dbManager.updateDownloadFileStatus(fileInfo.getId(), fileInfo.getStatus());
        Log.i(TAG, "setDownloadStart file : " + fileInfo.getFileName());
    }

    /**
     * Update download status success
     */
    public static int setDownloadSuccess(DownloadFileInfo fileInfo) {
        DBManager dbManager = new DBManager(BrowserSDK.api().getApplicationContext());
        // The thread records are no longer needed after success
        dbManager.deleteThread(fileInfo.getId());
        // The final size prefers the known file size and falls back to the bytes completed:
        // fileSize 4096 gives 4096, while fileSize -1 with completeSize 1500 gives 1500.
        long shouldCompleteSize = fileInfo.getFileSize() > 0 ? fileInfo.getFileSize() : fileInfo.getCompleteSize();
        // When both are unknown or zero, for example fileSize -1 and completeSize 0, the result 0
        // is replaced by -1, the same marker addDownload uses for an unknown size.
        if (shouldCompleteSize == 0) {
            shouldCompleteSize = -1;
        }

        Log.i(TAG, "setDownloadSuccess file : " + fileInfo.getFileName());
        // Status 2 is written with the computed value passed as both size arguments, and
        // DBManager's result is returned to the caller.
        return dbManager.updateDownloadFile(fileInfo.getId(), 2, shouldCompleteSize,
                shouldCompleteSize);
    }

    /**
     * Add download file method
     * @param url file Url
     * @param contentDisposition Content Disposition fields
     * @param mimeType Mime Type
     * @param downLoadSize Download file size
     */
    public static long addDownload(String url, String contentDisposition, String mimeType, long downLoadSize) {
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setDate(System.currentTimeMillis());
        fileInfo.setUrlString(url);
        fileInfo.setMimeType(mimeType);
        fileInfo.setFileName(DownloadUtil.getFileName(url, contentDisposition));
        // The category comes from the MIME type and file name; the category getters above query by
        // these same MimeTypeUtil constants.
        fileInfo.setCategoryType(MimeTypeUtil.getFileCategory(mimeType, fileInfo.getFileName()));
        // The default path is externalCacheDir/download/<hash>.<suffix>, where hash is the String
        // hashCode of the file name followed by the URL, so the same name and URL always map to
        // the same path.
        String defaultFilePath = BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath()
                + "/download/" + (fileInfo.getFileName() + fileInfo.getUrlString()).hashCode()
                + "." + Utils.getFileSuffix(fileInfo.getFileName());
        String userName = BrowserSDK.userApi().getUserName();
        // A non-empty user name adds a per-user directory, giving
        // download/<userName>/<hash>.<suffix>; the default path is built up front but used only
        // when the name is null or empty.
        if (!TextUtils.isEmpty(userName)) {
            String filePath = BrowserSDK.api().getApplicationContext().getExternalCacheDir().getAbsolutePath()
                    + "/download/" + userName + "/"
                    + (fileInfo.getFileName() + fileInfo.getUrlString()).hashCode()
                    + "." + Utils.getFileSuffix(fileInfo.getFileName());
            fileInfo.setFilePath(filePath);
        } else {
            fileInfo.setFilePath(defaultFilePath);
        }
        // A size of 0 is stored as -1. With -1 the service's ACTION_START handling first runs
        // InitThread to ask the server for the length, while a known size such as 2048 goes
        // straight to task creation.
        fileInfo.setFileSize(downLoadSize == 0 ? -1 : downLoadSize);
        fileInfo.setBreakPoints(1);
        // The record is inserted already in status 1, the value the start path uses.
        fileInfo.setStatus(1);
        // Hands off to the overload that inserts the record and starts the service, returning the
        // new record id.
        return DownloadManager.addDownload(fileInfo);
    }
}
