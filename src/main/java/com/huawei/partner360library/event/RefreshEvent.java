/*
 * Event-bus event whose payload is a PartnerEventInfo holding a message and an app id. The
 * constructor hands the same info object to the base event and also keeps it in a private field.
 */
package com.huawei.partner360library.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * 刷新事件通知
 */
public class RefreshEvent extends PhxBusBaseEvent<RefreshEvent.PartnerEventInfo> {

    /**
     * Mutable holder. The constructor and setters accept any strings without checks, so either
     * value may be null.
     */
    public static class PartnerEventInfo {
        private String msg;
        private String appId;

        public PartnerEventInfo(String msg, String appId) {
            this.msg = msg;
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public String getMsg() {
            return msg;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    private PartnerEventInfo info;

    public RefreshEvent(PartnerEventInfo info) {
        super(info);
        this.info = info;
    }

}
