package com.huawei.it.rms;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.microsoft.aad.adal.CacheKey;
import com.microsoft.aad.adal.ITokenCacheStore;
import com.microsoft.aad.adal.TokenCacheItem;
import com.microsoft.aad.adal.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/** 
 * 提供保存认证Token的方法
 * 提供安全中心获取和保存RMS密码的接口
 */
public class MDMTokenStore implements ITokenCacheStore {

	/**
	 * Preference group shared by token entries, the "RMS:" password entries and the "LASTUSER:"
	 * marker.
	 */
	public static final String TAG = "MDMTokenStore";
	
	public static final int TOKEN_VALIDITY_WINDOW = 10;
	
	public static final String RMSSDKGroup = "BYODRMSSDKGroup";
	
	public static final String ADUSERGROUP = "BYODRMSSDKGroupUser";
	
	// 数据库名称，当前用户改变的时候，需要删除之前user的数据库
	public static final String RMSDATABASENAME = "rmssdktestDB";
	
	public SharedPreferences sharedPreferences;
	public Gson mGson = new Gson();
	
	public Context context;
	public String userName;
	public String domain;
	// 获取当前分区的ad域名
	public String envDomain;
	
	/**
	 * All three arguments are required. The constructor may delete the local database through
	 * checkUser.
	 */
	public MDMTokenStore(Context context, String userName, String domain) {
		if (context == null || userName == null || domain == null) {
			throw new IllegalArgumentException("MDMTokenStore constructor param can not be null");
		}
		this.context = context;
		this.sharedPreferences = context.getSharedPreferences(RMSSDKGroup, Context.MODE_PRIVATE);
		if (this.sharedPreferences == null) {
			throw new RuntimeException("Cannot get sharedPreferences from context");
		}
		this.userName = userName;
		this.domain = domain;
		checkUser(userName, domain);
	}
	
	// The name after the first backslash; a backslash at position 0 is kept.
	private static String withoutDomain(String name) {
		int idx = name.indexOf("\\");
		return idx > 0 ? name.substring(idx + 1) : name;
	}

	// 检查当前登陆用户和上次登陆用户不一致或域名不是当前环境域名时，删除数据库
	private void checkUser(String userName, String domain) {
		if (domain.equalsIgnoreCase(environmentDomain())) {
			// The default is the current name itself, so a first run with no "LASTUSER:" entry
			// counts as the same user and keeps the database.
			String currentUserName = withoutDomain(userName);
			String lastUserName = sharedPreferences.getString("LASTUSER:", currentUserName);
			if (lastUserName != null && !lastUserName.equalsIgnoreCase(currentUserName) && context != null) {
				// 用户可能已变化，删除数据库
				Log.i(TAG,"user changed,delete database");
				context.deleteDatabase(RMSDATABASENAME);
			}
		} else {
			if (context != null) {
				// 用户可能已变化，删除数据库
				Log.i(TAG,"user changed,delete database");
				context.deleteDatabase(RMSDATABASENAME);
			}
		}
	}
	
	/**
	 * Every String value in the group is tried as a TokenCacheItem. Non-String values, and strings
	 * Gson rejects, are silently left out of the map.
	 */
	private Map<String, TokenCacheItem> getAllTokens() {
		Map<String, ?> all = sharedPreferences.getAll();
		HashMap<String, TokenCacheItem> tokens = new HashMap<String, TokenCacheItem>();
		Set<?> entries = all.entrySet();
		for (Object cursor : entries) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, ?> mapEntry = (java.util.Map.Entry<String, ?>) cursor;
			
			Object value = mapEntry.getValue();
			if (value instanceof String) {
				String json = String.class.cast(mapEntry.getValue());
				try {
					TokenCacheItem tci = mGson.fromJson(json, TokenCacheItem.class);
            		tokens.put(mapEntry.getKey(), tci);
				} catch (Exception e) {}
			}
		}
		return tokens;
	}
	
	/**
     * Gives the time used for checking validity of stored AccessToken.
     * The value should be longer than network delay and
     * shorter than minimum validity periods of AccessTokens.
     *
     * @return The time those resources should be valid relative to;
     * 现在的时间再加10秒就是有效token的判断时间
     */
	public static Calendar getTokenValidityTime() {
        // Example: at 12:00:00 this returns 12:00:10, so a token expiring at 12:00:05 already
        // counts as expiring.
        Calendar validTime = Calendar.getInstance();
        validTime.add(Calendar.SECOND, TOKEN_VALIDITY_WINDOW);
        
        return validTime;
    }
	
    /**
     * Indicate whether the date is about to expire in a short period,
     * so that time to refresh AccessToken before actual expiration.
     *
     * @param date The Date to check;
     *             - 如果这个日期小于当前时间+10秒的时间，我们认为已经无效了
     * @return Whether it is about to expire;
     */
    private boolean isAboutToExpire(Date date) {
        Calendar validTime = getTokenValidityTime();
        // A token with no expiry date is never reported as about to expire.
        return date != null && date.before(validTime.getTime());
    }
    
	public void clearTokensForUser(String userId) {
		Iterator<TokenCacheItem> allValues = getTokensForUser(userId).iterator();
		while (allValues.hasNext()) {
			TokenCacheItem cursor = allValues.next();
			UserInfo userInfoIt = cursor.getUserInfo();
			
			// Entries are removed under the key CacheKey rebuilds from the item, not under the
			// preference key they were read from.
			if (userInfoIt != null && 
					userInfoIt.getUserId().equalsIgnoreCase(userId)) {
				removeItem(CacheKey.createCacheKey(cursor));
			}
		}
	}
	
	public boolean contains(String item) {
		if (item == null) {
            throw new IllegalArgumentException("key");
        }
		
		boolean ret = false;
		ret = sharedPreferences.contains(item);
		
		return ret;
	}

	public String environmentDomain() {
		if (this.context == null) {
			return "";
		}
		// 读取配置文件，分为UAT环境和生产环境
		if (envDomain == null) {
			Properties properties = new Properties();
			InputStream in = null;
			try {
				// The UAT or production properties file is chosen by this flag, read once per
				// instance.
				if (AadRMSUtils.isUatVersion) {
					in = this.context.getAssets().open("conf_uat.properties");
				} else {
					in = this.context.getAssets().open("conf_pro.properties");
				}
				properties.load(in);
				envDomain = properties.getProperty("ad_domain");
			} catch (Exception e) {
				Log.e(TAG, "Error in load environment properites", e);
			} finally {
				properties = null;
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Log.e(TAG, "Error in close environment properites", e);
					}
				}
			}
		}
		return envDomain;
	}
	
	public Iterator<TokenCacheItem> getAll() {
		return getAllTokens().values().iterator();
	}
	
	public Context getContext() {
		return context;
	}
	
	public String getDomain() {
		if (this.context == null) {
			return "";
		}
		return domain;
	}

	 /**
     * Finds the TokenCacheItem with the specified key, and return the item.
     * Returns null, if it cannot find the item with the key.
     *
     * @param key The String that is the key to find the item;
     * @return A TokenCacheItem data;
     */
	@Override
	public TokenCacheItem getItem(String key) {
		Log.i(TAG, "getItem:"+key);
		TokenCacheItem ret = null;
		if (key == null) {
            throw new IllegalArgumentException("key");
        }
		String json = null;
		try {
			// A read failure is logged and treated like a missing key.
			json = sharedPreferences.getString(key, null);
		} catch (Exception e) {
			Log.e(TAG, "getItem from RMSSDKGroup error");
		}
		
		// A missing or empty value gives null rather than an exception.
		if (!TextUtils.isEmpty(json)) {
			Log.i(TAG,"TokenCacheItem found");
			ret = mGson.fromJson(json, TokenCacheItem.class);
		}
		return ret;
	}
	
	 /**
     * 从安全中心拿到密码，自己取密码， 密码取出的规则是在前面加"RMS:"，然后加上后台用户名（小写），
     * "RMS:"为密码重新加密的前缀标识
     * 
     * @return 安全中心保存的RMSSDK加密的密码
     */
	public String getPassword() {
		if (this.context == null) {
			return "";
		}
		String sectcptStr = null;
		// Example: user "Alice" is looked up under "RMS:alice". Returns null when no entry exists.
		String rmsUserName = withoutDomain(userName.toLowerCase());
		String key = "RMS:" + rmsUserName;
		
		Log.d(TAG, "Get " + key);
		String item = sharedPreferences.getString(key, null);
		if (item != null) {
			sectcptStr = EncryptTool.decodeAndDecrypt(item);
		}
		return sectcptStr;
	}

    /**
     * Returns the ArrayList of TokenCacheItems 
     * that will be expired in less than 10 sec from now.
     *
     * @return ArrayList of TokenCacheItems;
     */
	public ArrayList<TokenCacheItem> getTokensAboutToExpire() {
		Iterator<TokenCacheItem> allValues = getAll();
		ArrayList<TokenCacheItem> list = new ArrayList<TokenCacheItem>();
		while (allValues.hasNext()) {
			TokenCacheItem cursor = allValues.next();
			if (isAboutToExpire(cursor.getExpiresOn())) {
				list.add(cursor);
			}
		}
		return list;
	}
	
    /**
     * Returns the list of TokenCacheItems issued for 
     * the supplied resource.
     *
     * @param resource The resource;
     * @return ArrayList of TokenCacheItems;
     */
	public ArrayList<TokenCacheItem> getTokensForResource(String resource) {
		Iterator<TokenCacheItem> allValues = getAll();
		ArrayList<TokenCacheItem> list = new ArrayList<TokenCacheItem>();
		while (allValues.hasNext()) {
			TokenCacheItem cursor = allValues.next();
			// Resource match is exact and case-sensitive.
			if (cursor.getResource().equals(resource)) {
				list.add(cursor);
			}
		}
		return list;
	}
	
	/**
     * Returns the list of TokenCacheItems issued for
     * the supplied user. 
     *
     * @param userId The userId;
     * @return ArrayList of TokenCacheItems;
     */
	public ArrayList<TokenCacheItem> getTokensForUser(String userId) {
		Iterator<TokenCacheItem> allValues = getAll();
		ArrayList<TokenCacheItem> list = new ArrayList<TokenCacheItem>();
		while (allValues.hasNext()) {
			TokenCacheItem cursor = allValues.next();
			UserInfo userInfoIt = cursor.getUserInfo();
			// User ids are matched case-insensitively.
			if (userInfoIt != null && userInfoIt.getUserId().equalsIgnoreCase(userId)) {
				list.add(cursor);
			}
		}
		return list;
	}
	
	public HashSet<String> getUniqueUsersWithTokenCache() {
		Iterator<TokenCacheItem> allItems = getAll();
		HashSet<String> users = new HashSet<String>();
		while (allItems.hasNext()) {
			TokenCacheItem item = allItems.next();
			UserInfo userInfoIt = item.getUserInfo();
			// Ids are kept as stored, so ids differing only in case appear separately.
			if (userInfoIt != null && !users.contains(userInfoIt.getUserId())) {
				users.add(userInfoIt.getUserId());
			}
		}
		return users;
	}
	
	public String getUserName() {
		if (this.context == null) {
			return "";
		}
		return userName;
	}
	
	/**
     * Removes all TokenCacheItems from the cache.
     */
	public void removeAll() {
		Set<String> keys = getAllTokens().keySet();
		Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
            // Each key is removed and committed separately. An interrupted loop leaves the rest in
            // place.
            sharedPreferences.edit().remove(i.next()).commit();
        }
	}
	
	 /**
     * Remove the item with the specified the key.
     *
     * @param key The String that is the key to find the item;
     */
	@Override
	public void removeItem(String key) {
		if (key == null) {
            throw new IllegalArgumentException("key");
        }
		
		sharedPreferences.edit().remove(key).commit();
	}
	
	 /**
     * RMSSDK用重新加密过的用户后台密码保存到安全中心，提供给后续获取token的时候使用，保存时的key规则为:
     * "RMS:" + userName
     * 其中userName为小写的用户名，去掉"\"及其之前的部分
	 * @param username  当前登陆用户名
	 * @param encryptPwd	   经过RMSsdk加密提供的后台密码
	 */
	public void savePassword(final String username, final String encryptPwd) {
		if (this.context == null) {
			return;
		}
		// Runs before "LASTUSER:" is updated, so it compares the new name with the previous user
		// and may delete the database even when nothing is saved.
		checkUser(username, domain);
		// An empty password stores nothing and leaves "LASTUSER:" unchanged.
		if (TextUtils.isEmpty(encryptPwd)) {
			Log.i(TAG,"savePassword return , password is null!");
			return;
		}
		
		String reencryptStr = EncryptTool.encryptAndEncode(encryptPwd);

		// Example: "DOMAIN\Alice" becomes "alice".
		String rmsUserName = withoutDomain(username.toLowerCase());
		
		String key = "RMS:" + rmsUserName;
		Log.d(TAG, "Save " + key);
		sharedPreferences.edit().putString(key, reencryptStr).commit();
		
		// Stores the stripped, lowercased name. checkUser compares it case-insensitively with the
		// next login name.
		sharedPreferences.edit().putString("LASTUSER:", rmsUserName).commit();
	}
	
	/**
     * Saves the TokenCacheItem with the specified key.
     * Replaces the value if the item already exists.
     *
     * @param key The String that represents the key of the item;
     * @param item The TokenCacheItem to be added;
     */
	@Override
	public void setItem(String key, TokenCacheItem item) {
		Log.i(TAG,"setItem:"+key);
		if (key == null) {
            throw new IllegalArgumentException("key");
        }
		if (item == null) {
            throw new IllegalArgumentException("item");
        }
		
		String json = mGson.toJson(item);
		sharedPreferences.edit().putString(key, json).commit();
		Log.e(RMSSDKGroup,key);
	}
}
