/*
 * Holds the settings the SDK reads at initialization: user name, work and sandbox paths, feature
 * switches, an optional watermark view and trusted CA certificates. Most members are plain getters
 * and setters over public fields, so callers can use either the fields or the accessors.
 * Certificates come in as a PEM string or a file, are parsed as X.509 and appended to caList,
 * which stays null until the first successful add. The production flag is static, so setting it on
 * any instance changes it for all of them. setHookClipbord passes the stored context, so it acts
 * on whatever setContext last stored.
 */
package com.huawei.anyoffice.sdk;

import android.content.Context;
import android.view.View;

import com.huawei.anyoffice.sdk.hookclip.HookUtils;
import com.huawei.anyoffice.sdk.log.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to store options for SDKContext.
 */
public class SDKContextOption {

    /**
     * Application or activity context supplied by the caller; it is also the argument given to the
     * clipboard hook.
     */
    public Context context = null;
    public String userNames = null;
    /**
     * Empty string by default rather than null, unlike userNames.
     */
    public String workPath = "";
    public String sandboxPathpath = "";
    public String deviceID;
    public boolean isHookEnable = false;
    public boolean useKMC = false;
    public boolean useAppVPN = false;
    public boolean enableScreenShotLog = false;
    /**
     * Static: shared by every instance and readable without one.
     */
    public static boolean isProduction = true;
    public boolean isHookClipborded = false;
    public boolean enableUnifiedAccount = false;
    /**
     * Defaults to true, as do enableSDKMdmCheck, tunnelSwitch and SDKeySwitch; the other boolean
     * switches start out false.
     */
    public boolean shouldShieldIntrannetOnCarrier = true;
    public boolean enableSDKMdmCheck = true;
    public boolean lockWhenInit = false;
    @Deprecated
    public List<String> clearPath = null;
    @Deprecated
    public List<String> upgradeExcludePath = null;
    /**
     * Null until addCert or addCertFromFile succeeds; each success appends, so adding the same
     * certificate twice stores it twice.
     */
    public List<X509Certificate> caList = null;

    public static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----\n";
    public static final String END_CERT = "-----END CERTIFICATE-----";

    private static final String TAG = "SDKContextOption";

    public boolean tunnelSwitch = true;

    public boolean SDKeySwitch = true;

    public boolean needByPassVPN = false;


    /**
     * Held by a strong reference; null unless setWaterMaskView is called.
     */
    public View waterMaskView = null;
    public boolean isHuaweiIT = true;

    public IRarItemOpenCallback rarItemOpenCallback = null;

    public void setWaterMaskView(View view) {
        this.waterMaskView = view;
    }

    public View getWaterMaskView() {
        return this.waterMaskView;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public String getUserName() {
        return this.userNames;
    }

    public void setUserName(String userName) {
        this.userNames = userName;
    }


    public String getWorkPath() {
        return this.workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public void setDeviceId(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setClearPath(List<String> clearPath) {
        this.clearPath = clearPath;
    }

    /**
     * Returns the list exactly as stored, which may be null.
     */
    public List<String> getclearPath() {
        return this.clearPath;
    }

    public void setUpgradeExcludePath(List<String> upgradeExcludePath) {
        this.upgradeExcludePath = upgradeExcludePath;
    }

    public List<String> getupgradeExcludePath() {
        return this.upgradeExcludePath;
    }

    public void setHookEnable(boolean enableFlag) {
        this.isHookEnable = enableFlag;
    }

    public boolean isShouldShieldIntrannetOnCarrier() {
        return shouldShieldIntrannetOnCarrier;
    }

    public void setShouldShieldIntrannetOnCarrier(boolean shouldShieldIntrannetOnCarrier) {
        this.shouldShieldIntrannetOnCarrier = shouldShieldIntrannetOnCarrier;
    }

    public boolean isEnableUnifiedAccount() {
        return enableUnifiedAccount;
    }

    public void setEnableUnifiedAccount(boolean enableUnifiedAccount) {
        this.enableUnifiedAccount = enableUnifiedAccount;
    }

    public boolean isEnableSDKMdmCheck() {
        return enableSDKMdmCheck;
    }

    public void setEnableSDKMdmCheck(boolean enableSDKMdmCheck) {
        this.enableSDKMdmCheck = enableSDKMdmCheck;
    }

    public boolean getHookEnable() {
        return this.isHookEnable;
    }

    public boolean isUseKMC() {
        return useKMC;
    }

    public void setUseKMC(boolean useKMC) {
        this.useKMC = useKMC;
    }

    public boolean isUseAppVPN() {
        return useAppVPN;
    }

    public void setUseAppVPN(boolean useAppVPN) {
        this.useAppVPN = useAppVPN;
    }

    public boolean isEnableScreenShotLog() {
        return enableScreenShotLog;
    }

    public void setEnableScreenShotLog(boolean enableScreenShotLog) {
        this.enableScreenShotLog = enableScreenShotLog;
    }

    public boolean isProdection() {
        return isProduction;
    }

    /**
     * set platform as prod env
     * @param isProduction
     */
    public void setProdection(boolean isProduction) {
        // Writes the static field, so the change is seen through every SDKContextOption instance.
        SDKContextOption.isProduction = isProduction;
    }

    /**
     *  hook clipboard.
     */
    public void setHookClipbord() {
        try {
            // If this throws, the exception is logged and isHookClipborded keeps its previous
            // value, so callers can check the flag to learn whether hooking took effect.
            HookUtils.hookclip(context);
            isHookClipborded = true;
            Log.i(TAG, "setHookClipbord success!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "setHookClipbord Exception   ," + "Exception is " + e.getMessage());
        }

    }
    /*
     * set isHookClipborded
     */
    public void setHookClipborded(boolean isHookClipborded) {
        // Sets the flag directly without hooking, so the flag can disagree with whether
        // setHookClipbord actually ran.
        this.isHookClipborded = isHookClipborded;

    }
    /*
     * get isHookClipborded
     */
    public boolean isHookClipborded() {

        return this.isHookClipborded;
    }

    public String getSandboxPath() {
        return sandboxPathpath;
    }

    public void setSandboxPath(String sandboxPathpath) {
        this.sandboxPathpath = sandboxPathpath;
    }

    public boolean isLockWhenInit() {
        return lockWhenInit;
    }

    public void setLockWhenInit(boolean lockWhenInit) {
        this.lockWhenInit = lockWhenInit;
    }

    /**
     *
     * addCert: from a certificate string
     *
     * @return return true if add successfully, false if some error occurs when add certificates
     */
    public boolean addCert(String certStr) {
        ByteArrayInputStream stream = null;
        try {
            // The whole string becomes one stream, so a string holding several PEM blocks adds all
            // of them in one call.
            stream = new ByteArrayInputStream(certStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ignore) {
            Log.e(TAG, "addCert " + ignore.getMessage());
        }
        return addCertFromStream(stream);
    }

    public boolean addCertFromFile(String fileName) {
        FileInputStream stream;
        try {
            stream = new FileInputStream(fileName);
        } catch (FileNotFoundException ioException) {
            Log.e(TAG, "addCertFromFile " + ioException.getMessage());
            // A file that cannot be opened returns false and leaves caList unchanged.
            return false;
        }
        try {
            return addCertFromStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignore) {
                Log.e(TAG, "addCertFromFile " + ignore.getMessage());
            }
        }
    }

    /**
     * Parses every certificate into a local list first, so caList changes only when all of them
     * parse: with two PEM blocks where the second is malformed, nothing is added and false is
     * returned.
     */
    private boolean addCertFromStream(InputStream certificate) {
        List<X509Certificate> x509s = new ArrayList<X509Certificate>();
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            BufferedInputStream stream = new BufferedInputStream(certificate);
            // available() reports the bytes left, and each generateCertificate call consumes one
            // certificate, so the loop stops after the last one is read.
            while (stream.available() > 0) {
                X509Certificate cert = (X509Certificate) factory.generateCertificate(stream);
                x509s.add(cert);
            }
        } catch (CertificateException ce) {
            Log.e(TAG, "addCertFromStream " + ce.getMessage());
            return false;
        } catch (IOException ignore) {
            Log.e(TAG, "addCertFromStream " + ignore.getMessage());
            return false;
        }
        if (caList == null) {
            caList = new ArrayList<X509Certificate>();
        }
        caList.addAll(x509s);
        return true;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if no certificate has been added.
     */
    public List<X509Certificate> getCerts() {
        return caList;
    }

    public boolean isTunnelSwitch() {
        return tunnelSwitch;
    }

    public void setTunnelSwitch(boolean tunnelSwitch) {
        this.tunnelSwitch = tunnelSwitch;
    }

    public boolean isSDKeySwitch() {
        return SDKeySwitch;
    }

    public void setSDKeySwitch(boolean SDKeySwitch) {
        this.SDKeySwitch = SDKeySwitch;
    }

    public boolean isNeedByPassVPN() {
        return needByPassVPN;
    }

    public void setNeedByPassVPN(boolean needByPassVPN) {
        this.needByPassVPN = needByPassVPN;
    }

    public boolean isHuaweiIT() {
        return isHuaweiIT;
    }

    public void setHuaweiIT(boolean huaweiIT) {
        isHuaweiIT = huaweiIT;
    }


    /**
     * Sets the user name, work path and hook flag. Every other option keeps its field default.
     */
    public SDKContextOption(String userName, String workPath, boolean enableFlag) {
        super();
        this.userNames = userName;
        this.workPath = workPath;
        this.isHookEnable = enableFlag;
    }
    /**
     * Assigns the same values as the field initializers, so the result matches a freshly defaulted
     * object.
     */
    public SDKContextOption() {
        super();
        this.userNames = null;
        this.workPath = "";
        this.isHookEnable = false;
    }
}
