package com.huawei.cbg.phoenix.modules;

import com.huawei.cbg.phoenix.callback.Callback;

import java.util.Arrays;
import java.util.List;

/**
 * Define the APIs for application management.
 */
public interface IPhxAppManagement extends IPhxModule {

    /**
     * Obtain Mini application List
     *
     * @param callback The callback returns a list of applications.
     */
    void getMiniAppList(Callback<List<PhxApplicationInfo>> callback);

    /**
     * Check whether the target application or page has an update.
     * @param callback
     */
    void checkAppUpdate(Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Check whether the target application or page has an update.
     * @param callback
     */
    void checkAppUpdateV3(Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Check whether the target application or page has an update.
     * @param applicationId
     * @param version
     * @param callback
     */
    void checkMiniAppUpdate(String applicationId, int version, Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Check whether the target application or page has an update.
     * @param applicationId
     * @param version
     * @param callback
     */
    void checkMiniAppUpdateV3(String applicationId, int version, Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Check whether the target application or page has an update.
     * @param appId
     * @param version
     * @param callback
     */
    void checkDynamicPageUpdate(String appId, int version, Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Check whether the target application or page has an update.
     * @param appId
     * @param version
     * @param callback
     */
    void checkDynamicPageUpdateV3(String appId, int version, Callback<IPhxAppManagement.PhxUpdateInfo> callback);

    /**
     * Return result of Application management interface
     */
    public static class PhxApplicationInfo {
        /**
         * Plain data holder. Every field except keywords is stored and returned as given, and
         * stays null until set.
         */
        private String id;
        private String version;
        private String name;
        private String[] keywords;
        private String description;
        private String type;
        /**
         * Boxed, so getVersionCode returns null when never set, and unboxing that into a long
         * throws NullPointerException.
         */
        private Long versionCode;
        private String iconUrl;
        private String downloadUrl;
        private String digest;

        public PhxApplicationInfo() {
        }

        public String getId() { return this.id; }

        public String getVersion() { return this.version; }

        public String getName() { return this.name;}

        /**
         * Returns a copy, so changes to the result never reach this object. An unset array comes
         * back as an empty array, never as null.
         */
        public String[] getKeywords() {
            if (this.keywords != null) {
                return Arrays.copyOf(this.keywords, this.keywords.length);
            }
            return new String[0];
        }

        public String getDescription() { return this.description; }

        public String getType() { return this.type; }

        public Long getVersionCode() { return this.versionCode; }

        public String getIconUrl() { return this.iconUrl;}

        public String getDownloadUrl() { return this.downloadUrl; }

        public String getDigest() { return this.digest;}

        public void setId(String id) {
            this.id = id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKeywords(String[] keywords) {
            // Stores a copy, so later changes to the caller's array do not show here. Passing null
            // throws NullPointerException because of keywords.length.
            this.keywords = Arrays.copyOf(keywords, keywords.length);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersionCode(Long versionCode) {
            this.versionCode = versionCode;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

    }

    /**
     * Return result of Application management interface - Update information
     */
    public static class PhxUpdateInfo{
        /**
         * Both parts stay null until their setters are called; the constructor fills neither.
         */
        private PhxApplicationInfo application;
        private PhxUpdateRule rule;

        public PhxUpdateInfo() {
        }

        public PhxApplicationInfo getApplication() { return application;}

        public PhxUpdateRule getRule() { return rule; }

        public void setApplication(PhxApplicationInfo application) { this.application = application;}

        public void setRule(PhxUpdateRule rule) { this.rule = rule; }
    }

    /**
     * returns result of the Application managementversion update rule information
     */
    public static class PhxUpdateRule{
        /**
         * Stored as given with no checks; each text stays null until set.
         */
        private String updateTips;
        private String updateDescription;
        private String updateSuggest;

        public PhxUpdateRule() {
        }

        public String getUpdateDescription() { return updateDescription; }

        public String getUpdateSuggest() { return  updateSuggest; }

        public String getUpdateTips() { return  updateTips; }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public void setUpdateSuggest(String updateSuggest) {
            this.updateSuggest = updateSuggest;
        }

        public void setUpdateTips(String updateTips) { this.updateTips = updateTips; }

    }
}
