package com.huawei.partner360library.util;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

/**
 * constant
 */
public class PortalConstant {
    /**
     * Ends with "/", so the caller appends the next path segment directly. Other request constants
     * follow the same pattern: ones ending in "resourceId=" take the id appended as is, and
     * REQUEST_STATE_REPORT ends in "?" so its query string is appended.
     */
    public static final String DEFAULT_TENANT_ID = "/tenant-manage/api/v1/user/default-tenant/";

    /**
     * partner360 csrf token in cache
     */
    public static final String PARTNER360_CSRF_TOKEN = "partner360_csrf_token";

    /**
     * partner360 variable token in cache
     */
    public static final String PARTNER360_VARIABLE_TOKEN = "partner360_variable_token";

    /**
     * partner 360 cookie
     */
    public static final String PARTNER_COOKIE = "partner.example";

    /**
     * partner360 name
     */
    public static final String PARTNER360 = "partner360";

    /**
     * partner360_user_list
     */
    public static final String PARTNER360_USER_LIST = "PARTNER360_USER_LIST";

    /**
     * partner360 code
     */
    public static final String PARTNER360_CODE = "PARTNER360_CODE";

    /**
     * privacy scan
     */
    public static final String PARTNER360_PRIVACY_SCAN = "PARTNER360_PRIVACY_SCAN";

    /**
     * wifi network type
     */
    public static final String PARTNER360_WIFI = "WIFI";

    /**
     * telecom type
     */
    public static final int PARTNER360_TELECOM = 5;

    /**
     * app info
     */
    public static final String PARTNER360_APP_INFO = "PARTNER360_APP_INFO";

    /**
     * case info
     */
    public static final String PARTNER360_CASE_INFO = "PARTNER360_CASE_INFO";

    /**
     * category info
     */
    public static final String PARTNER360_CATEGORY_INFO = "PARTNER360_CATEGORY_INFO";

    /**
     * no internet error code
     */
    public static final int PARTNER360_NO_INTERNET_CODE = 10000;

    /**
     * other error code
     */
    public static final int PARTNER360_OTHER_CODE = 10001;

    /**
     * privacy policy not agreed response code
     */
    public static final String PARTNER360_NO_PRIVACY_CODE = "1103";

    /**
     * success code
     */
    public static final int PARTNER360_SUCCESS_CODE = 200;

    /**
     * resource info request
     */
    public static final String PARTNER360_RESOURCE_INFO_REQUEST = "/ext_engine/api/v1/mobile/resource/info?resourceId=";

    /**
     * resource property request
     */
    public static final String PARTNER360_RESOURCE_REQUEST_REQUEST =
            "/ext_engine/api/v1/mobile/resource/property/so?resourceId=";

    /**
     * obtain Banner requestion
     */
    public static final String PARTNER360_BANNER_REQUEST = "/ext_engine/api/v1/banner";

    /**
     * obtain category requestion
     */
    public static final String PARTNER360_CATEGORY_REQUEST = "/ext_engine/api/v1/mobile/category";

    /**
     * obtain folder resources requestion
     */
    public static final String PARTNER360_FOLDER_REQUEST = "/ext_engine/api/v1/mobile/app/getFolder";

    /**
     * obtain resources by folder requestion
     */
    public static final String PARTNER360_RESOURCE_BY_FOLDER_REQUEST = "/ext_engine/api/v1/mobile/resource/byFolder";

    /**
     * no permit code
     */
    public static final int PARTNER360_NO_PERMIT_CODE = 403;

    /**
     * keep alive time check time
     */
    public static final String KEEP_ALIVE = "/internet-logincheck/api/v1/only4ssoTimeUpdate.do";

    /**
     * login check
     */
    public static final String LOGIN_CHECK = "/internet-logincheck/api/v1/login-check/user-info";

    /**
     * partner 360 app id
     */
    public static final String APP_SEC_PARTNER360PHONE = "YOUR_PARTNER360_APP_ID";

    /**
     * app resource list request
     */
    public static final String APP_RESOURCE = "/ext_engine/app/resource/all?appId=YOUR_RESOURCE_APP_ID";

    /**
     * page size
     */
    public static final int PAGE_SIZE = 50;

    /**
     * page num
     */
    public static final int PAGE_NUM = 1;

    /**
     * partner 360 banner
     */
    public static final String BANNER = "banner";

    /**
     * partner360 logout
     */
    public static final String PARTNER360_LOGOUT = "PARTNER360_LOGOUT";

    /**
     * resource content
     */
    public static final String RESOURCE_CONTENT = "RESOURCE_CONTENT";

    /**
     * resource title
     */
    public static final String RESOURCE_TITLE = "RESOURCE_TITLE";

    /**
     * resource param
     */
    public static final String RESOURCE_PARAM = "RESOURCE_PARAM";

    /**
     * resource use weaccess
     */
    public static final String RESOURCE_USE_WEACCESS = "RESOURCE_USE_WEACCESS";

    /**
     * user info
     */
    public static final String USERINFO_BEAN = "user_info";

    /**
     * partner user info
     */
    public static final String PARTNER_USER_INFO = "partner_user_info";

    /**
     * partner tenant array
     */
    public static final String PARTNER_TENANT_ARRAY = "partner_tenant_array";

    /**
     * 360 privacy service addr
     */
    public static final String PARTNER_PRIVACY = "/tenant-manage/api/v1/privacy";

    /**
     * partner360 web cookie domain
     */
    public static final String PARTNER_WEB_COOKIE = ".partner.example";

    /**
     * partner360 cloud domain
     */
    public static final String getDomain() {
        return "ext.partner.example";
    }

    /**
     * partner360 request addr
     */
    public static final String REQUEST_DOMAIN = "https://" + getDomain();

    /**
     * partner360 portal catalog addr
     */
    public static final String REQUEST_PORTAL = "/ext-portal-server/api/v1/business-catalog/1340199217207316481";

    /**
     * partner360 request programe addr
     */
    public static final String REQUEST_PORTAL_LIST = "/ext-portal-server/api/v1/business-catalog/with-app/";

    /**
     * resource attribute
     */
    public static final String RESOURCE_ATTRIBUTE = "RESOURCE_ATTRIBUTE";

    /**
     * resource app id
     */
    public static final String RESOURCE_APP_SEC = "RESOURCE_APP_SEC";

    /**
     * new download
     */
    public static final String NEW_DOWNLOAD = "NEW_DOWNLOAD";

    /**
     * update download resource
     */
    public static final String UPDATE_DOWNLOAD = "UPDATE_DOWNLOAD";

    /**
     * partner360 resource delete
     */
    public static final String DELETE_DOWNLOAD = "DELETE_DOWNLOAD";

    /**
     * partner360 resource refresh
     */
    public static final String PARTNER_REFRESH = "partner_refresh";

    /**
     * partner360 resource download array
     */
    public static final String PARTNER_DOWNLOAD_ARRAY = "partner_download_array";

    /**
     * Key for the left spacing value. It is paired with TOP_SPACE, RIGHT_SPACE and BOTTOM_SPACE
     * below, so readers and writers of these values must use the same four keys.
     */
    public static final String LEFT_SPACE = "left_space";

    /**
     * Key for the top spacing value, used together with the other three side keys.
     */
    public static final String TOP_SPACE = "top_space";

    /**
     * Key for the right spacing value, used together with the other three side keys.
     */
    public static final String RIGHT_SPACE = "right_space";

    /**
     * Key for the bottom spacing value, used together with the other three side keys.
     */
    public static final String BOTTOM_SPACE = "bottom_space";

    /**
     * Same value as REQUEST_DOMAIN. Both are fixed when the class is initialized, just as LANGUAGE
     * captures the default locale only once, so later locale changes in the process are not
     * reflected there.
     */
    public static final String HOST = "https://" + PortalConstant.getDomain();

    /**
     * partner360 state report addr
     */
    public static final String REQUEST_STATE_REPORT = "/matomo/matomo.php?";

    /**
     * user auto login
     */
    public static final String PARTNER_AUTO_LOGIN = "partnerAutoLogin";

    /**
     * idesk init complete
     */
    public static final String PARTNER_IDESK_INIT = "partner_idesk_init";

    /**
     * user save
     */
    public static final String PARTNER_SAVE = "partnerSave";

    /**
     * user lock
     */
    public static final String PARTNER_LOCK = "partnerLock";

    /**
     * user account
     */
    public static final String PARTNER_ACCOUNT = "partnerAccount";

    /**
     * privacy agreement,zh
     */
    public static final String CHINESE = "zh";

    /**
     * privacy agreement,en
     */
    public static final String ENGLISH = "en";

    /**
     * language
     */
    public static final String LANGUAGE = Locale.getDefault().getLanguage();

    /**
     * front page tab name
     */
    public static final String FRONT_FRAGMENT = "首页";

    /**
     * program tab name
     */
    public static final String PROGRAM_FRAGMENT = "方案";

    /**
     * network program name
     */
    public static final String PROGRAM = "网络方案";

    /**
     * industry program name
     */
    public static final String INDUSTRY = "行业方案";

    /**
     * content recommend name
     */
    public static final String RECOMMEND = "内容推荐";

    /**
     * ecology name
     */
    public static final String ECOLOGY = "生态";

    /**
     * ecology tab name
     */
    public static final String ECOLOGY_FRAGMENT = "生态";

    /**
     * industry tab name
     */
    public static final String INDUSTRY_FRAGMENT = "行业";

    /**
     * mine tab name
     */
    public static final String MINE_FRAGMENT = "我的";

    /**
     * program app id
     */
    public static final String PROGRAM_APP_ID = "PROGRAM_APP_ID";

    /**
     * program app name
     */
    public static final String PROGRAM_APP_NAME = "PROGRAM_APP_NAME";

    /**
     * tenant privacy agreement
     */
    public static final String PARTNER_AGREE = "partner360Agree";

    /**
     * whether in whitelist
     */
    public static final String IS_INWHITELIST = "is_inwhitelist";

    /**
     * msg
     */
    public static final int TYPE_NET_ERROR = 1;

    /**
     * msg
     */
    public static final int TYPE_EMPTY = 0;

    /**
     * msg
     */
    public static final int TYPE_LOOK_FORWARD = 2;

    /**
     * video jump
     */
    public static final int RESOURCE_TYPE_VIDEO = 2;

    /**
     * html jump
     */
    public static final int RESOURCE_TYPE_HTML = 17;

    /**
     * banner video jump
     */
    public static final int videoType = 2;

    /**
     * banner image jump
     */
    public static final int imageType = 1;

    /**
     * side type
     */
    public static final int SIDE_TYPE = 1;

    /**
     * top type
     */
    public static final int TOP_TYPE = 2;

    /**
     * refresh page
     */
    public static final String FRAGMENT_REFRESH = "fragment_refresh";

    /**
     * privacy policy page
     */
    public static final String PRIVACY_URL = "file:///android_asset/privacyPolicy.html";

    /**
     * features page
     */
    public static final String FEATURES_URL = "file:///android_asset/features.html";

    /**
     * category id
     */
    public static final String CATEGORY_ID = "CATEGORY_ID";

    /**
     * category name
     */
    public static final String CATEGORY_NAME = "CATEGORY_NAME";

    /**
     * category type
     */
    public static final String CATEGORY_TYPE = "CATEGORY_TYPE";

    /**
     * width to height ratio
     */
    public static final double W_H_RATIO = 0.5625;

    /**
     * activity key
     */
    public static final String ACTIVITY = "activity";

    /**
     * fragment key
     */
    public static final String FRAGMENT = "fragment";

    /**
     * get file path
     *
     * @param context context
     * @param suffix suffix
     * @return file path
     * @throws IOException IO
     */
    public static String getFilePath(Context context, String suffix) throws IOException {
        // Canonical path of the app files directory, plus the suffix, with a trailing slash. For
        // example, files dir "/x/files" and suffix "video" give "/x/files/video/". The directory
        // is not created here. A null suffix yields the literal segment "null". Resolving the
        // canonical path may throw IOException.
        return context.getFilesDir().getCanonicalPath() + "/" + suffix + "/";
    }

    /**
     * get env path
     *
     * @param context context
     * @return file path
     * @throws IOException IO
     */
    public static String getEnvPath(Context context) throws IOException {
        // Canonical path of the app files directory with a trailing slash, so callers can append a
        // file name directly. For example, "/x/files" gives "/x/files/".
        return context.getFilesDir().getCanonicalPath() + "/";
    }

    /**
     * zip file suffix
     */
    public static final String UXUE_TEMP_FILE_SUFFIX = ".zip";
}
