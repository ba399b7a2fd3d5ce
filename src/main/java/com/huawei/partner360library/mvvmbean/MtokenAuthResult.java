/*
 * Result of an mtoken authentication call, carrying token and user data or an error code and
 * message. Nothing links the two halves: all four fields are set independently and any of them can
 * be null, so callers decide which outcome applies. Token and Userinfo are nested data classes
 * with plain getters and setters.
 */
package com.huawei.partner360library.mvvmbean;

public class MtokenAuthResult {
    /**
     * token
     */
    private Token token;
    /**
     * userinfo
     */
    private Userinfo userinfo;
    /**
     * errorCode
     */
    private String errorCode;
    /**
     * errorMsg
     */
    private String errorMsg;

    /**
     * errorCode is a String, not a number, so comparisons must use equals.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Token getToken() {
        return token;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Inner (non-static) class, so creating one in code needs an enclosing instance, as in
     * result.new Token(), and each Token keeps a reference to that outer result.
     */
    public class Token {
        /**
         * uid
         */
        private String uid;
        /**
         * suid
         */
        private String suid;
        /**
         * authmethod
         */
        private String authmethod;
        /**
         * hwsso_uniportal
         */
        private String hwsso_uniportal;
        /**
         * hwssotinter3
         */
        private String hwssotinter3;

        public String getAuthmethod() {
            return authmethod;
        }

        /**
         * Accessor names keep the field's underscore, so the pair is getHwsso_uniportal and
         * setHwsso_uniportal.
         */
        public String getHwsso_uniportal() {
            return hwsso_uniportal;
        }

        public String getHwssotinter3() {
            return hwssotinter3;
        }

        public String getSuid() {
            return suid;
        }

        public String getUid() {
            return uid;
        }

        public void setAuthmethod(String authmethod) {
            this.authmethod = authmethod;
        }

        public void setHwsso_uniportal(String hwsso_uniportal) {
            this.hwsso_uniportal = hwsso_uniportal;
        }

        public void setHwssotinter3(String hwssotinter3) {
            this.hwssotinter3 = hwssotinter3;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }

    /**
     * Also an inner class needing an enclosing MtokenAuthResult. It carries the user's ids,
     * display names and tenant public id, with no check that its uid matches Token's uid.
     */
    public class Userinfo {
        private String uid;
        private String uuid;
        private String displayNameCn;
        private String displayNameEn;
        private String tenantPublicId;

        public String getDisplayNameCn() {
            return displayNameCn;
        }

        public String getDisplayNameEn() {
            return displayNameEn;
        }

        public String getTenantPublicId() {
            return tenantPublicId;
        }

        public String getUid() {
            return uid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setDisplayNameCn(String displayNameCn) {
            this.displayNameCn = displayNameCn;
        }

        public void setDisplayNameEn(String displayNameEn) {
            this.displayNameEn = displayNameEn;
        }

        public void setTenantPublicId(String tenantPublicId) {
            this.tenantPublicId = tenantPublicId;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

    }
}
