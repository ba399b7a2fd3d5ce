/*
 * Holds the process-wide singleton that loads the native SDK libraries and carries its
 * configuration and init state. init(SDKContextOption) pushes the option flags into native code,
 * then calls one of two init overloads depending on whether a user name was given. Both overloads
 * end in init(Context, String, String, String), which wipes two preference stores when the app
 * version changes, resolves the sandbox directory in initEnv, calls nativeInitEnv, and only then
 * sets sdkInitCompleted. Instance state such as option, appContext, hookEnabled and isHuaweiIT is
 * read later by the logging, policy and lifecycle paths, so init should run before them.
 */
package com.huawei.anyoffice.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.log.simUtils.SimUtils;
import com.huawei.anyoffice.sdk.mdm.DeviceManager;
import com.huawei.anyoffice.sdk.mdm.SDKMdm;
import com.huawei.anyoffice.sdk.policy.Policy;
import com.huawei.anyoffice.sdk.policy.PolicyUtils;
import com.huawei.anyoffice.sdk.tracker.Tracker;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKContext {
    public static final String TAG = SDKContext.class.getSimpleName();
    public static final String ACTION_ISROOT_BROADCAST = "action.mdm.isroot.broadcast";
    public static String defaultLockTime = "20000";
    /**
     * Count of started minus stopped activities, kept by activityLifecycleCallbacks; zero means no
     * activity is currently started.
     */
    public int activityAount = 0;
    public boolean needHookClipbord = true;
    /**
     * Empty until initEnv runs; after that it is either "<sandbox>/sandbox" or "<external
     * storage>/sandbox".
     */
    public String TrueSandBoxPath = "";
    /**
     * Static, so all instances share it: setSM4Cipher sets 1 and setAES256Cipher sets 0, and it
     * reads 0 before either has been called.
     */
    public static int encrytCiper;
    public Context appContext = null;
    public static SDKContext instance;
    /**
     * Set true only when nativeInitEnv returns 0 and appContext is non-null; every failure path
     * sets it false.
     */
    public boolean sdkInitCompleted = false;
    public SDKContextOption option = new SDKContextOption();
    public ISDKMessageHandler sdkMessageHandler;
    public SDKStrings.LANGUAGE_TYPE languageType;
    public Observable observable;
    public boolean hookEnabled = false;
    /**
     * Wall-clock milliseconds taken in init when option.isLockWhenInit() is true, otherwise 0.
     */
    public long initlocktime;
    static {
        // Runs once, when the class is first loaded; every native method below depends on these
        // libraries, and a load failure is only logged, so a later native call would then throw
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("svnapi");
            Log.i(TAG, "loadLibrary  libsvnapi ok.");
            System.loadLibrary("anyofficesdk");
            Log.i(TAG, "loadLibrary  libanyofficesdk ok.");
        } catch (UnsatisfiedLinkError ex) {
            Log.e(TAG, "static block: java.lang.UnsatisfiedLinkError");
        }
    }

    public String workPath = null;
    public boolean isHuaweiIT = true;
    /**
     * Lazy creation under the class lock, so concurrent first callers share one instance.
     */
    public static synchronized SDKContext getInstance() {
        if (null == instance) {
            instance = new SDKContext();
        }
        return instance;
    }

    public static int getOSSDKINT() {
        return 1;
    }

    public static String getOSVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getWIFIMAC() {
        return nativeGetWIFMAC();
    }

    public static void hookInit() {
        nativeHookInit();
    }

    public static void hookNetworkEnable() {
        nativeHookNetworkEnable();
    }

    public static void hookNetworkExceptionEnable(boolean enable) {
        nativeHookNetworkExceptionEnable(enable);
    }

    public static void hookSandboxEnable(boolean enable, String ignoreFileNames) {
        nativeHookSandboxEnable(enable, ignoreFileNames);
    }

    /**
     * Resolves the sandbox directory, registers the media observer, and hands user, work path,
     * package, external storage root and sandbox to nativeInitEnv; the native status is returned
     * unchanged, and the caller treats 0 as success.
     */
    private int initEnv(Context appContext, String sandbox, String userName, String workPath) {
        String packageName = appContext.getPackageName();

        String extStorePath = Environment.getExternalStorageDirectory().getAbsolutePath();

        this.workPath = workPath;

        // Reads this.appContext, which the four-argument init assigns just before calling initEnv;
        // the true flag also reports changes under descendant URIs of external images.
        this.appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                SDKMdm.contentObserver);

        String defaultSandboxPath = extStorePath + "/sandbox";

        // Example: sandbox "/data/app1" gives "/data/app1/sandbox"; the default folder is copied
        // there only if the default exists and the target does not yet, so existing target data is
        // never overwritten.
        if (null != sandbox && !TextUtils.isEmpty(sandbox)) {
            TrueSandBoxPath = sandbox + "/sandbox";
            if (isExistsFile(defaultSandboxPath) && !isExistsFile(TrueSandBoxPath)) {
                // copy file from defaultSandboxPath to TrueSandBoxPath.
                copyFolder(defaultSandboxPath, TrueSandBoxPath);
            }
        } else {
            TrueSandBoxPath = defaultSandboxPath;
        }

        int retVal = nativeInitEnv(userName, workPath, packageName, extStorePath, TrueSandBoxPath);

        Log.i(TAG, "ISPRODUCTION: " + getOption().isProdection());

        return retVal;
    }

    public static String getScreenLogContentByType() {
        // Reads the native content stored under the "SCREEN_TAG" type and converts it from XML to
        // JSON.
        return Pubutils.convertXmlToJson(nativeGetUploadContentByType("SCREEN_TAG"));
    }

    public static void deleteScreenLogByNative() {
        nativeDeleteLogByType("SCREEN_TAG");
    }

    public static native int clearSandbox();

    public static native int clearWrokpath();

    public static int deleteSandbox() {
        return clearSandbox();
    }

    public static int deleteWorkpath() {
        return clearWrokpath();
    }

    private boolean isExistsFile(String path) {
        File f = new File(path);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists the file names under the AnyOfficeSrvCA asset folder but opens each one as a class
     * resource at "/assets/AnyOfficeSrvCA/<name>". A file may hold several concatenated
     * certificates, which the inner loop reads until no bytes remain. A CertificateException or
     * IOException ends the whole scan, and the certificates parsed before it are still returned.
     */
    private List<X509Certificate> getAnyOfficeSrvCA(Context context) {
        List<X509Certificate> certs = new ArrayList<X509Certificate>();
        InputStream streamInput = null;
        ByteArrayInputStream byteStream = null;
        ByteArrayOutputStream out = null;
        try {
            String[] fileNames = context.getAssets().list("AnyOfficeSrvCA");

            if (fileNames == null || fileNames.length <= 0) {
                Log.i(TAG, "SDKContext AnyOfficeSrvCA is not exist.");
                return certs;
            }
            for (int i = 0; i < fileNames.length; i++) {
                android.util.Log.e(TAG, "filenames" + "=" + fileNames[i]);
                streamInput = this.getClass().getResourceAsStream(
                        "/assets/AnyOfficeSrvCA/" + fileNames[i]);
                out = new ByteArrayOutputStream();

                int b;
                // Copies the resource into memory one byte at a time, so that the certificate
                // parser works on a buffer whose available() reports the true remaining length.
                while ((b = streamInput.read()) != -1) {
                    out.write(b);
                }

                byte[] reader = out.toByteArray();
                String echo = new String(reader, "UTF-8");
                byteStream = new ByteArrayInputStream(reader);

                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                BufferedInputStream bis = new BufferedInputStream(byteStream);
                while (bis.available() > 0) {
                    X509Certificate cert = (X509Certificate) certificateFactory
                            .generateCertificate(bis);
                    certs.add(cert);
                }
                // The variables still point to the last file's streams after this, so dofinally
                // closes them a second time; under the Closeable contract, closing an already
                // closed stream has no effect.
                streamInput.close();
                out.close();
                byteStream.close();
            }

        } catch (CertificateException e) {
            Log.e(TAG, "SDKContext addCertFromStream " + e.getMessage());
        } catch (IOException e2) {
            Log.e(TAG, "SDKContext get AnyOfficeSrvCA  Exception:" + e2);
        } finally {
            dofinally(streamInput, out, byteStream);
        }

        return certs;
    }

    /**
     * Closes each stream in its own try block, so a failure on one still lets the others close.
     */
    private void dofinally(InputStream streamInput, ByteArrayOutputStream out,
                           ByteArrayInputStream byteStream) {
        if (streamInput != null) {

            try {
                streamInput.close();
            } catch (IOException e) {
                Log.e(TAG, "SDKContext get AnyOfficeSrvCA  close stream IOException:");
            }

        }

        if (out != null) {

            try {
                out.close();
            } catch (IOException e) {
                Log.e(TAG, "SDKContext get AnyOfficeSrvCA  close byteStream IOException:");
            }

        }

        if (byteStream != null) {

            try {
                byteStream.close();
            } catch (IOException e) {
                Log.e(TAG, "SDKContext get AnyOfficeSrvCA  close streamInput IOException:");
            }
        }
    }

    /**
     * Must be given the Application; from then on the lifecycle callbacks below send the root
     * broadcast.
     */
    public void checkDeviceRoot(Application app) {
        app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStopped(Activity activity) {
            // Paired with the increment in onActivityStarted, so the count goes back to zero once
            // every started activity has stopped.
            activityAount--;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Notify the app once when the first activity starts on a rooted device.
            if (activityAount == 0) {
                // Runs each time the count goes up from zero. Example: start A (0 to 1, check),
                // start B (1 to 2), stop A, stop B (back to 0), start A again (check again).
                // setPackage limits delivery to this app's own package.
                if (DeviceManager.getInstance().isRoot()) {
                    Intent intent = new Intent();
                    intent.putExtra("isroot", true);
                    intent.setAction(ACTION_ISROOT_BROADCAST);
                    intent.setPackage(getOption().getContext().getPackageName());
                    activity.sendBroadcast(intent);
                }
            }
            activityAount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    };

    /**
     * Both log setters hold the instance lock, so they do not interleave with init.
     */
    public synchronized boolean setLogParam(String path, int level) {
        return Log.init(path, level);
    }

    public synchronized boolean setLogLevel(int level) {
        return Log.setLogLevel(level);
    }

    /**
     * Called for its side effect: asking for the external files directory makes Android create it
     * if needed; the result is discarded.
     */
    public boolean initsdkeyCtx(Context ctxFirst, String ctxSecond, String ctxThird) {
        int retVal = -1;
        Log.i(TAG, "initsdkeyCtx: VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        ctxFirst.getExternalFilesDir(null);
        // Arguments pass by position: ctxSecond goes into the native parameter named sandbox, and
        // ctxThird into the one named ctxSecond.
        retVal = nativeInitSdkeyCtx(ctxSecond, ctxThird, ctxFirst.getPackageName());
        return 0 == retVal;
    }

    public synchronized boolean init(SDKContextOption option) {
        int retVal = -1;

        String logpath = Log.getLogPath();
        // Opens a file log at level 3 under "<workPath>/log" only if no log path is set yet, so a
        // path chosen earlier with setLogParam is kept.
        if (null == logpath || logpath.isEmpty()) {
            Log.init(option.getWorkPath() + "/log", 3);
        }
        // Stored before the overloads run, because initEnv and the lifecycle callback read it
        // through getOption().
        this.option = option;
        // These native switches are set before nativeInitEnv, which the init overloads call later
        // in this method.
        nativeSDKeySwitch(option.isSDKeySwitch());
        nativeSetEnableUnifiedAccountStatus(option.isEnableUnifiedAccount());
        nativeSetShouldShieldIntrannetOnCarrier(option.isShouldShieldIntrannetOnCarrier());
        nativeSetEnableMdmCheckStatus(option.isEnableSDKMdmCheck());

        nativeSetUseKMC(option.isUseKMC());
        Log.i(TAG, "init with KMC=" + option.isUseKMC());
        if(true == option.isLockWhenInit()) {
            initlocktime = System.currentTimeMillis();
        }
        else{
            initlocktime = 0;
        }
        Log.i(TAG, "set LockWhenInit:"+option.isLockWhenInit()+" initlocktime:"+initlocktime);

        // Each exclude or clear path is sent to native code in its own call, in list order; a null
        // list is skipped.
        if (null != option.getupgradeExcludePath()) {
            for (int i = 0; i< option.getupgradeExcludePath().size(); i++) {
                String temp = option.getupgradeExcludePath().get(i);
                Log.i(TAG, "SDK init begin getupgradeExcludePath path :" + temp);
                nativeSetUpgradeExcludePath(temp);
            }
        }
        if (null != option.getclearPath()) {
            for (int i = 0; i < option.getclearPath().size(); i++) {
                String temp = option.getclearPath().get(i);
                Log.i(TAG, "SDK init begin nativeSetClearPath temp path :" + temp);
                nativeSetClearPath(temp);
            }
        }

        // In this class isHuaweiIT is only ever cleared here, and the native switch is called only
        // when the option turns it off.
        if(!option.isHuaweiIT()){
            isHuaweiIT = false;
            nativeHuaweiITSwitch(option.isHuaweiIT());
        }

        // Copied here so that the four-argument init, which reads the field, can decide whether to
        // call nativeHookInit.
        hookEnabled = option.getHookEnable();

        // A null or empty user name selects the three-argument overload, which passes a null user
        // name; any other value goes to the four-argument overload.
        if (null == (option.getUserName()) || 0 >= (option.getUserName().length())) {
            // This call reads the workPath field of the option directly rather than through
            // getWorkPath().
            retVal = init(option.getContext(), option.workPath, option.getSandboxPath()) ? 0 : -1;
        } else {
            retVal = init(option.getContext(), option.getUserName(), option.getWorkPath(), option.getSandboxPath()) ? 0 : -1;
        }
        Log.i(TAG, "init SDK VersionTime:  + 2020/08/25");

        return retVal == 0;
    }

    public boolean uninit() {
        return true;
    }

    /**
     * Applies the same log fallback as init(SDKContextOption) for callers that come in here
     * directly, then continues with no user name.
     */
    public synchronized boolean init(Context context, String workpath, String sandbox) {

        String logpath = Log.getLogPath();
        if (null == logpath || logpath.isEmpty()) {
            Log.init(workpath + "/log", 3);
        }

        return init(context, null, workpath, sandbox);
    }

    /**
     * Main init path. It returns false when there is no application context or when nativeInitEnv
     * fails; only after success does it start activity tracking and the policy or logging work
     * chosen by isHuaweiIT.
     */
    public synchronized boolean init(Context context, String userName, String workpath, String sandbox) {
        Log.i(TAG, "SDKContext init get externalfiledir");
        context.getExternalFilesDir(null);

        // The saved version defaults to "-1", so the first run always counts as an upgrade; if
        // getCurVersion returns null, equals() is false and the wipe runs on every init.
        String newVersion = getCurVersion(context);
        String oldVersion = getSavedVersion(context);

        if (!oldVersion.equals(newVersion)) {
            UpDateVersion(context, sandbox);
            updateSavedVersion(context, newVersion);
        }

        // Checked before initEnv, which reads this field when it registers the content observer.
        appContext = context.getApplicationContext();
        if (null == appContext) {
            sdkInitCompleted = false;
            return false;
        }
        int retVal = initEnv(context, sandbox, userName, workpath);

        // Runs whether or not nativeInitEnv succeeded, because it sits before the status check.
        if (hookEnabled) {
            Log.i(TAG, "Hook enabled, begin to init!");
            nativeHookInit();
        }

        if (0 != retVal) {
            sdkInitCompleted = false;
            return false;
        } else {
            AppActivityManager.initInstance();
            sdkInitCompleted = true;
        }

        // When isHuaweiIT is false, the screenshot-log policy comes from the option; if the user
        // is not yet authenticated, this is logged and init still succeeds.
        if(!isHuaweiIT) {
            try {
                SDKPolicy.getInstance().setWScreenShotLog(getOption().isEnableScreenShotLog());
            } catch (UserNotAuthenticatedException e) {
               Log.e(TAG, "setWScreenShotLog UserNotAuthenticatedException error");
            }
        }

        // When isHuaweiIT is true: loads policy for the user, writes an initSDK module log
        // carrying the status, and records operator info on a new thread.
        if (isHuaweiIT) {
            if (sdkInitCompleted) {
                Policy.getInstance().loadPolicyAndSet(context, userName);
                wrtieModuleLog("MODULE_LOG", Tracker.createRuntimeLogInfo("initSDK", (retVal + ""), userName));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveNetworkopraterLog(getContext());
                    }
                }).start();
            }
        }
        return true;
    }

    /**
     * Does nothing unless the policy attribute "monStatus" equals "5". If SimUtils says to save,
     * it logs the last SIM info (when it is non-empty) before capturing new info. A separate date
     * check can log again, so one call may write two entries.
     */
    private void saveNetworkopraterLog(Context context) {
        String localVPNStatus = PolicyUtils.getPolicybyAttributes("monStatus");
        if (TextUtils.isEmpty(localVPNStatus)
                || !"5".equals(localVPNStatus)) {
            return;
        }
        if (SimUtils.shouldSaveNetworkOperator(context)) {
            if (!TextUtils.isEmpty(SimUtils.getLastSimInfo(context))) {
                wrtieModuleLog("MODULE_LOG", Tracker.createRuntimeLogInfo("changeNetworkOperator", SimUtils.getLastSimInfo(context), getUserName()));
            }
            SimUtils.getsimInfoAndSave(context);

        }
        if (true == SimUtils.judgmentDate(context)) {
            wrtieModuleLog("MODULE_LOG", Tracker.createRuntimeLogInfo("changeNetworkOperator", SimUtils.getLastSimInfo(context), getUserName()));
        }
    }

    public static String getUserName() {
        return nativeGetUserName();
    }

    public static native void nativeTunnelSwitch(boolean enable);

    public static native int nativeSetUpgradeExcludePath(String excludepath);

    public static native void nativeSDKeySwitch(boolean enable);

    public static native int nativeSetClearPath(String clearPath);

    public static native void nativeSetAppVPNEnabled(boolean enable);

    public static native int nativeSetShouldShieldIntrannetOnCarrier(boolean enable);

    public static native int nativeSetEnableUnifiedAccountStatus(boolean enable);

    public static native void nativeSetEnableMdmCheckStatus(boolean enable);

    public static native void nativeHookSandboxEnable(boolean enable, String ignoreFileNames);

    public static native void nativeHookNetworkEnable();

    public static native void nativeHookNetworkExceptionEnable(boolean enable);

    public static native void nativeHuaweiITSwitch(boolean enable);

    public static native String nativeGetWIFMAC();

    public static native String nativeGetUserName();

    /**
     * The first parameter gets ctxSecond from initsdkeyCtx despite its name.
     */
    public static native int nativeInitSdkeyCtx(String sandbox, String ctxSecond, String packageName);

    public static native String nativeGetVersion();

    /**
     * The docPath parameter receives the external storage root from initEnv.
     */
    public static native int nativeInitEnv(String userName, String workpath, String packagName, String docPath,
                                            String sandbox);

    public static native int nativeResetEnv();

    public static native void nativeSetSM4Cipher();

    public static native void nativeSetAES256Cipher();

    public static native String nativeGetUploadContentByType(String type);

    public static native int nativeWriteModuleLog(String type, String log);

    public static native void nativeDeleteLogByType(String type);

    public static native boolean nativeupgradeData(String svnWorkPath);

    public static native void nativeHookInit();

    public static native int nativeResetUser(String userName);

    public static native int nativeSetUseKMC(boolean enable);

    public static String getLogContentByType(String type) {
        return nativeGetUploadContentByType(type);
    }

    public static void deleteLogByNative(String type) {
        nativeDeleteLogByType(type);
    }

    public static boolean upgradeData(String svnWorkPath) {
        return nativeupgradeData(svnWorkPath);
    }

    /**
     * Any non-empty "MDMCommand" value deletes the work path and then the sandbox, ignoring their
     * return codes. A missing key or bad JSON throws JSONException, which is caught, so nothing is
     * deleted.
     */
    public static void parseImCommandAnddeleteData(String oprContext) {
        try {
            Log.i(TAG, "parseImCommandAnddeleteData,oprContext is:  " + oprContext);
            JSONObject json = new JSONObject(oprContext);
            String strCommand = json.getString("MDMCommand");
            if (!(TextUtils.isEmpty(strCommand))) {
                deleteWorkpath();
                deleteSandbox();
                Log.i(TAG, "parseImCommandAnddeleteData Success!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 without writing unless isHuaweiIT is true and the policy attribute "monStatus"
     * equals "5". Otherwise the log text is turned into JSON by Tracker and the native write
     * status is returned. init, saveNetworkopraterLog and resetUser all route through here.
     */
    public int wrtieModuleLog(String type, String log) {
        String localVPNStatus = PolicyUtils.getPolicybyAttributes("monStatus");

        if ( !isHuaweiIT || TextUtils.isEmpty(localVPNStatus)
                || !"5".equals(localVPNStatus)) {
            Log.i(TAG, "wrtieModuleLog faild, is not HuaweiIT or monStatus is not 5");
            return -1;
        }

        String jsonString = Tracker.modulelogConvertjson(log);
        return nativeWriteModuleLog(type, jsonString);
    }

    /**
     * Instance getter for the static field, so it reflects the last cipher setter called on any
     * path.
     */
    public int getEncrytCiper() {
        return encrytCiper;
    }

    /**
     * The native cipher is switched first, then the Java-side marker is updated.
     */
    public static void setSM4Cipher() {
        nativeSetSM4Cipher();
        encrytCiper = 1;
    }

    public static void setAES256Cipher() {
        nativeSetAES256Cipher();
        encrytCiper = 0;
    }

    /**
     * For both "bids" and "WIFI_MAC_ID" it clears the loaded preferences with a synchronous
     * commit, then deletes the matching XML under "<sandbox>/shared_prefs"; a failed delete is
     * only logged.
     */
    private void UpDateVersion(Context context, String sandbox) {
        File f;

        SharedPreferences bids = context.getSharedPreferences("bids", 0);
        bids.edit().clear().commit();
        f = new File(sandbox + "/shared_prefs/bids.xml");
        if (!f.delete()) {
            Log.e(TAG, "init failed for Android api version is " + Build.VERSION.SDK_INT + ", delete error.");
        }

        SharedPreferences wifi_mac_id = context.getSharedPreferences("WIFI_MAC_ID", 0);
        wifi_mac_id.edit().clear().commit();
        f = new File(sandbox + "/shared_prefs/WIFI_MAC_ID.xml");
        if (!f.delete()) {
            Log.e(TAG, "init failed for Android api version is " + Build.VERSION.SDK_INT + ", delete error.");
        }
    }

    /**
     * Gets the running Application through reflection on ActivityThread.currentApplication,
     * without needing init; any reflection failure is logged and null is returned.
     * saveNetworkopraterLog is started with this context.
     */
    public Context getContext() {
        Context ctx = null;

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            ctx = (Application) currentApplication.invoke(null, (Object[]) null);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getContext ClassNotFoundException:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getContext NoSuchMethodException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getContext IllegalAccessException:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getContext IllegalArgumentException:" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getContext InvocationTargetException:" + e.getMessage());
        }

        return ctx;
    }

    public String getVersion() {
        return nativeGetVersion();
    }

    public Context getAppContext() {
        return appContext;
    }

    public SDKContextOption getOption() {
        return option;
    }

    /**
     * Cached after the first call, so later locale changes have no effect until setLanguageType.
     * Examples: zh with TW, HK or MO gives ZH_HANT; zh with CN gives ZH_HANS; tr gives TR;
     * anything else gives EN. Matching uses contains, not equality.
     */
    public SDKStrings.LANGUAGE_TYPE getLanguageType() {
        if (languageType != null) {
            return languageType;
        }

        String country = Locale.getDefault().getCountry();
        if (Locale.getDefault().getLanguage().contains("zh")) {
            if (country.contains("MO") || country.contains("TW") || country.contains("HK")) {
                languageType = SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANT;
            } else {
                languageType = SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANS;
            }
        } else if (Locale.getDefault().getLanguage().contains("tr")) {
            languageType = SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_TR;
        } else {
            languageType = SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_EN;
        }

        return languageType;
    }

    /**
     * Replaces the cached value and switches SDKStrings to the new language at once.
     */
    public void setLanguageType(SDKStrings.LANGUAGE_TYPE type) {
        languageType = type;
        Log.i(TAG, "set language type: " + languageType.name());
        SDKStrings.switchLanguage(languageType);
    }

    /**
     * With no handler set, the message is dropped silently.
     */
    public void sdkHandlerMessage(Message msg) {
        if (sdkMessageHandler != null) {
            sdkMessageHandler.handleMessage(msg);
        } else {
            return;
        }
    }

    public void setMessageHandler(ISDKMessageHandler handler) {
        sdkMessageHandler = handler;
    }

    public ISDKMessageHandler getMessageHandler() {
        return sdkMessageHandler;
    }

    /**
     * Reads the "version" key from the private "sdkdata" preferences, defaulting to "-1" when it
     * has never been written.
     */
    public String getSavedVersion(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("sdkdata",
                Context.MODE_PRIVATE);
        return prefs.getString("version", "-1");
    }

    /**
     * commit() writes synchronously, so the stored version is on disk before init goes on.
     */
    public void updateSavedVersion(Context ctx, String _version) {
        final SharedPreferences prefs = ctx.getSharedPreferences("sdkdata",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("version", _version);
        editor.commit();
    }

    /**
     * Returns the package versionName, or null if the package lookup fails.
     */
    public String getCurVersion(Context ctx) {
        String curVersion = null;
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(
                    ctx.getPackageName(), 0);
            curVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, Arrays.toString(e.getStackTrace()));
        }
        return curVersion;
    }

    /**
     * True only when nativeResetEnv returns 0 and appContext has been set by init; otherwise
     * false.
     */
    public boolean reset() {
        boolean retVal = true;
        retVal = (0 == nativeResetEnv());

        if (retVal && null != appContext) {

        } else {
            retVal = false;
        }

        return retVal;
    }

    /**
     * The native status is logged as a resetUser module log when isHuaweiIT is true, and 0 maps to
     * true.
     */
    public boolean resetUser(String userName) {
        int retVal;
        retVal = nativeResetUser(userName);

        if (isHuaweiIT) {
            wrtieModuleLog("MODULE_LOG", Tracker.createRuntimeLogInfo("resetUser", (retVal + ""), userName));
        }

        return (0 == retVal);
    }

    /**
     * Stores a single Observable reference, replacing any earlier one; getObserver hands it back.
     */
    public void addObserver(Observable observable) {
        this.observable = observable;
    }

    /**
     * Refreshes policy for the user that native code currently reports; nothing happens when
     * isHuaweiIT is false.
     */
    public void netWorkConnetcted() {
        if (isHuaweiIT) {
            Policy.getInstance().updatePolicy(appContext, nativeGetUserName());
        }
    }

    public Observable getObserver() {
        return observable;
    }

    public boolean isNeedHookClipbord() {
        return needHookClipbord;
    }

    public void setNeedHookClipbord(boolean needHookClipbord) {
        this.needHookClipbord = needHookClipbord;
    }

    public String getTrueSandBoxPath() {
        return TrueSandBoxPath;
    }

    /**
     * Copies a directory tree by recursing into subfolders with a 5 KB buffer per file, creating
     * destination folders as it goes. Each recursion level catches its own exceptions, so a
     * failure stops only the remaining entries of that level. If oldPath is not a readable
     * directory, list() returns null and the resulting exception is caught, so nothing is copied.
     */
    public void copyFolder(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File filePath = new File(newPath);
            filePath.mkdirs();

            String[] file = null;
            File temp = null;

            // 递归方式读取oldPath下面文件
            File srcFile = new File(oldPath);
            file = srcFile.list();
            for (int i = 0; i < file.length; i++) {
                // Accepts oldPath with or without a trailing separator without doubling it.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    inStream = new FileInputStream(temp);
                    // Files land directly in newPath under the same name; subfolders are handled
                    // by the recursive call below.
                    fs = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
                    byte[] buffer = new byte[1024 * 5];
                    int byteRead;
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                    fs.flush();
                    fs.close();
                    fs = null;
                    inStream.close();
                    inStream = null;
                }
                if (temp.isDirectory()) // 如果是子文件夹
                    copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whatever streams are still open if the loop exited early, without throwing.
            Pubutils.closeFileStreamNotThrow(fs);
            Pubutils.closeFileStreamNotThrow(inStream);
        }
    }

    public boolean isHookEnabled() {
        return hookEnabled;
    }

    public void setHookEnabled(boolean hookEnabled) {
        this.hookEnabled = hookEnabled;
    }

    /**
     * Returns the same field as isHookEnabled.
     */
    public boolean getHookEnable() {
        return hookEnabled;
    }

    /**
     * Reports the flag from the last init attempt, which is false again after a failed re-init.
     */
    public boolean sdkInitComplete() {
        return sdkInitCompleted;
    }
}
