/*
 * Event-bus event that asks fragments to reload. BaseFragment's observer acts only when the
 * payload message equals "fragment_refresh". It then copies the white-list flag into the fragment
 * and calls initData again. The payload object is passed to the base event and also kept in a
 * private field.
 */
package com.huawei.partner360library.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * 刷新Fragment事件通知
 */
public class RefreshFragmentEvent extends PhxBusBaseEvent<RefreshFragmentEvent.FragmentInfo> {
    private FragmentInfo info;

    public RefreshFragmentEvent(FragmentInfo info) {
        super(info);
        this.info = info;
    }

    /**
     * Payload with a message that subscribers compare against, a position, and a white-list flag.
     * All three are set by the constructor and can be changed later through the setters.
     */
    public static class FragmentInfo {
        private String msg;
        private int position;
        private boolean isInWhiteList;

        public FragmentInfo(String msg, int position, boolean isInWhiteList) {
            this.msg = msg;
            this.position = position;
            this.isInWhiteList = isInWhiteList;
        }

        public String getMsg() {
            return msg;
        }

        public int getPosition() {
            return position;
        }

        public boolean isInWhiteList() {
            return isInWhiteList;
        }

        public void setInWhiteList(boolean inWhiteList) {
            isInWhiteList = inWhiteList;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
