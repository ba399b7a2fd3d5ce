/*
 * Decides for each host whether traffic goes through WeAccess, using two pairs of case-insensitive
 * pattern lists. The policy lists are static and are built from a JSON document that can be kept
 * in shared preferences. The app lists belong to the singleton instance and are filled through
 * setExceptionAddressList. The JSON text goes from savePolicyWhiteBlackList into storage, comes
 * back through initPolicyWhiteBlackList, and is parsed by setWhiteBlackList, which compiles each
 * list into a single pattern. isWeAccess checks the policy lists first unless both exist and are
 * empty, and otherwise falls back to defaultUseProxy, a static flag that both white-list setters
 * turn off.
 */
package com.huawei.mobile.weaccess.policy;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeaccessFilter {
    public static final String CACHE_FILE = "white_black_file";
    public static final String CONTENT = "content";
    /**
     * Set only by the String overload of updateBlackWhiteListVersion and separate from the int
     * version returned by getnBlackWhiteListVersion.
     */
    public static String policyBlackWhiteListVersion;
    public List<Pattern> blackAddressList = new ArrayList<>();
    public List<Pattern> whiteAddressList = new ArrayList<>();
    public static WeaccessFilter instance;
    /**
     * Null until the matching policy update runs; isWeAccess treats a null list differently from
     * an empty one.
     */
    public static List<Pattern> policyBlackAddressList;
    public static List<Pattern> policyWhiteAddressList;
    /**
     * Taken from the JSON "version" field; -1 means no version has been loaded.
     */
    public static int nPolicyBlackWhiteListVersion = -1;

    //strategy的域名
    public static final String GATEWAY_ALIAS = "strategy.weaccess.example";

    public static String TAG = "WeaccessFilter";

    //如果找不到指定的规则，设置默认的路由模式：true: 默认走weAccess，false：默认不走weAccess。
    public static boolean defaultUseProxy = true;

    public static int getnBlackWhiteListVersion() {
        return nPolicyBlackWhiteListVersion;
    }

    /**
     * Lazily creates the single instance that holds the app lists; the policy lists are static and
     * shared whatever the instance.
     */
    public static WeaccessFilter getInstance() {
        if (instance == null) {
            instance = new WeaccessFilter();
        }
        return instance;
    }

    /**
     * 加载本地保存的规则名单
     */
    public static void initPolicyWhiteBlackList(Context context) {
        if (context == null) {
            WeaccessLog.error(TAG,"initPolicyWhiteBlackList error: context is null.");
            return;
        }
        SharedPreferencesUtil.Preference sharedPreference = SharedPreferencesUtil.getInstance(context, CACHE_FILE);
        // Returns null when nothing has been saved, in which case setWhiteBlackList logs and
        // leaves every list unchanged.
        String content = sharedPreference.getString(CONTENT, null);
        setWhiteBlackList(content);
    }

    public static void savePolicyWhiteBlackList(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            WeaccessLog.error(TAG,"savePolicyWhiteBlackList error: context or content is null.");
            return;
        }
        SharedPreferencesUtil.Preference sharedPreference = SharedPreferencesUtil.getInstance(context, CACHE_FILE);
        // Only a successful commit is logged; a failed commit is silent.
        boolean ret = sharedPreference.commitString(CONTENT, content);
        if (ret) {
            WeaccessLog.info(TAG,"savePolicyWhiteBlackList success");
        }
    }

    public static void setWhiteBlackList(String content) {
        if (content == null) {
            WeaccessLog.error(TAG,"setWhiteBlackList error: content is null.");
            return;
        }
        try {
            // Expected shape: an object with arrays under "whilelist" and "blacklist" and an int
            // "version", for example {"whilelist":["a.example","*.b.com"],"version":3}.
            JSONObject jsonObject = new JSONObject(content);
            // The white list is read from the key spelled "whilelist" exactly as here; a document
            // without that key leaves the white policy list as it was.
            String strAddrWhite = jsonObject.optString("whilelist");
            String strAddrBlack = jsonObject.optString("blacklist");
            int nVersion = jsonObject.optInt("version", -1);

            // optString returns "" for a missing key
            if (!TextUtils.isEmpty(strAddrWhite)) {
                // The array text from optString is parsed again and joined with ';', so
                // ["a.example","*.b.com"] becomes "a.example;*.b.com" before it is compiled.
                JSONArray strWhiteArray = new JSONArray(strAddrWhite);
                // An empty array skips the update, so the previous policy list stays in force.
                if (strWhiteArray.length() > 0) {
                    StringBuilder strWhite = new StringBuilder();
                    for (int i = 0; i < strWhiteArray.length(); i++) {
                        strWhite.append(strWhiteArray.getString(i));
                        if (i != strWhiteArray.length() - 1) {
                            strWhite.append(";");
                        }
                    }
                    updateWhiteListByPolicy(strWhite.toString());
                }
            }
            if (!TextUtils.isEmpty(strAddrBlack)) {
                JSONArray strBlackArray = new JSONArray(strAddrBlack);
                if (strBlackArray.length() > 0) {
                    StringBuilder strBlack = new StringBuilder();
                    for (int i = 0; i < strBlackArray.length(); i++) {
                        strBlack.append(strBlackArray.getString(i));
                        if (i != strBlackArray.length() - 1) {
                            strBlack.append(";");
                        }
                    }
                    updateBlackListByPolicy(strBlack.toString());
                }
            }
            // The stored version changes only when the document carries one.
            if (-1 != nVersion) {
                updateBlackWhiteListVersion(nVersion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            WeaccessLog.error(TAG,"setWhiteBlackList exception:" + e.getMessage());
        }
    }

    public static void updateWhiteListByPolicy(String strAddrWhite) {
        if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG,"isWeAccess: Policy WhiteList=" + strAddrWhite);
        }

        // A fresh list replaces the old one before parsing, so blank input or a pattern that fails
        // to compile leaves an empty list, not the previous one.
        policyWhiteAddressList = new ArrayList<>();
        if (strAddrWhite != null && !strAddrWhite.trim().isEmpty()) {
            // The three replacements run in this order so that the '.' in the ".*" produced for
            // '*' is not escaped; "a.example;*.b.com" becomes "a\.example|.*\.b\.com" and must
            // match the whole host.
            String exceptionRegex = strAddrWhite.replace(";", "|").replace(".", "\\.").replace("*", ".*");
            try {
                Pattern p = Pattern.compile(exceptionRegex, Pattern.CASE_INSENSITIVE);
                policyWhiteAddressList.add(p);
            } catch (PatternSyntaxException ex) {
                WeaccessLog.error(TAG,"isMAccess: exceptionAddressPattern compile Exception:" + ex);
                return;
            }
        } else {
            WeaccessLog.error(TAG,"isWeAccess: exceptionAddress is null");
        }

        if (!policyWhiteAddressList.isEmpty()) {
            // After a white list is loaded, hosts that match neither policy list are not sent
            // through WeAccess.
            defaultUseProxy = false;
        }
    }

    public static void updateBlackListByPolicy(String strAddrBlack) {
        if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG,"isWeAccess: Policy BlackList=" + strAddrBlack);
        }

        // Unlike the white list, loading a black list does not change defaultUseProxy.
        policyBlackAddressList = new ArrayList<>();
        if (strAddrBlack != null && !strAddrBlack.trim().isEmpty()) {
            String exceptionRegex = strAddrBlack.replace(";", "|").replace(".", "\\.").replace("*", ".*");
            try {
                Pattern p = Pattern.compile(exceptionRegex, Pattern.CASE_INSENSITIVE);
                policyBlackAddressList.add(p);
            } catch (PatternSyntaxException ex) {
                WeaccessLog.error(TAG,"isWeAccess: exceptionAddressPattern compile Exception:" + ex);
                return;
            }
        } else {
            WeaccessLog.error(TAG,"isWeAccess: exceptionAddress is null");
        }
    }

    public static void updateBlackWhiteListVersion(int policyWBListVersion) {
        nPolicyBlackWhiteListVersion = policyWBListVersion;
    }

    public static void updateBlackWhiteListVersion(String policyWBListVersion) {
        WeaccessFilter.policyBlackWhiteListVersion = policyWBListVersion;
    }

    public boolean isWeAccess(String host) {
        WeaccessLog.debug(TAG,"isWeAccess: host =" + host);

        // Null, blank and "about:blank" hosts never use WeAccess.
        if (host == null || host.trim().length() == 0 || "about:blank".equals(host)) {
            // do not use weaccess when host is null or blank
            WeaccessLog.debug(TAG,"isWeAccess: host is null");
            return false;
        }

        // The policy endpoint host is routed through WeAccess before any list is consulted.
        if (host.equalsIgnoreCase(GATEWAY_ALIAS)) {
            //所有的策略相关的请求走WeAccess
            return true;
        }

        // The app lists are used when both policy lists are null or both are empty. In every other
        // case the policy decides, even when one policy list is null and the other empty, which
        // leaves only defaultUseProxy.
        if (policyBlackAddressList != null || policyWhiteAddressList != null) {
            if ((policyBlackAddressList != null && policyBlackAddressList.isEmpty()) && (policyWhiteAddressList != null && policyWhiteAddressList.isEmpty())) {
                // both policy lists are empty: fall back to the app lists below
            } else {
                return isWeAccessByPolicy(host);
            }
        }

        // The black list is checked before the white list, so a host that matches both does not
        // use WeAccess.
        for (Pattern pe : blackAddressList) {
            if (pe.matcher(host).matches()) {
                WeaccessLog.debug(TAG,"isWeAccess: match app blacklist, not use weaccess");
                return false;
            }
        }

        for (Pattern pe : whiteAddressList) {
            if (pe.matcher(host).matches()) {
                WeaccessLog.debug(TAG,"isWeAccess: match app whitelist, use weacess");
                return true;
            }
        }

        WeaccessLog.debug(TAG,"isWeAccess: use default " + defaultUseProxy);
        return defaultUseProxy;
    }

    /**
     * Follows the same black-before-white order as the app lists; a null list is skipped, not
     * treated as a non-match.
     */
    private boolean isWeAccessByPolicy(String host) {
        if (policyBlackAddressList != null) {
            for (Pattern pe : policyBlackAddressList) {
                if (pe.matcher(host).matches()) {
                    WeaccessLog.debug(TAG,"isWeAccess: match policy blacklist, not use weaccess");
                    return false;
                }
            }
        }

        if (policyWhiteAddressList != null) {
            for (Pattern pe : policyWhiteAddressList) {
                if (pe.matcher(host).matches()) {
                    WeaccessLog.debug(TAG,"isWeAccess: match policy whitelist, use weaccess");
                    return true;
                }
            }
        }
        WeaccessLog.debug(TAG,"isWeAccess: use default " + defaultUseProxy);
        return defaultUseProxy;
    }

    /**
     * Adds one compiled pattern per call, so repeated calls accumulate. Blank input adds nothing
     * and returns true; false means the converted regex did not compile.
     */
    public boolean setExceptionAddressList(boolean isBlack, String exceptionAddress) {
        // null means no additional rules
        if (exceptionAddress == null || exceptionAddress.trim().isEmpty()) {
            return true;
        }

        String strRegex = exceptionAddress.replace(";", "|").replace(".", "\\.").replace("*", ".*");
        Pattern p;
        try {
            p = Pattern.compile(strRegex, Pattern.CASE_INSENSITIVE);
        } catch (Exception ex) {
            return false;
        }

        if (isBlack) {
            blackAddressList.add(p);
            WeaccessLog.debug(TAG,"init black list success");
        }else {
            whiteAddressList.add(p);
            WeaccessLog.debug(TAG,"init white list success");
            // isBlack is false in this branch, so adding an app white list switches the default
            // off, matching updateWhiteListByPolicy.
            defaultUseProxy = isBlack;
        }
        return true;
    }
}
