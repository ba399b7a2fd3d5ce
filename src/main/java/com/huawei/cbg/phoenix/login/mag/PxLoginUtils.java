/*
 * Works out the base URL the login module talks to. A non-empty "domain" metadata value takes
 * priority. Otherwise the running environment picks a URL: "sit" or "icsl" give SIT, "uat" gives
 * UAT, and any other value gives production. Each of the three helpers then chooses between two
 * configured URLs depending on PxNetworkUtils.isUniportal(). The returned value is always given a
 * trailing slash.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;

public class PxLoginUtils {

    private PxLoginUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取登录模块域名
     *
     * @return 域名地址
     */
    public static String getLoginHostUrl() {
        // 从元数据中获取domain,优先使用此domain
        String domain = PxMetaData.getMetaDataString("domain");
        if (TextUtils.isEmpty(domain)) {
            // 从环境配置中获取
            String requestEnv = PxMetaData.getRunningEnv();
            // Any other environment value, including a missing one, falls through to the
            // production URL.
            if ("sit".equals(requestEnv) || "icsl".equals(requestEnv)) {
                domain = getSitBaseUrl();
            } else if ("uat".equals(requestEnv)) {
                domain = getUatBaseUrl();
            } else {
                domain = getProBaseUrl();
            }
        }
        // Normalises the result so "a/login" becomes "a/login/" while "a/login/" is returned
        // unchanged.
        if (!domain.endsWith("/")) {
            domain = domain + "/";
        }
        return domain;
    }

    private static String getProBaseUrl() {
        if (PxNetworkUtils.isUniportal()) {
            return PhxCoreProperty.getInstance().getLoginBaseUrlPro();
        } else {
            return PhxCoreProperty.getInstance().getLoginBaseUrlProMag();
        }
    }

    private static String getSitBaseUrl() {
        if (PxNetworkUtils.isUniportal()) {
            return PhxCoreProperty.getInstance().getLoginBaseUrlSit();
        } else {
            return PhxCoreProperty.getInstance().getLoginBaseUrlSitMag();
        }
    }

    private static String getUatBaseUrl() {
        if (PxNetworkUtils.isUniportal()) {
            return PhxCoreProperty.getInstance().getLoginBaseUrlUat();
        } else {
            return PhxCoreProperty.getInstance().getLoginBaseUrlUatMag();
        }
    }
}
