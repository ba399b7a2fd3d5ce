package com.huawei.safebrowser.hwa;

/**
 * One statistics record of the browser.
 */
public abstract class Stat {
    public abstract String getEventId();

    public abstract String getEventLable();

    public abstract String getEventData();
}
