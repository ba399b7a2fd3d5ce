package com.huawei.safebrowser.api;

import com.huawei.safebrowser.h5.bridge.H5BridgeAPI;

/**
 * InitOption
 *
 */

public class InitOption {

    public BrowserAPI browserAPI = null;

    public MdmAPI mdmApi = null;

    public UserAPI userAPI = null;

    /**
     * Name of a log class, passed to Log.init. When it is null, the logger already in place is
     * kept.
     */
    public String logClass = null;

    public HwaAPI hwaAPI = null;

    public ProxyAPI proxyAPI = null;

    public QRCodeAPI qrCodeAPI = null;

    public H5BridgeAPI h5BridgeAPI = null;

    public LocalResourceAPI localResourceAPI = null;

    public AppLanguageChangedCallback changedCallback = null;

    public FontAPI fontAPI = null;

    public SettingAPI settingAPI = null;

    public ToastAPI toastAPI = null;

    public WebPageShareAPI shareAPI = null;

    public FileShareAPI fileShareAPI = null;

    public WebAppAPI webAppAPI = null;

    public H5LoginFreeAPI h5LoginFreeAPI = null;

    /**
     * The default is true. BrowserSDK.init always copies this flag, even when the builder never
     * set it.
     */
    public boolean clearWebviewCache = true;

    /**
     * The constructor is private, so an InitOption can only come from Builder.build. A null
     * argument means BrowserSDK keeps its current implementation for that service. The parameter
     * order is not the field order: changedCallback and localResourceAPI come before proxyAPI.
     * Callers must pass arguments in this exact order.
     */
    private InitOption(BrowserAPI browserAPI, MdmAPI mdmApi, UserAPI userAPI, String logClass, HwaAPI hwaAPI,
                       AppLanguageChangedCallback changedCallback, LocalResourceAPI localResourceAPI,
                       ProxyAPI proxyAPI, QRCodeAPI qrCodeAPI, H5BridgeAPI h5BridgeAPI, FontAPI fontAPI,
                       SettingAPI settingAPI, ToastAPI toastAPI, WebPageShareAPI shareAPI, FileShareAPI fileShareAPI,
                       WebAppAPI webAppAPI, H5LoginFreeAPI h5LoginFreeAPI, boolean clearWebviewCache) {
        this.browserAPI = browserAPI;
        this.mdmApi = mdmApi;
        this.userAPI = userAPI;
        this.logClass = logClass;
        this.hwaAPI = hwaAPI;
        this.changedCallback = changedCallback;
        this.localResourceAPI = localResourceAPI;
        this.proxyAPI = proxyAPI;
        this.qrCodeAPI = qrCodeAPI;
        this.h5BridgeAPI = h5BridgeAPI;
        this.fontAPI = fontAPI;
        this.settingAPI = settingAPI;
        this.toastAPI = toastAPI;
        this.shareAPI = shareAPI;
        this.fileShareAPI = fileShareAPI;
        this.webAppAPI = webAppAPI;
        this.h5LoginFreeAPI = h5LoginFreeAPI;
        // The fields stay public and non-final, so they can still change after build.
        // BrowserSDK.init reads them only through the getters, at the time of the call.
        this.clearWebviewCache = clearWebviewCache;
    }

    /**
     * getter method for browserAPI
     *
     * @return browserAPI
     */
    public BrowserAPI getBrowserAPI() {
        return browserAPI;
    }

    /**
     * getter method for mdmApi
     *
     * @return mdmApi
     */
    public MdmAPI getMdmApi() {
        return mdmApi;
    }

    /**
     * getter method for userAPI
     *
     * @return userAPI
     */
    public UserAPI getUserAPI() {
        return userAPI;
    }

    /**
     * getter method for logClass
     *
     * @return logClass
     */
    public String getLogClass() {
        return logClass;
    }

    /**
     * getter method for hwaAPI
     *
     * @return hwaAPI
     */
    public HwaAPI getHwaAPI() {
        return hwaAPI;
    }

    /**
     * getter method for changedCallback
     *
     * @return changedCallback
     */
    public AppLanguageChangedCallback getChangedCallback() {
        return changedCallback;
    }

    /**
     * getter method for localResourceAPI
     *
     * @return localResourceAPI
     */
    public LocalResourceAPI getLocalResourceAPI() {
        return localResourceAPI;
    }

    /**
     * getter method for proxyAPI
     *
     * @return proxyAPI
     */
    public ProxyAPI getProxyAPI() {
        return proxyAPI;
    }

    /**
     * getter method for qrCodeAPI
     *
     * @return qrCodeAPI
     */
    public QRCodeAPI getQrCodeAPI() {
        return qrCodeAPI;
    }

    /**
     * getter method for h5BridgeAPI
     *
     * @return h5BridgeAPI
     */
    public H5BridgeAPI getH5BridgeAPI() {
        return h5BridgeAPI;
    }

    /**
     * getter method for settingAPI
     *
     * @return settingAPI
     */
    public SettingAPI getSettingAPI() {
        return settingAPI;
    }

    /**
     * getter method for fontAPI
     *
     * @return fontAPI
     */
    public FontAPI getFontAPI() {
        return fontAPI;
    }

    /**
     * getter method for toastAPI
     *
     * @return toastAPI
     */
    public ToastAPI getToastAPI() {
        return toastAPI;
    }

    /**
     * getter method for shareAPI
     *
     * @return shareAPI
     */
    public WebPageShareAPI getShareAPI() {
        return shareAPI;
    }

    /**
     * getter method for fileShareAPI
     *
     * @return fileShareAPI
     */
    public FileShareAPI getFileShareAPI() {
        return fileShareAPI;
    }

    /**
     * getter method for webAppAPI
     *
     * @return webAppAPI
     */
    public WebAppAPI getWebAppAPI() {
        return webAppAPI;
    }

    /**
     * getter method for clearWebviewCache
     *
     * @return clearWebviewCache
     */
    public boolean isAutoClearWebViewCache() {
        return clearWebviewCache;
    }

    /**
     * getter method for h5LoginFreeAPI
     * @return h5LoginFreeAPI
     * */
    public H5LoginFreeAPI getH5LoginFreeAPI() {
        return h5LoginFreeAPI;
    }

    /**
     *
     * InitOption Builder
     *
     */
    public static class Builder {
        /**
         * The builder fields mirror InitOption one to one, and each starts as null, which tells
         * BrowserSDK.init to keep its default.
         */
        public BrowserAPI browserAPI = null;

        public MdmAPI mdmApi = null;

        public UserAPI userAPI = null;

        public String logClass = null;

        public HwaAPI hwaAPI = null;

        public ProxyAPI proxyAPI = null;

        public QRCodeAPI qrCodeAPI = null;

        public H5BridgeAPI h5BridgeAPI = null;

        public LocalResourceAPI localResourceAPI = null;

        public AppLanguageChangedCallback changedCallback = null;

        public FontAPI fontAPI = null;

        public SettingAPI settingAPI = null;

        public ToastAPI toastAPI = null;

        public WebPageShareAPI shareAPI = null;

        public FileShareAPI fileShareAPI = null;

        public WebAppAPI webAppAPI = null;

        public H5LoginFreeAPI h5LoginFreeAPI = null;

        /**
         * The default of true matches BrowserSDK.clearWebviewCache, so not calling
         * autoClearWebviewCache keeps cache clearing on.
         */
        public boolean clearWebviewCache = true;

        /**
         * browser和宿主交互api BrowserAPI
         *
         * @param browserAPI BrowserAPI
         * @return Builder
         */
        public Builder buildBrowserAPI(BrowserAPI browserAPI) {
            // Each build method overwrites the earlier value for its field. Passing null undoes an
            // earlier call, so init keeps the default.
            this.browserAPI = browserAPI;
            return this;
        }

        /**
         * MDM管控接口 MdmAPI
         *
         * @param mdmApi MdmAPI
         * @return Builder
         */
        public Builder buildMdmAPI(MdmAPI mdmApi) {
            this.mdmApi = mdmApi;
            return this;
        }

        /**
         * 用户属性接口 UserAPI
         *
         * @param userAPI UserAPI
         * @return Builder
         */
        public Builder builduserAPI(UserAPI userAPI) {
            this.userAPI = userAPI;
            return this;
        }

        /**
         * 设置log 类名
         *
         * @param logClass String
         * @return Builder
         */
        public Builder buildLog(String logClass) {
            this.logClass = logClass;
            return this;
        }

        /**
         * 设置hwaAPI 接口
         *
         * @param hwaApi HwaAPI
         * @return Builder
         */
        public Builder buildHwaAPI(HwaAPI hwaApi) {
            this.hwaAPI = hwaApi;
            return this;
        }

        /**
         * 代理信息接口proxyAPI
         *
         * @param proxyAPI ProxyAPI
         * @return Builder
         */
        public Builder buildProxyAPI(ProxyAPI proxyAPI) {
            this.proxyAPI = proxyAPI;
            return this;
        }

        /**
         * 二维码扫描接口qrCodeAPI
         *
         * @param qrCodeAPI qrCodeAPI
         * @return Builder
         */
        public Builder buildQRCodeAPI(QRCodeAPI qrCodeAPI) {
            this.qrCodeAPI = qrCodeAPI;
            return this;
        }

        /**
         * H5交互接口
         *
         * @param h5BridgeAPI h5BridgeAPI
         * @return Builder
         */
        public Builder buildH5BridgeAPI(H5BridgeAPI h5BridgeAPI) {
            this.h5BridgeAPI = h5BridgeAPI;
            return this;
        }

        /**
         * 本地资源相关接口
         *
         * @param localResourceAPI LocalResourceAPI
         * @return Builder
         */
        public Builder buildLocalResourceAPI(LocalResourceAPI localResourceAPI) {
            this.localResourceAPI = localResourceAPI;
            return this;
        }

        /**
         * app语言变化接口
         *
         * @param changedCallback AppLanguageChangedCallback
         * @return Builder
         */
        public Builder buildAppLanguageChangedCallback(AppLanguageChangedCallback changedCallback) {
            this.changedCallback = changedCallback;
            return this;
        }

        /**
         * 字体变化接口
         *
         * @param fontAPI FontAPI
         * @return Builder
         */
        public Builder buildFontAPI(FontAPI fontAPI) {
            this.fontAPI = fontAPI;
            return this;
        }

        /**
         * 设置相关接口
         *
         * @param settingAPI SettingAPI
         * @return Builder
         */
        public Builder buildSettingAPI(SettingAPI settingAPI) {
            this.settingAPI = settingAPI;
            return this;
        }

        /**
         * toast相关接口
         *
         * @param toastAPI toastAPI
         * @return Builder
         */
        public Builder buildToastAPI(ToastAPI toastAPI) {
            this.toastAPI = toastAPI;
            return this;
        }

        /**
         * 网页分享相关接口
         *
         * @param shareAPI WebPageShareAPI
         * @return Builder
         */
        public Builder buildWebpageShareAPI(WebPageShareAPI shareAPI) {
            this.shareAPI = shareAPI;
            return this;
        }

        /**
         * 文件分享相关接口
         *
         * @param shareAPI FileShareAPI
         * @return Builder
         */
        public Builder buildFileShareAPI(FileShareAPI shareAPI) {
            this.fileShareAPI = shareAPI;
            return this;
        }

        /**
         * webapp相关接口
         *
         * @param webAppAPI webAppAPI
         * @return Builder
         */
        public Builder buildWebAppAPI(WebAppAPI webAppAPI) {
            this.webAppAPI = webAppAPI;
            return this;
        }

        /**
         * h5 免登陆接口
         *
         * @param h5LoginFreeAPI h5LoginFreeAPI
         * @return Builder
         */
        public Builder buildH5LoginFreeAPI(H5LoginFreeAPI h5LoginFreeAPI) {
            this.h5LoginFreeAPI = h5LoginFreeAPI;
            return this;
        }

        /**
         * 关闭内核是否清除本地缓存
         *
         * @param clearWebviewCache clearWebviewCache
         * @return Builder
         */
        public Builder autoClearWebviewCache(boolean clearWebviewCache) {
            // Controls whether the local WebView cache is cleared when the browser core closes;
            // BrowserSDK exposes the value through isAutoClearWebViewCache.
            this.clearWebviewCache = clearWebviewCache;
            return this;
        }

        /**
         * build InitOption
         *
         * @return InitOption
         */
        public InitOption build() {
            // The argument order follows the private constructor, not the field order. build can
            // be called more than once; each result is a separate InitOption that refers to the
            // same service objects.
            return new InitOption(browserAPI, mdmApi, userAPI, logClass, hwaAPI,
                    changedCallback, localResourceAPI, proxyAPI, qrCodeAPI,
                    h5BridgeAPI, fontAPI, settingAPI, toastAPI, shareAPI, fileShareAPI, webAppAPI,
                h5LoginFreeAPI, clearWebviewCache);
        }
    }
}
