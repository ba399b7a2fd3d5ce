/*
 * Mutable holder for one traced page load: a start time, an end time and two flags, with plain
 * getters and setters and no logic between them.
 */
package com.huawei.safebrowser.hwa;

public class EvenTrace {
    public long endTime;
    /**
     * Defaults to true, so a load counts as failed until a caller sets this to false.
     */
    public boolean pageLoadFailed = true;
    public boolean receivedErr = false;
    public long startTime;

    public EvenTrace() {
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isPageLoadFailed() {
        return this.pageLoadFailed;
    }

    public boolean isReceivedErr() {
        return this.receivedErr;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPageLoadFailed(boolean pageLoadFailed) {
        this.pageLoadFailed = pageLoadFailed;
    }

    public void setReceivedErr(boolean receivedErr) {
        this.receivedErr = receivedErr;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
