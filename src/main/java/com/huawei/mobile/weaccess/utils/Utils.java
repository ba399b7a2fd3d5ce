package com.huawei.mobile.weaccess.utils;

import com.huawei.mobile.weaccess.log.WeaccessLog;

public class Utils {
	/**
	 * 从一个URL中获取主机名称
	 * 
	 * @param url: url
	 * @return String 
	 */
	public static String getHostFromUrl(String url) {
		if (null == url) {
		    WeaccessLog.error("Utils", "getHostFromUrl url null");
		    return null;
		}
		if (url.startsWith("http://")) {
			String hostString = url.substring("http://".length());
			// Replacing the first '?' or '#' with '/' keeps the length unchanged, so indexOf finds
			// the earliest delimiter: "a.com:8080?x=1" gives index 10 and host "a.com:8080".
			int index = hostString.replaceFirst("[?#]", "/").indexOf("/");
			if (-1 != index) {
				hostString = hostString.substring(0, index);
			}
			return hostString;
		} else if (url.startsWith("https://")) {
			String hostString = url.substring("https://".length());
			int index = hostString.replaceFirst("[?#]", "/").indexOf("/");
			if (-1 != index) {
				hostString = hostString.substring(0, index);
			}
			return hostString;
		} else {
			// 也可能没有http/https头，此种情况直接是ip地址
			int index = url.indexOf("/");
            if (-1 != index) {
                url = url.substring(0, index);
            }
			return url;
		}
	}
	
	/**
     * 从一个URL中获取主机名称 去掉port
     * @param url: url
     * @return String
     */
    public static String getHostFromUrlWithoutPort(String url) {
        url = getHostFromUrl(url);
        if (null == url) {
        	WeaccessLog.error("Utils", "getHostFromUrlWithoutPort url null");
            return null;
        }
        // Cuts at the first colon, so "a.com:8080" becomes "a.com".
        int index = url.indexOf(":");
        if (-1 != index) {
            url = url.substring(0, index);
        }
        return url;
    }
}
