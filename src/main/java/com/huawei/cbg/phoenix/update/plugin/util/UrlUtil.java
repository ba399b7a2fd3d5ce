/*
 * Parses a URL string into an UrlEntity holding the text before the first "?" as the base URL and,
 * when a query follows, a map of its key=value pairs. UrlEntity is a plain holder filled by parse;
 * its params stays null unless the input contains "?".
 */
package com.huawei.cbg.phoenix.update.plugin.util;

import java.util.HashMap;
import java.util.Map;

/**
 * url 解析工具类
 */
public class UrlUtil {
    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private UrlUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 解析url.
     *
     * @param urlValue url 值
     * @return 解析后的 url 实体
     */
    public static UrlEntity parse(String urlValue) {
        UrlEntity urlEntity = new UrlEntity();
        if (urlValue == null) {
            return urlEntity;
        }

        // 先去除空格,判断是否多余输入
        urlValue = urlValue.trim();
        if (urlValue.equals("")) {
            return urlEntity;
        }

        // 通过"?"进行切分后, url 只会有两种, 1. 只有baseUrl, 2. 有baseUrl和params
        String[] values = urlValue.split("\\?");

        // 只有baseUrl.
        if (values.length >= 1) {
            urlEntity.setBaseUrl(values[0]);
            if (values.length == 1) {
                return urlEntity;
            }

            // 有params需要转换
            String[] params = values[1].split("&");
            urlEntity.params = new HashMap<>();
            for (String param : params) {
                // Pairs with no "=" or an empty value, such as "b" or "b=", are skipped; for
                // "a=1=2" only "1" is kept, and a repeated key keeps its last value.
                String[] keyValue = param.split("=");
                if (keyValue.length > 1) {
                    urlEntity.params.put(keyValue[0], keyValue[1]);
                }
            }
        }

        return urlEntity;
    }

    /**
     * url 实体类
     */
    public static class UrlEntity {
        private String baseUrl;
        private Map<String, String> params;

        public String getBaseUrl() {
            return baseUrl;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }
}
