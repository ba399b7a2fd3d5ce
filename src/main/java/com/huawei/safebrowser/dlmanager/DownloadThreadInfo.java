/*
 * Holds one byte range of a download: the file it belongs to, its start offset, its exclusive end
 * offset and how many of its bytes are written. DownloadTask creates these, stores them through
 * DBManager and resumes each range from finished.
 */
package com.huawei.safebrowser.dlmanager;

/**
 * Downlaod_info
 * 
 */
public class DownloadThreadInfo {

    /**
     * 线程ID
     */
    public long id;

    /**
     * 下载文件的ID
     */
    public long fileId;

    /**
     * 开始位置
     */
    public long startPoint;

    /**
     * 结束位置
     */
    public long endPoint;

    /**
     * 完成度
     */
    public long finished;

    /**
     * Lets the fields be filled one by one through the setters.
     */
    public DownloadThreadInfo() {
    }

    /**
     * finished counts bytes from startPoint, so the next byte to fetch is startPoint + finished.
     */
    public DownloadThreadInfo(long id, long fileId, long startPoint,
                              long endPoint, long finished) {
        this.id = id;
        this.fileId = fileId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.finished = finished;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(long startPoint) {
        this.startPoint = startPoint;
    }

    public long getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(long endPoint) {
        this.endPoint = endPoint;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

}
