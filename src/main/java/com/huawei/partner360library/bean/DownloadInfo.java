/*
 * Pairs an int thread id with a long position. Unlike the other beans here, it is not
 * Serializable.
 */
package com.huawei.partner360library.bean;

public class DownloadInfo {
    private int threadId;

    private long currentPosition;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }
}
