/*
 * Wraps a numeric code, two message strings and one PrivacyBean record holding cookie and privacy
 * URL pairs, an id and version texts. The outer class and its inner record are plain holders whose
 * accessors store and return values unchanged, and nothing ties the code value to whether data is
 * set.
 */
package com.huawei.partner360library.bean;

public class PortPrivacy {

    private PrivacyBean data;
    private int code;
    private String msg;
    private String msgCn;

    public int getCode() {
        return code;
    }

    public PrivacyBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgCn() {
        return msgCn;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PrivacyBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCn(String msgCn) {
        this.msgCn = msgCn;
    }

    /**
     * PrivacyBean is a non-static inner class, so each instance keeps a hidden reference to an
     * enclosing PortPrivacy and can only be created through one, as outer.new PrivacyBean().
     */
    public class PrivacyBean {
        /**
         * Each URL has an En-suffixed twin, and the getters return only the one asked for, with no
         * fallback to the other when it is null.
         */
        private String cookieUrl;
        private String cookieUrlEn;
        private String createDate;
        private int id;
        /**
         * isCurVersion is text, not a boolean, so callers compare its string value rather than
         * test it as a flag.
         */
        private String isCurVersion;
        private String privacyUrl;
        private String privacyUrlEn;
        private String privacyVersion;
        private String sysVersion;

        public String getCookieUrl() {
            return cookieUrl;
        }

        public String getCookieUrlEn() {
            return cookieUrlEn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        public String getIsCurVersion() {
            return isCurVersion;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getPrivacyUrlEn() {
            return privacyUrlEn;
        }

        public String getPrivacyVersion() {
            return privacyVersion;
        }

        public String getSysVersion() {
            return sysVersion;
        }

        public void setCookieUrl(String cookieUrl) {
            this.cookieUrl = cookieUrl;
        }

        public void setCookieUrlEn(String cookieUrlEn) {
            this.cookieUrlEn = cookieUrlEn;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCurVersion(String isCurVersion) {
            this.isCurVersion = isCurVersion;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setPrivacyUrlEn(String privacyUrlEn) {
            this.privacyUrlEn = privacyUrlEn;
        }

        public void setPrivacyVersion(String privacyVersion) {
            this.privacyVersion = privacyVersion;
        }

        public void setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
        }
    }
}
