/*
 * Parses a JSON access configuration into AccessEntry records and caches them in a static map. The
 * first lookup triggers parsing and later lookups read the cache. Each top-level key holds an
 * object with domain, desc and optional ip arrays.
 */
package com.huawei.byod.sdk.server;

import android.content.Context;

import com.huawei.byod.util.AccessSourceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 域名ip解析
 */
public class AccessEntryFactory {
	public static Map<String, AccessEntry> accessEntryMap = null;

	/**
	 * A null parse result leaves the cache null, so the next call parses again.
	 */
	public static AccessEntry getAccessEntry(Context context, String domain) {
		if (accessEntryMap == null) {
			accessEntryMap = parseEntry(context);
			if (accessEntryMap != null) {
				return accessEntryMap.get(domain);
			}
			return null;
		}
		return accessEntryMap.get(domain);
	}

	/**
	 * Returns null both when the key is missing, because getJSONArray throws and the exception is
	 * caught, and when the array is empty.
	 */
	public static String[] getIpArray(JSONObject domianObj, String key) {
		String[] ipArray = null;
		try {
			JSONArray jsIpArray = domianObj.getJSONArray(key);
			int backipLen = jsIpArray.length();
			if (backipLen > 0) {
				ipArray = new String[backipLen];
				for (int i = 0; i < backipLen; i++) {
					ipArray[i] = jsIpArray.getString(i);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ipArray;
	}

	public static Map<String, AccessEntry> parseEntry(Context context) {
		String resultString = AccessSourceUtil.loadAccess(context);
		try {
			// If the text is not a JSON object this throws before the map is replaced, so the
			// earlier cache is returned, which is null on first use.
			JSONObject jsObjsMap = new JSONObject(resultString);
			accessEntryMap = new HashMap<String, AccessEntry>();
			Iterator<String> iterator = jsObjsMap.keys();
			
			// Each object key is stored as the entry's ip and also used as the map key. An entry
			// missing its domain or desc is skipped, and the remaining entries are still parsed.
			while (iterator.hasNext()) {
				// A key whose value is not an object throws below and stops the loop, leaving only
				// the entries parsed before it.
				String key = iterator.next();
				// 解析域名以及备用ip
				JSONObject domianObj = jsObjsMap.getJSONObject(key);
				// 备份ip
				String[] backips = getIpArray(domianObj, "backips");
				// 区域ip
				String[] backareas = getIpArray(domianObj, "backarea");
				// 域名
				String domain = domianObj.optString("domain", null);
				// 备注
				String desc = domianObj.optString("desc", null);
				if (domain == null || desc == null) {
					continue;
				}
				AccessEntry entry = new AccessEntry(key, domain, backips,
						backareas, desc);
				accessEntryMap.put(key, entry);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return accessEntryMap;
	}
}
