/*
 * Produces a device identifier that persists through native storage, rejecting placeholder values
 * and any ID listed in the device_base.xml or device.xml assets. getDeviceId, holding LOCK,
 * reloads that list and stores the option-supplied ID if one is set, then reads the stored ID
 * back. If the stored ID is rejected, it first tries to migrate an ID from the DeviceId shared
 * preferences file. Failing that, it derives a fresh ID up to three times and stores it, trying
 * the option ID, the telephony ID, the ro.serialno system property and then a random UUID in that
 * order. savedDeviceId is a shared static that several methods overwrite. The class also
 * classifies the device by manufacturer and screen size.
 */
package com.huawei.anyoffice.sdk.keyspace;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeviceIdInfo {
    public static final String TAG = "SDK_DeviceInfo";

    public static final String NONEED_SYMBOL = ":";

    public static final String UUID_NONEED_SYMBOL = "-";

    public static final String EMPTY_STR = "";

    /**
     * The IMEI, serial number, Android ID and INVALID_DEVICEID constants are the exact values
     * isRejectedDeviceId refuses.
     */
    public static final String INVALID_DEVICEID_IMEI = "111111111111111";

    /**
     * An ID made only of this character counts as invalid.
     */
    public static final char INVALID_DEVICEID_LETTER = '0';

    public static final String INVALID_DEVICEID_SERIALNO = "0123456789ABCDEF";

    public static final String INVALID_DEVICEID_ANDROIDID = "9774d56d682e549c";

    public static final String INVALID_DEVICEID = "...";

    public static final String HUAWEI_BRAND = "huawei";

    /**
     * NORMAL_DEVICE and CUSTOMIZED_DEVICE are the two results of isHuaweiCustomizationSystem.
     */
    public static final int NORMAL_DEVICE = 0;

    public static final int CUSTOMIZED_DEVICE = 1;

    /**
     * 华为Rom标示符.
     */
    public static String CUSTOMIZATION_ROM_ANYOFFICE_FLAG_VALUE = "anyoffice";

    public static String CUSTOMIZATION_ROM_ANYOFFICE_FLAG_KEY = "ro.hw.customization";

    /**
     * repeatDeviceIDList.
     */
    public volatile static List<String> repeatDeviceIDList = new ArrayList<String>();

    /**
     * Overwritten by equalsSavedDeviceId and savedharedPreferencesId, so it holds the last value
     * read, not necessarily a valid one.
     */
    static public String savedDeviceId = null;

    /**
     * Serialises getDeviceId so that the list reload, the native reads and writes, and
     * savedDeviceId updates do not interleave.
     */
    static public final Object LOCK = new Object();

    /**
     * The native methods are instance methods, so static callers need a DeviceIdInfo object to
     * reach them.
     */
    private native String nativeReadDeviceID();

    private native int nativeSaveDeviceID(String deviceId);

    /**
     * 获取设备ID.
     * 
     * @return 设备ID
     */
    public static String getDeviceId() {
        
        // Every path below returns while holding LOCK, including the early null returns.
        synchronized (LOCK) {
            Context context = SDKContext.getInstance().getAppContext();
            if (null == context) {
                Log.e(TAG, "SDK is not initialized!");
                return null;
            }
            // Reloads the list first, so the repeat-list checks below use the current asset
            // contents.
            initRepeatList();
            DeviceIdInfo deviceInfo = new DeviceIdInfo();
            
            
            // A non-empty option ID is stored before the check, so if it passes the check it is
            // what gets read back and returned.
            String optionDeviceID = SDKContext.getInstance().getOption().deviceID;
            if (!TextUtils.isEmpty(optionDeviceID)) {
                deviceInfo.nativeSaveDeviceID(optionDeviceID);
            }
            // True when the stored ID is rejected or listed as a repeat; otherwise the value just
            // read into savedDeviceId is returned unchanged.
            if (deviceInfo.equalsSavedDeviceId(deviceInfo, true)) {
              
                File sharedFile = null;
                boolean hasDeleteFile = false;
                if (context.getFilesDir() == null) {
                    return null;
                }
                // Builds the path of the file behind getSharedPreferences("DeviceId"), which sits
                // in shared_prefs beside the files directory.
                String sdpath = context.getFilesDir().getParentFile().getAbsolutePath();
                sharedFile = new File(sdpath + "/shared_prefs/" + "DeviceId.xml");
                if (sharedFile.exists()) {
                    // The preference file is deleted whether or not its ID was accepted, so
                    // migration is attempted once.
                    hasDeleteFile = savedharedPreferencesId(context, deviceInfo);
                    if (!sharedFile.delete()) {
                        Log.i(TAG, "delete error!");
                    }
                }
                
                
                if (!hasDeleteFile) {
                    // saveFirstGotDeviceId fails only when getSysDevieId returns INVALID_DEVICEID,
                    // which in practice needs a rejected UUID as well.
                    for (int i = 0; i < 3; i++) {
                        if (deviceInfo.saveFirstGotDeviceId(context)) {
                            break;
                        }
                    }
                    // Re-reads from native storage so the returned value is exactly what was
                    // persisted.
                    savedDeviceId = deviceInfo.nativeReadDeviceID();
                    Log.i("repeat", "deviceid ");
                }
            }
            // A null here becomes INVALID_DEVICEID; callers only see null when the context or the
            // files directory is missing.
            if (null == savedDeviceId) {
                return INVALID_DEVICEID;
            }
            return savedDeviceId;
        }
    }

    /**
     * Stores the first acceptable ID found; returns false without storing anything when none is
     * found.
     */
    private boolean saveFirstGotDeviceId(Context context) {
        String deviceId = getSysDevieId(context);
        if (!deviceId.equals(INVALID_DEVICEID)) {
            nativeSaveDeviceID(deviceId);
            return true;
        }
        Log.e("DeviceIdInfo", "saveFirstGotDeviceId() can not get deviceId cause deviceId"
                + " is null or deviceId is " + INVALID_DEVICEID);
        return false;
    }

    /**
     * 判断是否与指定ID相等.
     * @param deviceInfo 设备信息
     * @param isGlobal 是否需要比较重复ID列表
     * @return 是：出问题的ID；否：不是出问题的ID.
     */
    public static boolean equalsSavedDeviceId(DeviceIdInfo deviceInfo, boolean isGlobal) {
        boolean result = false;

        // Refreshes the shared savedDeviceId from native storage as a side effect, even when the
        // result is false.
        savedDeviceId = deviceInfo.nativeReadDeviceID();
        if (isRejectedDeviceId(deviceInfo, savedDeviceId)) {
            result = true;
        }
        // With isGlobal false, listed repeat IDs are accepted and only the fixed rejection rules
        // apply.
        if (isGlobal) {
            if (result || repeatDeviceIDList.contains(savedDeviceId)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads the "DeviceId" key and stores it natively only if it passes isRejectedDeviceId, then
     * clears the preferences in either case; returns whether it was stored.
     */
    public static boolean savedharedPreferencesId(Context context, DeviceIdInfo deviceInfo) {
        boolean result = false;
        SharedPreferences mSharedPreferences = context.getSharedPreferences("DeviceId",
                Context.MODE_PRIVATE);
        savedDeviceId = mSharedPreferences.getString("DeviceId", null);
        if (!isRejectedDeviceId(deviceInfo, savedDeviceId)) {
            Log.i(TAG, "save deviceid!");
            deviceInfo.nativeSaveDeviceID(savedDeviceId);
            result = true;
        } else {
            Log.e(TAG, "match exception deviceid!");
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear().commit();
        return result;
    }

    /**
     * Rejects null, the four constant IDs, and any string made only of '0'. For example, "0000"
     * has length 4 and 4 matches, so it is rejected. An empty string is rejected too, since its
     * length 0 equals its match count 0.
     */
    private static boolean isRejectedDeviceId(DeviceIdInfo deviceInfo, String id) {
        return (null == id) || id.equals(INVALID_DEVICEID) || id.equals(INVALID_DEVICEID_IMEI)
                || id.equals(INVALID_DEVICEID_SERIALNO) || id.equals(INVALID_DEVICEID_ANDROIDID)
                || (id.length() == deviceInfo.getMatchLetterNum(id, '0'));
    }

    /**
     * Counts occurrences of matchChar; for example, "10203" with '0' gives 2. A null string counts
     * as 0.
     */
    private int getMatchLetterNum(String str, char matchChar) {
        if (str == null) {
            return 0;
        }

        char[] ch = null;
        int matchNum = 0;
        try {
            ch = str.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                if (matchChar == ch[i]) {
                    matchNum++;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "formatMacAddress() IndexOutOfBoundsException");
            return matchNum;
        }
        return matchNum;
    }

    /**
     * 格式化MAC地址，去掉其中的冒号.
     */
    private String formatMacAddress(String mac) {
        // Removes colons by splitting on ":" and joining the pieces, so "aa:bb:cc" becomes
        // "aabbcc". Null, empty or INVALID_DEVICEID input yields null, and a string without colons
        // is returned unchanged.
        if (null == mac || mac.equals(EMPTY_STR) || mac.equals(INVALID_DEVICEID)) {
            return null;
        } else if (!mac.contains(NONEED_SYMBOL)) {
            return mac;
        }

        String macAddress;
        try {
            String[] mutiMacAddress = mac.split(NONEED_SYMBOL);
            macAddress = mutiMacAddress[0];

            for (int i = 1; i < mutiMacAddress.length; i++) {
                if (null == mutiMacAddress[i]) {
                    continue;
                }

                macAddress = macAddress.concat(mutiMacAddress[i]);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "formatMacAddress() IndexOutOfBoundsException");
            return null;
        }

        return macAddress;
    }

    private String getSysDevieId(Context context) {
        String resource;
        String optionDeviceID = SDKContext.getInstance().getOption().deviceID;
        // A non-empty option ID is returned with none of the checks the other sources get.
        if (!TextUtils.isEmpty(optionDeviceID)) {
            return optionDeviceID;
        }
        resource = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException from the telephony lookup is logged, and the method falls
            // through to the serial-number sources.
            resource = tm.getDeviceId();
        } catch (SecurityException e) {
            Log.e("DeviceIdInfo", e.getMessage());
        }

        // Accepts the telephony ID only if it is not all zeros, not in the repeat list and not
        // INVALID_DEVICEID_IMEI.
        if ((null != resource) && (resource.length() > getMatchLetterNum(resource, '0'))) {
            if (!repeatDeviceIDList.contains(resource) && !resource.equals(INVALID_DEVICEID_IMEI)) {
                Log.i("DeviceIdInfo", "getSysDevieId() get deviceId OK!");
                return resource;
            }
        }

        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method getMethod = spClz.getMethod("get", new Class<?>[] {
                    String.class,
                    String.class
            });
            Object[] getArgs = {
                    "ro.serialno",
                    INVALID_DEVICEID
            };
            // SystemProperties.get is static, so the receiver passed to invoke is ignored;
            // INVALID_DEVICEID is returned when the property is unset.
            Object serialno = getMethod.invoke(spClz, getArgs);
            resource = (String) serialno;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getSysDevieId() ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getSysDevieId() NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getSysDevieId() IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getSysDevieId() IllegalArgumentException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getSysDevieId() InvocationTargetException");
        }

        // The serial is accepted unless it is INVALID_DEVICEID or INVALID_DEVICEID_SERIALNO,
        // listed as a repeat, or all zeros.
        if ((null != resource) && !resource.equals(INVALID_DEVICEID)
                && !resource.equals(INVALID_DEVICEID_SERIALNO)) {
            if (!repeatDeviceIDList.contains(resource) && (resource.length() 
                    > getMatchLetterNum(resource, INVALID_DEVICEID_LETTER))) {
                Log.i(TAG, "getSysDevieId(), serialno is not unknown!");
                return resource;
            }
        }
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            // Reads the same property again through the varargs form of getMethod and invoke, then
            // applies the same acceptance rules.
            Method getMethod = spClz.getMethod("get", String.class, String.class);
            Object serialno = getMethod.invoke(spClz, "ro.serialno", INVALID_DEVICEID);
            resource = (String) serialno;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getSysDevieId() ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getSysDevieId() NoSuchMethodException");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getSysDevieId() IllegalArgumentException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getSysDevieId() IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getSysDevieId() InvocationTargetException");
        }

        if (null != resource && !resource.equals(INVALID_DEVICEID)
                && !resource.equals(INVALID_DEVICEID_SERIALNO)
                && !repeatDeviceIDList.contains(resource)
                && resource.length() > getMatchLetterNum(resource, INVALID_DEVICEID_LETTER)) {
            Log.i(TAG, "getSysDevieId(),serialno2 is not Unknown!");
            return resource;
        }
        resource = String.valueOf(UUID.randomUUID());
        // Removing the hyphens leaves the 32 hex digits of the UUID, which is accepted unless
        // listed or all zeros.
        resource = resource.replace(UUID_NONEED_SYMBOL, EMPTY_STR);
        if (!repeatDeviceIDList.contains(resource)
                && resource.length() > getMatchLetterNum(resource, INVALID_DEVICEID_LETTER)) {
            Log.i(TAG, "getSysDevieId(),get uuid");
            return resource;
        }

        Log.i(TAG, "getSysDevieId(),end!");
        return INVALID_DEVICEID;
    }

    /**
     * 判断是否在指定ID.
     * @param repeatDeviceID 指定ID集合
     * @param deviceId 当前ID.
     * @return 是：在指定ID集合中；不在：不在指定ID集合中.
     */
    public static boolean ifExist(String[] repeatDeviceID, String deviceId) {
        // A null list or null ID counts as not found; otherwise the lookup is a linear equals
        // scan.
        if ((null == repeatDeviceID) || (null == deviceId)) {
            return false;
        }

        for (int i = 0; i < repeatDeviceID.length; i++) {
            if (deviceId.equals(repeatDeviceID[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Init Repeat List.
     */
    public static void initRepeatList() {
        Log.i("DeviceIdInfo", "begin to init repeat list");
        // Clears the list first, so if the context is missing or the assets cannot be listed, the
        // list stays empty.
        repeatDeviceIDList.clear();
        Context context = SDKContext.getInstance().getAppContext();
        if (context == null) {
            Log.i("DeviceIdInfo", "Get context error");
            return;
        }
        try {
            AssetManager mAsset = context.getResources().getAssets();
            // Lists the names at the asset root; only files found there are opened.
            String[] list = mAsset.list("");

            // device_base.xml is read before device.xml, and both append to the same list.
            repeatList(mAsset, list, "device_base.xml");
            repeatList(mAsset, list, "device.xml");

        } catch (IOException e) {
            Log.e("DeviceIdInfo", "initRepeatList" + e.getMessage());
        }
    }

    /**
     * 重复ID.
     */
    public static void repeatList(AssetManager mAsset, String[] list, String fileName) {
        try {
            if (true == ifExist(list, fileName)) {
                InputStream is = mAsset.open(fileName);
                readRepeatDeviceIDFromFile(is);
                is.close();
            }
        } catch (IOException e) {
            Log.e("DeviceIdInfo", "initRepeatList" + e.getMessage());
        }
    }

    public static void readRepeatDeviceIDFromFile(InputStream is) {
        XmlPullParserFactory factory = null;
        XmlPullParser parser = null;
        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(is, "UTF-8");
            // Each element named item contributes its text content; duplicates are kept, and a
            // parse error stops reading but keeps the IDs already added.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType != XmlPullParser.START_TAG || !parser.getName().equals("item")) {
                    continue;
                }
                String deviceid = parser.nextText();
                repeatDeviceIDList.add(deviceid);
            }
        } catch (XmlPullParserException e) {
            Log.e("DeviceIdInfo", "readRepeatDeviceIDFromFile" + e.getMessage());
        } catch (IOException e) {
            Log.e("DeviceIdInfo", "readRepeatDeviceIDFromFile" + e.getMessage());
        }
    }

    public static int isHuaweiCustomizationSystem() {
        int deviceType = NORMAL_DEVICE;
        Log.i(TAG, "DeviceIdInfo -> isHuaweiCustomizationSystem manufacturer = "
                + android.os.Build.MANUFACTURER);
        DisplayMetrics dm = SDKContext.getInstance().getAppContext().getResources()
                .getDisplayMetrics();
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double diagonalPixels = Math.sqrt(x + y);
        // Diagonal size in inches is the diagonal pixel count over 160 times density. For example,
        // a 1200x1920 screen at density 2.0 gives about 2264.2 / 320 ≈ 7.08, which is at least
        // PAD_SCREEN_SIZE.
        double screenSize = diagonalPixels / (160 * dm.density);
        Log.i(TAG, "DeviceIdInfo -> isHuaweiCustomizationSystem" + " screenSize = " 
                + screenSize);
        // Both conditions are needed: the lower-cased manufacturer must contain HUAWEI_BRAND and
        // the screen must reach PAD_SCREEN_SIZE.
        if (Build.MANUFACTURER.trim().toLowerCase(Locale.getDefault()).contains(HUAWEI_BRAND)
                && (screenSize >= PAD_SCREEN_SIZE)) {
            deviceType = CUSTOMIZED_DEVICE;
        }
        return deviceType;
    }

    // 6.5英寸作为界限，小于6.5英寸为手机，大于或者等于6.5英寸为pad.
    public static final double PAD_SCREEN_SIZE = 6.5;
}
