/*
 * Gives this HWAStat subclass its starting event keys: action "url", category "idesk" and label
 * "open", plus nine keys such as start-time, url, status and gateway that start as empty strings.
 */
package com.huawei.byod.sdk.hwa;

public class WebAppStat extends HWAStat {

    @Override
    public void initEvent() {
        addEvent("action", "url");
        addEvent("category", "idesk");
        addEvent("label", "open");
        addEvent("start-time", "");
        addEvent("finish-time", "");
        addEvent("url", "");
        addEvent("url-type", "");
        addEvent("status", "");
        addEvent("keep-time", "");
        addEvent("operation", "");
        addEvent("gateway", "");
        addEvent("from", "");
    }
}
