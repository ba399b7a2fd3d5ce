/*
 * Loads three property files from the app assets once, when the class is first initialized, and
 * keeps them in static fields. initRootKey then reads a work key, three key parts and a salt from
 * those properties, passes the parts and salt to RootKeyCryptUtil to derive a base key, and
 * returns all of them in a ConfigsVO. Load failures are only logged, so later reads must cope with
 * null properties.
 */
package com.huawei.cbg.phoenix.encrypt.aes.crypt.config;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.encrypt.aes.crypt.rootkey.RootKeyCryptUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class KeyConifgPropertyUtil {
    public static final String TAG = "phx:core:KeyConifgPropertyUtil";
    public static Properties sFirstProperty;
    public static Properties sSecondProperty;
    public static Properties sThirdProperty;

    static {
        // The streams are declared outside the try so the finally block can close whichever ones
        // were opened, even when a later open throws.
        InputStream ssFirstStream = null;
        InputStream ssSecondStream = null;
        InputStream ssThirdStream = null;

        try {
            Context ssContext = PhX.getApplicationContext();
            ssFirstStream = ssContext.getAssets().open("configg.properties");
            // Each Properties object is assigned only after its asset opens, so a missing file
            // leaves that field and every later one null.
            sFirstProperty = new Properties();
            sFirstProperty.load(ssFirstStream);
            ssSecondStream = ssContext.getAssets().open("configs.properties");
            sSecondProperty = new Properties();
            sSecondProperty.load(ssSecondStream);
            ssThirdStream = ssContext.getAssets().open("configt.properties");
            sThirdProperty = new Properties();
            sThirdProperty.load(ssThirdStream);
        } catch (Exception err) {
            PhX.log().e(TAG, "load key properties file fail.error msg:" + err.getMessage());
        } finally {
            closeQuietly(ssFirstStream);
            closeQuietly(ssSecondStream);
            closeQuietly(ssThirdStream);
        }
    }

    /**
     * Closes the given closeable, logging instead of throwing on failure.
     * @param aCloseable the closeable to close, may be null
     */
    public static void closeQuietly(Closeable aCloseable) {
        // The null check lets the finally block pass streams that never opened.
        if (null != aCloseable) {
            try {
                aCloseable.close();
            } catch (IOException e) {
                PhX.log().e(TAG, "closeQuietly:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the key parts from the loaded properties and derives the root key from them.
     * @return the collected key configuration, or null if it could not be built
     */
    public static ConfigsVO initRootKey() {
        String ssWorkKey;
        String ssFirst;
        String ssSecond;
        String ssThird;
        String ssSalt;

        ConfigsVO ssVO = null;
        try {
            // A null Properties gives "" here, while a key missing from a loaded file gives null
            // from getProperty, and both go on to getRootKey unchanged.
            ssWorkKey = sFirstProperty != null ? sFirstProperty.getProperty("aes.cbc.workKey") : "";
            ssFirst = sFirstProperty != null ? sFirstProperty.getProperty("aes.cbc.first") : "";
            ssSalt = sFirstProperty != null ? sFirstProperty.getProperty("aes.cbc.salt") : "";
            ssSecond = sSecondProperty != null ? sSecondProperty.getProperty("aes.cbc.second") : "";
            ssThird = sThirdProperty != null ? sThirdProperty.getProperty("aes.cbc.third") : "";
            // The base key is derived before the VO is created, so if derivation throws the method
            // returns null rather than a partly filled object.
            String ssBaseKey = RootKeyCryptUtil.getRootKey(ssFirst, ssSecond, ssThird, ssSalt);
            ssVO = new ConfigsVO();
            ssVO.setFirst(ssFirst);
            ssVO.setSalt(ssSalt);
            ssVO.setSecond(ssSecond);
            ssVO.setThird(ssThird);
            ssVO.setWorkKey(ssWorkKey);
            ssVO.setBaseKey(ssBaseKey);
        } catch (Exception err) {
            PhX.log().e(TAG, "initRootKey fail.error msg:" + err.getMessage());
        }
        return ssVO;
    }
}
