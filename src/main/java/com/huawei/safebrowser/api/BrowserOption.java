package com.huawei.safebrowser.api;

import android.content.Context;

import java.util.HashMap;

/**
 * BrowserOption
 *
 */

public class BrowserOption {

    /**
     * Must be non-null, or openUrl logs an error and returns without opening anything. openUrl
     * adds FLAG_ACTIVITY_NEW_TASK, so a non-Activity context such as the application context also
     * works here.
     */
    public Context context;

    public String title;

    /**
     * Passed to the browser screen as is; openUrl does not check it for null or empty.
     */
    public String url;

    /**
     * ORIENTATION_NONE (-100) means no orientation was chosen. The value is always sent as the
     * screenOrientation extra, so the browser screen must treat -100 as "leave it unset".
     */
    public int screenOrientation = BrowserSDK.ORIENTATION_NONE;

    /**
     * Declared as HashMap rather than Map so it can go into the Intent as a Serializable extra.
     * Null is allowed and is sent as a null extra.
     */
    public HashMap<String, String> headers;

    /**
     * A class name string forwarded as the bridgeClass extra.
     */
    public String bridgeClass;

    /**
     * The webapp fields are only copied into the Intent. With the defaults, the page opens as an
     * ordinary URL with no webapp id or names.
     */
    public boolean webapp = false;

    public String webappId = null;

    public String webappNameZH = null;

    public String webappNameEN = null;

    /**
     * Both button flags default to true, so the buttons show unless a caller turns them off.
     */
    public boolean showMoreButton = true;

    public boolean showCloseButton = true;

    /**
     * getter method for showMoreButton
     * @return showMoreButton
     * */
    public boolean isShowMoreButton() {
        return showMoreButton;
    }

    /**
     * setter method for showMoreButton
     * @param showMoreButton showMoreButton
     * */
    public void setShowMoreButton(boolean showMoreButton) {
        this.showMoreButton = showMoreButton;
    }

    /**
     * getter method for showCloseButton
     * @return showCloseButton
     * */
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /**
     * setter method for showCloseButton
     * @param showCloseButton showCloseButton
     * */
    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /**
     * getter method for webapp
     * @return webapp
     * */
    public boolean isWebapp() {
        return webapp;
    }

    /**
     * setter method for webapp
     * @param webapp webapp
     * */
    public void setWebapp(boolean webapp) {
        this.webapp = webapp;
    }

    /**
     * getter method for webappId
     * @return webappId
     * */
    public String getWebappId() {
        return webappId;
    }

    /**
     * setter method for webappId
     * @param webappId webappId
     * */
    public void setWebappId(String webappId) {
        this.webappId = webappId;
    }

    /**
     * getter method for webappNameZH
     * @return webappNameZH
     * */
    public String getWebappNameZH() {
        return webappNameZH;
    }

    /**
     * setter method for webappNameZH
     * @param webappNameZH webappNameZH
     * */
    public void setWebappNameZH(String webappNameZH) {
        this.webappNameZH = webappNameZH;
    }

    /**
     * getter method for webappNameEN
     * @return webappNameEN
     * */
    public String getWebappNameEN() {
        return webappNameEN;
    }

    /**
     * setter method for webappNameEN
     * @param webappNameEN webappNameEN
     * */
    public void setWebappNameEN(String webappNameEN) {
        this.webappNameEN = webappNameEN;
    }

    /**
     * getter method for bridgeClass
     * @return bridgeClass
     * */
    public String getBridgeClass() {
        return bridgeClass;
    }

    /**
     * setter method for bridgeClass
     * @param bridgeClass bridgeClass
     * */
    public void setBridgeClass(String bridgeClass) {
        this.bridgeClass = bridgeClass;
    }

    /**
     * getter method for context
     * @return context
     * */
    public Context getContext() {
        return context;
    }

    /**
     * setter method for context
     * @param context context
     * */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * getter method for title
     * @return title
     * */
    public String getTitle() {
        return title;
    }

    /**
     * setter method for title
     * @param title title
     * */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getter method for url
     * @return url
     * */
    public String getUrl() {
        return url;
    }

    /**
     * setter method for url
     * @param url url
     * */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getter method for screenOrientation
     * @return screenOrientation
     * */
    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * setter method for screenOrientation
     * @param screenOrientation screenOrientation
     * */
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * getter method for headers
     * @return headers
     * */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * setter method for headers
     * @param headers headers
     * */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}
