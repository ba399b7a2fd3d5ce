package com.huawei.partner360library.update;

/**
 * Body of the privacy consent (first agreement or update): the user and the privacy version agreed to.
 */
public class PrivacyRequest {
    private String userId;

    private String privacyVersion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }
}
