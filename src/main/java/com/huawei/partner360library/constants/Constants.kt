/*
 * Collects, in one singleton object, the values the rest of the app shares. These are string keys
 * for intents, preferences and broadcasts, numeric codes for resource types, list and view states,
 * HTTP results and request codes, and base addresses and bundled asset pages. Every member is a
 * const val, so Kotlin inlines each value where it is used, and a changed value reaches other
 * modules only after they are rebuilt. The object holds no mutable state and no methods, so no
 * call order applies. Several groups reuse the same numbers or strings, so a plain equality check
 * cannot tell those members apart.
 */
package com.huawei.partner360library.constants

object Constants {

    /**
     * The stored key text is KEY_ADV_DETAIL_JSON, not the constant's own name, so data saved under
     * this key can only be found again by going through the constant.
     */
    const val KEY_ADV_JSON = "KEY_ADV_DETAIL_JSON"

    const val KEY_ADV_VERSION = "KEY_ADV_VERSION"

    /**
     * The advertisement types 1 and 2 carry the same numbers as RESOURCE_TYPE_IMAGE and
     * RESOURCE_TYPE_VIDEO, so a value of 1 compares equal to either kind.
     */
    const val ADV_TYPE_IMAGE = 1

    const val ADV_TYPE_VIDEO = 2

    /**
     * 广告资源点击类型
     */
    const val CLICK_FEATURED_TYPE = "CLICK_FEATURED_TYPE"

    const val FEATURED_LIST_TYPE = "FEATURED_LIST_TYPE"

    const val FEATURED_LIST_MAP = "FEATURED_LIST_MAP"

    /**
     * Hot is 1 and new is 0, so the list declared first here has the higher value.
     */
    const val HOT_FEATURED_LIST = 1

    const val NEW_FEATURED_LIST = 0

    /**
     * 广告资源ID
     */
    const val FEATURED_RESOURCE_ID = "FEATURED_RESOURCE_ID"

    const val KEY_TOURIST_MODE = "KEY_TOURIST_MODE"

    //有用户协议标识
    const val KEY_PARTNER_AGREE_PRIVACY = "partner360Agree"

    //游客身份标识
    const val KEY_TOURIST_TOKEN = "KEY_TOURIST_TOKEN"

    // 用来判断是否是折叠屏的标识
    const val KEY_IS_FOLDER_PHONE = "KEY_IS_FOLDER_PHONE"

    // 用来判断是否是平板的标识
    const val KEY_IS_PAD = "KEY_IS_PAD"

    //开启游客模式
    const val OPEN_TOURIST_MODE = false

    /**
     * Together with CATEGORY_ALL (10000), these ids run 10001 industry, 10002 program, 10003
     * product, so declaration order does not follow numeric order.
     */
    const val CATEGORY_ID_INDUSTRY = 10001

    const val CATEGORY_ID_PRODUCT = 10003

    const val CATEGORY_ID_PROGRAM = 10002

    const val BANNER = "banner"

    /**
     * The f suffix makes this a Float, so it can be passed to Float parameters without conversion.
     */
    const val BANNER_RADIUS = 28f

    const val CATEGORY_ALL = 10000

    /**
     * 0.5625 is 9/16, so a width of 1600 gives 1600 × 0.5625 = 900. Because the value is a Double,
     * an Int width yields a Double: 1080 gives 607.5, and toInt() turns that into 607.
     */
    const val W_H_RATIO = 0.5625

    /**
     * With this factor, a width of 1000 gives 1000 × 0.35 = 350.
     */
    const val FIVEG_SAIL_LOADING_W_H_RATIO = 0.35

    const val REFRESH_STATE = "REFRESH_STATE"

    const val EXPAND_TOUCH_WIDTH = 10

    //推送的类型，1：代表内部消息推送
    const val INNER_APP_MSG = 1

    //产品视频类型
    const val TYPE_PRODUCT_VIDEO = "productvideo"

    //视频类型
    const val TYPE_VIDEO = "video"

    //产品类型
    const val TYPE_PRODUCT = "product"

    //视频类型
    const val RESOURCE_TYPE_VIDEO = 2

    //图片类型
    const val RESOURCE_TYPE_IMAGE = 1

    /**
     * RESOURCE_IMAGE has the same value, 1, as RESOURCE_TYPE_IMAGE.
     */
    const val RESOURCE_IMAGE = 1

    /**
     * 603 lies well apart from the other resource type codes in this object: 1, 2, 18 and 19.
     */
    const val RESOURCE_TYPE_PRODUCT_VIDEO = 603

    const val ACCOUNT_DELETION_URL = "ACCOUNT_DELETION_URL"

    /**
     * The address starts with "//" and has no scheme, so a scheme must be put in front before it
     * forms an absolute URL.
     */
    const val BASE_BETA_URL = "//ext-beta.example/"

    const val BASE_URL = "//ext.example/"

    const val DEFAULT_TENANT_ID = "DEFAULT_TENANT_ID"

    const val KEY_IS_SKIN = "key_is_skin"

    /**
     * Broadcast actions are matched by exact string, so every sender and receiver must use these
     * constants unchanged.
     */
    const val ACTION_SWITCH_TENANT = "com.huawei.partner360.SWITCH_TENANT"

    const val ACTION_CHANGE_LANGUAGE = "com.huawei.partner360.CHANGE_LANGUAGE"

    const val ACTION_CHANGE_WEB_LANGUAGE = "com.huawei.partner360.CHANGE_WEB_LANGUAGE"

    const val ACTION_APPLY_TENANT = "com.huawei.partner360.APPLY_TENANT"

    const val ACTION_RELOAD_ALL = "com.huawei.partner360.RELOAD_ALL"

    //资源内容
    const val RESOURCE_CONTENT = "RESOURCE_CONTENT"

    //广播语言功能
    //APP界面展示语言
    const val APP_LANGUAGE = "APP_LANGUAGE"
    /**
     * These are two-letter ISO 639 language codes, the form java.util.Locale reports from
     * getLanguage().
     */
    const val ENGLISH = "en"
    const val CHINESE = "zh"
    const val SPANISH = "es"

    //语言数据
    const val SIMPLE_CHINESE = "simple_chinese"
    /**
     * As literal display names, these only equal strings with the same characters, spaces and
     * punctuation included.
     */
    const val TRADITION_CHINESE_DISPLAY_NAME = "中文 (繁體中文,中國)"
    const val TRADITION_CHINESE_DISPLAY_NAME_XIAOMI = "中文 (台灣)"

    //是否由网页接收语言消息
    const val BROADCAST_WEB_LANGUAGE = "BROADCAST_WEB_LANGUAGE"

    //本地定义的语言信息
    const val LOCAL_WEB_LANGUAGE = "LOCAL_WEB_LANGUAGE"

    //列表数据参数
    const val RESOURCE_USE_WEACCESS = "RESOURCE_USE_WEACCESS"
    const val RESOURCE_TYPE = "RESOURCE_TYPE"
    const val RESOURCE_APP_SEC = "RESOURCE_APP_SEC"
    const val RESOURCE_TITLE = "RESOURCE_TITLE"
    const val RESOURCE_ATTRIBUTE = "RESOURCE_ATTRIBUTE"
    const val RESOURCE_PARAM = "RESOURCE_PARAM"

    //广告页数据参数
    const val ADV_DESTINATION = "ADV_DESTINATION"


    // 推送广播，消息标题
    const val PUSH_TITLE = "PUSH_TITLE"

    const val PARTNER360_APP_ID = "PARTNER360_APP_ID"

    const val KEY_PUSH_SWITCH = "KEY_PUSH_SWITCH"

    const val OPEN_STATUS = 2

    /**
     * The language ids are 1, 2 and 6, with gaps between them, so they cannot serve as indexes
     * into a three-element array.
     */
    const val LANGUAGE_CHINESE_ID = 1

    const val LANGUAGE_ENGLISH_ID = 2

    const val LANGUAGE_SPANISH_ID = 6

    const val LANGUAGE_ID = "LANGUAGE_ID"

    /**
     * The LANGUAGE_EN_* and LANGUAGE_ZH_* sets hold identical strings, so either set yields the
     * same labels.
     */
    const val LANGUAGE_EN_CHINESE = "简体中文"
    const val LANGUAGE_EN_ENGLISH = "English"
    const val LANGUAGE_EN_SPANISH = "Español"

    const val LANGUAGE_ZH_CHINESE = "简体中文"
    const val LANGUAGE_ZH_ENGLISH = "English"
    const val LANGUAGE_ZH_SPANISH = "Español"

    const val FEATURES_URL = "file:///android_asset/features.html"
    const val FEATURES_URL_EN = "file:///android_asset/features_en.html"
    const val FEATURES_URL_ES = "file:///android_asset/features_es.html"

    const val FEATURES_FIVEGSAIL_URL = "file:///android_asset/features_fivegsail.html"
    const val FEATURES_FIVEGSAIL_URL_EN = "file:///android_asset/features_fivegsail_en.html"
    const val FEATURES_FIVEGSAIL_URL_ES = "file:///android_asset/features_fivegsail_es.html"

    /**
     * These two values are plain key names, unlike the asset paths in PRIVACY_URL and
     * PRIVACY_URL_EN below.
     */
    const val WEB_PRIVACY_URL = "PRIVACY_URL"
    const val WEB_PRIVACY_URL_EN = "PRIVACY_URL_EN"

    const val COLLECTION_OF_INFORMATION_URL = "file:///android_asset/collection_of_information.html"
    const val COLLECTION_OF_INFORMATION_URL_EN =
        "file:///android_asset/collection_of_information_en.html"
    const val COLLECTION_OF_INFORMATION_URL_ES =
        "file:///android_asset/collection_of_information_es.html"

    const val COLLECTION_OF_INFORMATION_FIVEGSAIL_URL =
        "file:///android_asset/collection_of_information_fivegsail.html"

    const val LIST_OF_SDK_URL = "file:///android_asset/list_of_SDKs.html"
    const val LIST_OF_SDK_URL_EN = "file:///android_asset/list_of_SDKs_en.html"
    const val LIST_OF_SDK_URL_ES = "file:///android_asset/list_of_SDKs_es.html"

    const val PRIVACY_URL = "file:///android_asset/privacyPolicy.html"
    const val PRIVACY_URL_EN = "file:///android_asset/privacyPolicy_en.html"
    const val PRIVACY_URL_ES = "file:///android_asset/privacyPolicy_es.html"

    /**
     * 0x0001 and 0x0002 are just 1 and 2. They differ from each other, so a result can be routed
     * by request code.
     */
    const val REQUEST_PIC_IMAGE_CODE = 0x0001
    const val REQUEST_CAMERA_IMAGE_CODE = 0x0002

    /**
     * 允许的最大缓存
     */
    const val MAX_CACHE_SIZE = 1024 * 1024 * 1024L

    /**
     * 200 and 401 are the HTTP statuses OK and Unauthorized.
     */
    const val PARTNER360_SUCCESS_CODE = 200

    const val PARTNER360_COOKIE_INVALIDATION = 401

    const val PARTNER360_NAME = "partner360"

    const val PARTNER360_DB_NAME = "partner360.db"

    const val PARTNER360_CATEGORY_INFO = "PARTNER360_CATEGORY_INFO"

    /**
     * The comment results are 0, 1 and 2, with -1 for failure, so a sign check separates failure
     * from the other outcomes.
     */
    const val COMMENT_SUCCESS = 0

    const val COMMENT_REJECT = 1

    const val COMMENT_IMAGE = 2

    const val COMMENT_FAILED = -1

    const val OPEN_FILE_IS_NOT_EXIST_CODE = 0

    const val OPEN_FILE_ERROR_CODE = 1

    //推荐列表的pageSize
    const val RECOMMEND_PAGE_SIZE = 10

    //搜索列表的pageSize
    const val PAGE_SIZE = 50

    /**
     * The first page number is 1, not 0.
     */
    const val PAGE_NUM = 1

    const val PAGE_SIZE_MSG = 10

    //无权限访问
    const val PARTNER360_NO_PERMIT_CODE = 403

    /**
     * UN_PERMITTED is an Int, while the 1102 to 1104 codes below are Strings, so they equal "1102"
     * but never the number 1102.
     */
    const val UN_PERMITTED = 0

    //用户不在白名单
    const val PARTNER360_NO_PRIVACY_CODE_1102 = "1102"

    //公开页_用户没有权限
    const val PARTNER360_NO_PRIVACY_CODE_1103 = "1103"

    //登录页_用户不在清单外
    const val PARTNER360_NO_PRIVACY_CODE_1104 = "1104"

    //免流量
    const val PARTNER360_WIFI = "WIFI"

    const val PARTNER_USER_INFO = "partner_user_info"

    //cookie
    const val PARTNER360_COOKIE = "PARTNER360_COOKIE"

    /**
     * A leading dot in a cookie domain covers the domain and its subdomains.
     */
    const val PARTNER_HW_DOMAIN = ".corp.example"

    /**
     * HTTP header names are case-insensitive, and this is the lower-case form.
     */
    const val SET_COOKIE = "set-cookie"

    const val PARTNER_CSRF_TOKEN = "PARTNER_CSRF_TOKEN"

    /**
     * Upload results are 1 for success, 2 for failure and -1 for a network error.
     */
    const val UPLOAD_FAILED = 2

    const val UPLOAD_SUCCESS = 1

    const val UPLOAD_NET_ERROR = -1

    const val STATUS_NORMAL = 0

    const val STATUS_REFRESH = 1

    /**
     * In the view-state codes below, VIEW_LOADING_DIALOG and VIEW_NET_ERROR are both 1, and
     * VIEW_NO_DATA and PAGE_LOADING_DIALOG are both 2, so each pair compares equal.
     */
    const val STATUS_LOAD_MORE = 2

    // 页面加载数据中dialog
    const val VIEW_LOADING_DIALOG = 1
    // 页面暂无网络
    const val VIEW_NET_ERROR = 1;
    // 页面没有数据，暂无数据
    const val VIEW_NO_DATA = 2;
    // 页面加载数据中dialog
    const val PAGE_LOADING_DIALOG = 2;
    // 文件夹没有数据
    const val VIEW_FOLDER_NO_DATA = 3;
    // 文件夹暂无网络
    const val VIEW_FOLDER_NET_ERROR = 4;
    //收藏和搜索列表接口无数据标识
    const val SEARCH_OR_COLLECTION_NO_DATA = 5

    /**
     * 内部邮箱
     */
    const val HUAWEI_EMAIL = "@corp.example"

    /**
     * 合作伙伴邮箱
     */
    const val H_PARTNER_EMAIL = "@partners.example"

    /**
     * 内部账号邮箱后缀
     */
    const val INTRA_EMAIL_SUFFIX = "**@corp.example,**@partners.example,**@corp-partners.example"

    /**
     * 移动馆邮箱
     */
    const val MOBILE_EMAIL = "**@**carrier-a.example"

    /**
     * 电信馆邮箱
     */
    const val TELECOM_EMAIL = "**@**carrier-b.example"

    /**
     * 联通馆邮箱
     */
    const val UNICOM_EMAIL = "**@**carrier-c.example"

    /**
     *  1：没有申请邮箱，2：有申请，但不符合邮箱要求
     */
    const val NO_EMAIL = 1
    /**
     * The email checks report 1 when no address was applied for and 2 when one was given but does
     * not meet the rules.
     */
    const val NOT_OA_EMAIL = 2

    /**
     *  记住的账号
     */
    const val REMEMBER_ACCOUNT_MOBILE = "rememberAccountNameMobile"

    /**
     * VARIABLE_TOKEN and KEY_VARIABLE_TOKEN hold different strings, so they name separate entries.
     */
    const val VARIABLE_TOKEN = "variableToken"

    const val KEY_VARIABLE_TOKEN = "partner360_variable_token"

    /**
     * 工具网页地址
     */
    const val TOOL_WEBVIEW_URL = "TOOL_WEBVIEW_URL"

    /**
     * 工具网页title
     */
    const val TOOL_WEBVIEW_TITLE = "TOOL_WEBVIEW_TITLE"

    /**
     * 是否竖屏展示
     */
    const val IS_PORTRAIT_SHOW = "isPortraitShow"

    /**
     * 账号类型
     */
    const val ACCOUNT_TYPE = "ACCOUNT_TYPE"

    /**
     * 注销账号
     */
    const val ACCOUNT_DELETION = 1

    /**
     * 账号角色信息
     */
    const val ACCOUNT_INFO = 2

    /**
     * 分享给微信好友
     */
    const val SHARE_TO_WECHAT_FRIEND = "分享给微信好友"

    /**
     * The id is mixed case, so only text with identical casing matches it.
     */
    const val PROGRAM_CONFIGURATION_TOOL_ID = "configuration_Tool"

    /**
     * 产品大图地址
     */
    const val LARGE_IMAGE_FILEPATH = "LARGE_IMAGE_FILEPATH"

    /**
     * 网络方案
     */
    const val PROGRAM = "网络方案"

    /**
     * 行业方案
     */
    const val INDUSTRY = "行业方案"

    /**
     * 产品推荐
     */
    const val PRODUCTS_RECOMMEND = "产品推荐"

    /**
     * 内容推荐
     */
    const val RECOMMEND = "内容推荐"

    /**
     * 推荐APP
     */
    const val RECOMMEND_APP = "推荐APP"

    /**
     * 生态
     */
    const val ECOLOGY = "生态"

    /**
     * 产品
     */
    const val PRODUCT = "产品"

    /**
     * Everything after "#" is the URL fragment. Parameters appended after this "?" therefore end
     * up in the fragment, not in a query string sent to the server.
     */
    const val BASE_TOOL_WEB_URL_BETA = "file:///android_asset/temp/index.html#/xtob?"

    /**
     * The same fragment rule applies here: appended parameters follow "#/xtob?" and stay on the
     * client side.
     */
    const val BASE_TOOL_WEB_URL = "https://app.example/edesigner/mobile/#/xtob?"

    const val KEY_TOOL_WEB_URL = "KEY_TOOL_WEB_URL"

    const val KEY_WEB_LANGUAGE = "KEY_WEB_LANGUAGE"

    const val KEY_RESOURCE_LANGUAGE = "KEY_RESOURCE_LANGUAGE"

    /**
     * 白名单
     */
    const val USER_IN_WHITE_LIST = "USER_IN_WHITE_LIST"

    /**
     * The _FRONT keys are distinct strings from their plain forms, so each flag is stored
     * separately.
     */
    const val USER_IN_WHITE_LIST_FRONT = "USER_IN_WHITE_LIST_FRONT"

    /**
     * 没有权限
     */
    const val USER_NO_PERMISSION = "USER_NO_PERMISSION"

    const val USER_NO_PERMISSION_FRONT = "USER_NO_PERMISSION_FRONT"

    const val BASE_BETA_3CLOUD_URL = "//beta3.example/"

    /**
     * 安全网页
     */
    const val RESOURCE_TYPE_SAFEWEB_PAGE = 18

    /**
     * 用户（Pad）白名单
     */
    const val USER_PAD = "AndroidPADUser"

    /**
     * 用户（Phone）白名单
     */
    const val USER_PHONE = "AndroidPhoneUser"

    /**
     * 用户（FoldPhone）白名单
     */
    const val USER_FOLD_PHONE = "AndroidFoldPhoneUser"

    const val KEY_ENCRYPT_ALIAS = "KEY_ENCRYPT_ALIAS"

    /**
     * 关键字搜索
     */
    const val SEARCH_CONTENT = "SEARCH_CONTENT"

    /**
     * 关键字搜索数据列表
     */
    const val SEARCH_DATA = "SEARCH_DATA"

    /**
     * 关键字搜索分类ID
     */
    const val SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID"

    /**
     * 收藏的资源类型
     */
    const val COLLECTION_TYPE = "COLLECTION_TYPE"

    const val COLLECTION_IS_SHOW_REMOVE = "COLLECTION_IS_SHOW_REMOVE"

    const val KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE"

    /**
     * 默认
     */
    const val DEFAULT_LANGUAGE = "use_default_language"

    /**
     * 大图使用类型
     */
    const val LARGE_IMAGE_TYPE = "LARGE_IMAGE_TYPE"

    /**
     * BASE_UMAG_URL below begins with this same host text, so the host is written in both places.
     */
    const val BASE_MAG_URL = "//mag-uat.example/"

    /**
     * 竖向应用UI类型
     */
    const val UI_TYPE_VERTICAL_APP = "1"

    /**
     * 子文件夹UI类型
     */
    const val UI_TYPE_CHILD_FOLDER = "2"

    /**
     * 图片拼接地址
     */
    const val BASE_UMAG_URL = "//mag-uat.example/mcloud/umag/ProxyForImage/ext_beta_exp/"

    /**
     * 隐私协议版本
     */
    const val PRIVACY_VERSION ="PRIVACY_VERSION"

    /**
     * 用户邮箱
     */
    const val USER_EMAIL = "USER_EMAIL"

    /**
     * 视频清晰度
     */
    const val KEY_VIDEO_QUALITY = "KEY_RESOURCE_QUALITY"

    /**
     * Resource type 19 sits next to RESOURCE_TYPE_SAFEWEB_PAGE (18).
     */
    const val REAL_PRODUCT_RESOURCE_TYPE = 19

    /**
     * The path ends in "?", so query parameters are appended directly after it.
     */
    const val REQUEST_EVENT_REPORT = "/matomo/matomo.php?"

    /**
     * TEMPLATE_TYPE_PRODUCT has the same value as TYPE_PRODUCT. TEMPLATE_TYPE_FILE holds
     * "brochure", not a word like its name.
     */
    const val TEMPLATE_TYPE_TEXT = "text"
    const val TEMPLATE_TYPE_PRODUCT = "product"
    const val TEMPLATE_TYPE_CATEGORY = "category"
    const val TEMPLATE_TYPE_REAL_PRODUCT = "realProduct"
    const val TEMPLATE_TYPE_TEXT_AND_IMAGE = "textAndImage"
    const val TEMPLATE_TYPE_FILE = "brochure"
    const val TEMPLATE_TYPE_SOLUTION = "solution"

    const val FRAGMENT_SEARCH_HAS_NEXT_PAGE = "FRAGMENT_SEARCH_HAS_NEXT_PAGE"
    const val FRAGMENT_SEARCH_CATEGORY_ID = "FRAGMENT_SEARCH_CATEGORY_ID"
    const val FRAGMENT_PROGRAM = "方案"
    /**
     * FRAGMENT_PRODUCT and FRAGMENT_ECOLOGY hold the same strings as PRODUCT and ECOLOGY above, so
     * they compare equal to those.
     */
    const val FRAGMENT_PRODUCT = "产品"
    const val FRAGMENT_INDUSTRY = "行业"
    const val FRAGMENT_FRONT = "首页"
    const val FRAGMENT_MINE = "我的"
    const val FRAGMENT_ECOLOGY = "生态"
    const val PARTNER360_FRAGMENT_KEY = "PARTNER360_FRAGMENT_KEY"

    /**
     * Joining "Android", a device name and "User" gives USER_PHONE and USER_FOLD_PHONE. It does
     * not give USER_PAD, which spells "PAD" in upper case.
     */
    const val DEVICE_PAD = "Pad"
    const val DEVICE_PHONE = "Phone"
    const val DEVICE_FOLD = "FoldPhone"


    /**
     * Each suffix includes its dot, and FILE_TYPE_PPT is ".pptx", so an endsWith check against it
     * does not match a name ending only in ".ppt".
     */
    const val FILE_TYPE_PDF = ".pdf"
    const val FILE_TYPE_PPT = ".pptx"
    const val FILE_TYPE_DOCX = ".docx"
    const val FILE_TYPE_XLSX = ".xlsx"
    const val DOWNLOAD_STATUS = 0
    const val DOWNLOADING_STATUS = 1
    // 游客模式的租户ID
    const val BETA_TOURIST_TENANT_ID = "Tenant376072023191"
    const val PRO_TOURIST_TENANT_ID = "Tenant702880642680"
    const val PARTNER360ID = 50
    const val TOURISTS_ID = 51
    /**
     * The ids 15, 20 and 30 pair with the names on the following lines by suffix: DIANXIN, YIDONG,
     * LIANTONG.
     */
    const val TENANT_INFO_ID_DIANXIN = 15
    const val TENANT_INFO_ID_YIDONG = 20
    const val TENANT_INFO_ID_LIANTONG = 30
    const val TENANT_INFO_DIANXIN = "电信"
    const val TENANT_INFO_YIDONG = "移动"
    const val TENANT_INFO_LIANTONG = "联通"

    /**
     * 评分成功的广播
     */
    const val ACTION_RATING_SUCCESS = "com.huawei.partner360.RATING_SUCCESS"
    /**
     * These actions share the com.huawei.partner360 prefix with the ones above and are matched by
     * exact string as well.
     */
    const val ACTION_EDIT_COLLECTION = "com.huawei.partner360.EDIT_COLLECTION"
    const val ACTION_RELOAD_WEBVIEW = "com.huawei.partner360.RELOAD_WEBVIEW"
    const val ACTION_SET_WEBTITLE = "com.huawei.partner360.SET_WEBTITLE"

}
