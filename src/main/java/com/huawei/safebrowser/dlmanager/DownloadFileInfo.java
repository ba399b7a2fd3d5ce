/*
 * Holds one download's record: the columns of a "file" row that DBManager reads and writes, plus
 * checked and checkKey, which DBManager neither stores nor reads.
 */
package com.huawei.safebrowser.dlmanager;

import java.io.Serializable;

public class DownloadFileInfo implements Serializable {
    public static final String TAG = "DownloadFileInfo";

    /**
     * Fixed at 1, so serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 1L;

    /**
     * The _id of this record's row in the "file" table, set by DBManager's readers.
     */
    public long id;

    public String urlString;

    public String mimeType;

    public int categoryType;

    public String fileName;

    public long fileSize;

    public long completeSize;

    public String filePath;

    /**
     * Milliseconds from System.currentTimeMillis once any DBManager update has run on the row;
     * insert stores whatever value was set here.
     */
    public long date;

    /**
     * Held as an int rather than a boolean, and the getter keeps the isBreakPoints name while
     * returning that int.
     */
    public int isBreakPoints;

    /**
     * DBManager.getDownloadFiles(int) lists only records whose status equals 2.
     */
    public int status;

    /**
     * checked and checkKey have no column in the file table. A record read back from the database
     * starts with false and null here.
     */
    public boolean checked;

    public String checkKey;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int isBreakPoints() {
        return isBreakPoints;
    }

    public void setBreakPoints(int isBreakPoints) {
        this.isBreakPoints = isBreakPoints;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCheckKey() {
        return checkKey;
    }

    public void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }
}
