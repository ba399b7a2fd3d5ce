/*
 * Groups static helpers for the app: user session and saved-login storage, cookie and token
 * handling, unit conversions, toasts, per-user download records, file listing, URL rewriting, and
 * process or version lookups. Most persistence uses the "partner360" PhxSharedPreference instance,
 * reached either through getPhXShare or through updatePreference and getPreference, so a value
 * written by one path can be read by the other. Download-array keys are built from the user held
 * in Partner360LibraryApplication, and tenant keys from the stored "partner_user_info" JSON, so
 * those methods read a user that setUserInfo must have set first. The only mutable static state is
 * the last-toast timestamp and the cached version name.
 */
package com.huawei.partner360library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.bean.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class CommonUtils {
    // 此变量存放上一次弹出Toast的时间
    private static long mLastToastTime = 0;

    private static final String TAG = CommonUtils.class.getName();

    /**
     * Filled by getVersionName on its first successful lookup and null until then.
     */
    private static String sVersionName;

    /**
     * Sets the in-memory user on Partner360LibraryApplication and persists it as JSON under
     * "partner_user_info", so hasLogin and getUserInfo see it across restarts.
     */
    public static void setUserInfo(UserInfoBean userInfoBean) {
        Partner360LibraryApplication.setUserInfoBean(userInfoBean);
        saveUserInfo(userInfoBean);
    }

    public static String getCsrfToken() {
        return getPreference("partner360_csrf_token");
    }

    /**
     * 保存变量token及由其生成的csrf token
     */
    public static void setVariableToken(String hmapExt) {
        // Keeps only the first ";"-separated cookie, prefixed with ";", and derives the CSRF token
        // by Base64-encoding the text after its first "=" and passing it through
        // StringUtils.checkString. For example, "a=xyz; b=1" stores ";a=xyz" as the variable token
        // and the encoded "xyz" as the CSRF token.
        if (!StringUtils.isEmpty(hmapExt)) {
            String[] variables = hmapExt.split(";");
            // 只取第一个cookie
            hmapExt = ";" + variables[0];
            if (!StringUtils.isEmpty(hmapExt)) {
                String[] cookieArr = hmapExt.split("=");
                String csrfToken = Base64.encodeToString(cookieArr[1].getBytes(), Base64.DEFAULT);
                csrfToken = StringUtils.checkString(csrfToken);
                updatePreference("partner360_variable_token", hmapExt);
                updatePreference("partner360_csrf_token", csrfToken);
            }
        }
    }

    public static String getVariableToken() {
        return getPreference("partner360_variable_token");
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo; any exception yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isOAEmail(String enterpriseNumber) {
        String array[] = {
            "**@corp.example,**@partners.example,**@corp-partners.example",
            "**@**carrier1.example",
            "**@**carrier2.example",
            "**@**carrier3.example"
        };

        for (int i = 0; i < array.length; i++) {
            String[] emailArray = array[i].split(",");

            for (String postfix : emailArray) {
                if (postfix.contains("#")) {
                    continue;
                }
                // Repeated on every pass, but it has no further effect after the first because no
                // "." remains.
                enterpriseNumber = enterpriseNumber.replaceAll("\\.", "#");

                postfix = postfix.trim();
                postfix = postfix.replaceAll("\\.", "#");
                // "**" is first turned into ".`" and only later into ".*", so the single-"*" rule
                // on the next line cannot touch the star it produces.
                postfix = postfix.replaceAll("\\*\\*", ".`");
                postfix = postfix.replaceAll("\\*", ".");
                postfix = postfix.replaceAll("`", "*");

                Pattern pattern = Pattern.compile(postfix);
                if (pattern.matcher(enterpriseNumber).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts dp to pixels using the display density; the cast truncates, so 10.5 px becomes 10.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Sp转换px
     * @param context 当前上下文
     * @param sp sp值
     * @return 返回px
     */
    public static int sp2px(Context context, float sp) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 14 sp at
        // scaledDensity 2.75 gives 38.5 + 0.5, which becomes 39.
        return (int)(sp * fontScale + 0.5f);
    }

    public static boolean hasAgreePrivacy() {
        return getPhXShare().getBoolean("partner360Agree", false);
    }

    public static void setAgreePrivacy(boolean agree) {
        getPhXShare().put("partner360Agree", agree);
    }

    /**
     * Decided from the persisted JSON, not from the in-memory user on
     * Partner360LibraryApplication.
     */
    public static boolean hasLogin() {
        return getUserInfo() != null;
    }

    /**
     * Stores an empty string, which getUserInfo treats as no user; the in-memory user on
     * Partner360LibraryApplication is not touched.
     */
    public static void clearUseInfo() {
        getPhXShare().put("partner_user_info", "");
    }

    public static PhxSharedPreference getPhXShare() {
        return PhxSharedPreference.getInstance("partner360");
    }

    /**
     * 对XML转义字符进行反转义
     */
    public static String parseString(String text) {
        return StringEscapeUtils.unescapeXml(text);
    }

    /**
     * Removes every \n and \r; input that StringUtils.isEmpty accepts is returned unchanged.
     */
    public static String trimInvalidChar(String text) {
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        return text.replaceAll("\n|\r", "");
    }

    public static float bytes2mb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        // Divides by 1048576 and keeps two decimals, rounding away from zero; for example,
        // 1,500,000 bytes gives 1.4305…, which becomes 1.44.
        return filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * 用分隔符拼接关键词
     */
    public static String getKeyword(List<String> keyword) {
        // Places "  |  " between items with no trailing separator, then XML-unescapes the whole
        // string; for example, ["a","b"] gives "a  |  b". A null or empty list yields the
        // unescaped empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (keyword != null && keyword.size() > 0) {
            for (int i = 0; i < keyword.size(); i++) {
                if (i == keyword.size() - 1) {
                    stringBuilder.append(keyword.get(i));
                } else {
                    stringBuilder.append(keyword.get(i)).append("  |  ");
                }
            }
        }

        return parseString(stringBuilder.toString());
    }

    public static void updatePreference(String key, String value) {
        PhxSharedPreference.getInstance("partner360").put(key, value);
    }

    public static String getPreference(String key) {
        // Missing keys read as the empty string.
        return getPreference(key, "");
    }

    public static String getPreference(String key, String defaultValue) {
        PhxSharedPreference phxPreference = PhxSharedPreference.getInstance("partner360");
        return phxPreference.getString(key, defaultValue);
    }

    public static void showToast(Context context, int stringResId) {
        showToast(context, context.getString(stringResId));
    }

    /**
     * 显示提示
     *
     * @param content 提示信息
     */
    public static void showToast(Context context, String content) {
        // Builds the toast from the custom R.layout.toast view and places it at the bottom, 340 px
        // up.
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast, null);
        TextView toastText = view.findViewById(R.id.toast_text);
        toastText.setText(content);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 340);
        toast.show();
    }

    /**
     * Throttled variant that shows only when more than showTime ms have passed since the last
     * throttled toast. The timestamp is shared by all callers, and the untimed overloads never
     * update it.
     */
    public static void showToast(Context context, int stringResId, long showTime) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastToastTime;
        // 如果当前时间距上次弹出Toast的时间大于当前设定的值
        if (timeD > showTime) {
            showToast(context, context.getString(stringResId));
            mLastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * Replaces the stored item that has the same id, or appends the item if none matches. The list
     * is saved under "partner_download_array" + userId + "_" + defaultTenantId, so each user and
     * tenant pair has its own list; the user is read from Partner360LibraryApplication.
     */
    public static void updateDownLoadArray(PortalItemBean portalItem) {
        int index = -1;
        ArrayList<PortalItemBean> downLoadArray = getDownLoadArray();
        for (int i = 0; i < downLoadArray.size(); i++) {
            PortalItemBean temp = downLoadArray.get(i);
            if (temp.getId().equals(portalItem.getId())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            downLoadArray.set(index, portalItem);
        } else {
            downLoadArray.add(portalItem);
        }
        updatePreference("partner_download_array" + Partner360LibraryApplication.getUserInfoBean().getUserId() + "_" + Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId(), GsonUtil.listToString(downLoadArray));
    }

    /**
     * Overwrites the whole list for the current user and tenant without merging.
     */
    public static void updateDownLoadArray(ArrayList<PortalItemBean> appUpdateArray) {
        updatePreference("partner_download_array" + Partner360LibraryApplication.getUserInfoBean().getUserId() + "_" + Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId(), GsonUtil.listToString(appUpdateArray));
    }

    public static ArrayList<PortalItemBean> getDownLoadArray() {
        // The "[]" default means an unset key is parsed as an empty JSON array.
        return GsonUtil.stringToList(getPreference("partner_download_array" + Partner360LibraryApplication.getUserInfoBean().getUserId() + "_" + Partner360LibraryApplication.getUserInfoBean().getDefaultTenantId(), "[]"), PortalItemBean.class);
    }

    public static String getUserAgent(Context context) {
        if (context == null) {
            PhX.log().e(TAG, "getUserAgent context is null");
            return "";
        }

        // Appends the app's user_agent string, the package version, "/" and the device type to the
        // WebView default user agent.
        String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        StringBuilder sb = new StringBuilder();
        sb.append(defaultUserAgent).append(context.getString(R.string.user_agent)).append(
                getPackageVersion(context)).append("/").append(PhoneUtils.INSTANCE.getDeviceType());
        return sb.toString();
    }

    /**
     * Returns "" when the package cannot be found.
     */
    public static String getPackageVersion(Context context) {
        String version = "";
        PackageManager pm = context.getPackageManager();
        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Lists only the plain files directly inside the directory, without recursing. A trailing
     * separator is added first, and a missing path or a non-directory gives an empty list.
     */
    public static List<File> getFilesInDirectory(String downLoadPath) {
        List<File> downLoadFiles = new ArrayList<>();
        String separator = File.separator;
        if (!downLoadPath.endsWith(separator)) {
            downLoadPath += separator;
        }
        File downLoadDirectory = new File(downLoadPath);
        if (!downLoadDirectory.exists() || !downLoadDirectory.isDirectory()) {
            return downLoadFiles;
        }
        File[] files = downLoadDirectory.listFiles();
        for (File f : files) {
            if (f.isFile()) {
                downLoadFiles.add(f);
            }
        }
        return downLoadFiles;
    }

    /**
     * 过滤登录用户列表，文件用来登录账号下拉列表
     *
     * @param userInfoBean 用户信息
     */
    public static void updateUserList(UserInfoBean userInfoBean) {
        // Merges the user into the saved "PARTNER360_USER_LIST". An entry with the same userId is
        // replaced, but its saved password is copied onto the incoming bean first; a new user is
        // appended. If several entries share the id, the last of them is the one replaced.
        String userListStr = getPreference("PARTNER360_USER_LIST", "[]");
        List<UserInfoBean> userInfoList = new ArrayList<>();
        if (!StringUtils.isEmpty(userListStr)) {
            userInfoList.addAll(GsonUtil.stringToList(userListStr, UserInfoBean.class));
            int index = -1;
            for (int i = 0; i < userInfoList.size(); i++) {
                if (userInfoBean.getUserId().equals(userInfoList.get(i).getUserId())) {
                    index = i;
                    userInfoBean.setPwd(userInfoList.get(i).getPwd());
                }
            }
            // 用户信息已保存过，直接覆盖
            if (index != -1) {
                userInfoList.set(index, userInfoBean);
            } else {
                userInfoList.add(userInfoBean);
            }
        }
        updatePreference("PARTNER360_USER_LIST", GsonUtil.userListToString(userInfoList));
    }

    /**
     * 校验账号密码，和下拉列表的文件一致，则登陆成功
     *
     * @param userName 用户账号
     * @param pwd 密码
     * @param context 上下文
     * @return 返回检查结果
     */
    public static boolean checkIsUser(Context context, String userName, String pwd) {
        // Walks the saved list in order, and the first entry whose account matches, ignoring case,
        // decides the result. With the right password, that entry becomes the current user and the
        // method returns true; otherwise it shows the password-error toast. When no account
        // matches, it shows the network-error toast and returns false.
        String usarListStr = getPreference("PARTNER360_USER_LIST", "[]");
        List<UserInfoBean> userInfoList = GsonUtil.stringToList(usarListStr, UserInfoBean.class);
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userName.equalsIgnoreCase(userInfoList.get(i).getUserAccount())
                    && pwd.equals(userInfoList.get(i).getPwd())) {
                setUserInfo(userInfoList.get(i));
                return true;
            } else if (userName.equalsIgnoreCase(userInfoList.get(i).getUserAccount())
                    && !pwd.equals(userInfoList.get(i).getPwd())) {
                showToast(context, R.string.app_pwd_error);
                return false;
            }
        }
        showToast(context, R.string.app_network_error);
        return false;
    }

    /**
     * 校验路径是否位于当前环境目录下
     */
    public static boolean validatePath(Context context, String path) throws IOException {
        // Canonicalizing both paths resolves ".." and symbolic links before the comparison. The
        // separator suffix stops a sibling such as "/env2" from passing as a child of "/env".
        String envPath = new File(PortalConstant.getEnvPath(context)).getCanonicalPath();
        String canonicalPath = new File(path).getCanonicalPath();
        return canonicalPath.equals(envPath) || canonicalPath.startsWith(envPath + File.separator);
    }

    public static void updateTenantArray(String tenantId) {
        // The key suffix is the user id from the persisted user, which is dereferenced here, so a
        // user must be stored first.
        updatePreference("partner_tenant_array" + getUserInfo().getUserId(), tenantId);
    }

    public static String getTenantString() {
        return getPreference("partner_tenant_array" + getUserInfo().getUserId());
    }

    public static UserInfoBean getUserInfo() {
        String userStr = getPhXShare().getString("partner_user_info");

        // An empty stored string, for example after clearUseInfo, yields null.
        if (!userStr.isEmpty()) {
            return GsonUtil.stringToBean(userStr, UserInfoBean.class);
        }
        return null;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            String userJsonStr = GsonUtil.beanToString(userInfo);
            getPhXShare().put("partner_user_info", userJsonStr);
        }
    }

    /**
     * 对互联网地址试图切换为https
     *
     * @param url 需要切换的URL
     * @return 切换结果
     */
    public static String getHttpUrl(String url) {
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        return url;
    }

    /**
     * 检查广告跳转链接是否正确 video://path
     *
     * @param adUrl 跳转链接
     * @return 是否存在
     */
    public static boolean checkAdUrl(String adUrl) {
        // Accepts only the http, https, video, product and productvideo schemes; null or empty
        // input is logged and rejected.
        if (adUrl == null || TextUtils.isEmpty(adUrl)) {
            PhX.log().e(TAG, "checkAdUrl: params error!");
            return false;
        }

        if (adUrl.startsWith("https://") || adUrl.startsWith("http://") || adUrl.startsWith("video" + "://") || adUrl.startsWith("product" + "://") || adUrl.startsWith("productvideo" + "://")) {
            return true;
        }
        return false;
    }

    /**
     * 公共获取cookie方法
     *
     * @return 返回cookie 值
     */
    public static String getCookie() {
        // Appends ";userNo=<userId>" to the CookieManager cookie only when a user is persisted.
        String cookie = "";
        if (getUserInfo() != null) {
            cookie = ";userNo=" + getUserInfo().getUserId();
        }
        return CookieManager.INSTANCE.getCookie() + cookie;
    }

    /**
     * Rewrites the two listed hosts to the image proxy path, then applies getHttpUrl; null is
     * returned unchanged.
     */
    public static String checkToUmagUrl(String iconUrl) {
        if (iconUrl != null) {
            if (iconUrl.contains("//ext-beta.portal.example/")) {
                iconUrl = iconUrl.replace("//ext-beta.portal.example/",
                        "//proxy-uat.portal.example/mcloud/umag/ProxyForImage/ext_beta_exp/");
            }

            if (iconUrl.contains("//uat.portal.example/")) {
                iconUrl = iconUrl.replace("//uat.portal.example/",
                        "//proxy-uat.portal.example/mcloud/umag/ProxyForImage/ext_beta_exp/");
            }

            iconUrl = getHttpUrl(iconUrl);
        }

        return iconUrl;
    }

    /**
     * 获得当前进程的名字
     *
     * @param context context
     * @return 进程名称
     */
    public static String getCurProcessName(Context context) {
        // Looks up this process's pid in the running-process list and returns null when it is not
        // found.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String getVersionName(Context context) {
        // The class lock makes the lookup run once across threads. If the package lookup fails,
        // sVersionName stays null, null is returned and the next call tries again.
        synchronized (CommonUtils.class) {
            if (sVersionName == null) {
                String temp = "1.0.0";
                try {
                    temp = context.getApplicationContext()
                            .getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionName;
                    sVersionName = (temp != null) ? temp : "1.0.0";
                } catch (PackageManager.NameNotFoundException e) {
                    PhX.log().d(TAG, e.getMessage());
                }
            }
        }
        return sVersionName;
    }

    public static String escapeJson(String text) {
        String escaped = StringEscapeUtils.escapeJson(text);
        // Undoes the escaping of double quotes only, so '"' comes back unescaped while other
        // escapes produced by escapeJson remain.
        return escaped.replace("\\\"","\"");
    }

    /**
     * 将cookie拆分为列表，可选过滤ExpToken
     *
     * @param cookie cookie内容
     * @param hasExpToken 为true时过滤掉ExpToken
     * @return 返回cookie列表
     */
    public static List<String> getCookieList(String cookie, boolean hasExpToken) {
        // Splits on ";" without trimming, so entries keep their leading spaces. When hasExpToken
        // is true, entries whose trimmed text starts with "ExpToken=" are dropped; null or empty
        // input gives an empty list.
        List<String> cookieList = new ArrayList<>();
        if (!TextUtils.isEmpty(cookie)) {
            String[] cookies = cookie.split(";");
            for (int i = 0; i < cookies.length; i++) {
                String temp = cookies[i];
                if (hasExpToken) {
                    if (!temp.trim().startsWith("ExpToken=")) {
                        cookieList.add(temp);
                    }
                } else {
                    cookieList.add(temp);
                }
            }
        }
        return cookieList;
    }
}
