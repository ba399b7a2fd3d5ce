/*
 * Opens a document for the host app: it checks the path, works out a MIME type and sends the file
 * to one of three handlers. These are an in-app archive viewer activity, an external reader
 * (picked from a recommended-app list or by system intent resolution, or reached through a bound
 * client service) and the SDK's own file operation manager. Callers get a cached proxy from
 * asInterface; its openDocWithSDK runs type and size checks on the calling thread, stores the
 * option in openDocOption, then runs openFile on a new thread. Result codes from that thread are
 * posted to a main-looper Handler that shows them as toasts. The recommended-app list is static,
 * while openDocOption, mService and maxFileSize belong to the outer instance that backs the proxy.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.doc.api.FileOpenAPI;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.doc.util.PublicUtil;
import com.huawei.anyoffice.sdk.doc.wps.client.MyOfficeClientService;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;
import com.huawei.anyoffice.sdk.fsm.SvnFileTool;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;
import com.huawei.anyoffice.sdk.ui.CustomAlertDialog;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecReaderImpl {
    public static final String LOGTAG = "SecReader";

    public static final String WPSOPENMODULE = "1";

    public static final String USER_NAME = "username";
	
    /**
     * Null until a setRecommendedApp overload runs; containInRecommenedList scans it in order, so
     * the first entry with a matching MIME type and a non-empty package wins.
     */
    public static List<SecReader.RecommendedAppInfo> recommendedApps;
	
    /**
     * Set to true by OpenDocWithSDKRunnable when it has to prepare a looper for its own thread.
     */
    public boolean createLooper = false;

    /**
     * Cached proxy returned by asInterface; the outer SecReaderImpl it is bound to holds all
     * per-instance state used by later calls.
     */
    public static FileOpenProxy sProxy;
	
    /**
     * Last option accepted by openDocWithSDK. The handler reads its context to show toasts, and
     * each OpenDocWithSDKRunnable copies it when the runnable is built.
     */
    public OpenDocOption openDocOption;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // If no option or context has been recorded yet, the message is dropped with no toast.
            if (openDocOption == null || openDocOption.context == null) {
                return;
            }
            switch (msg.what) {
            case 1:
                Utils.showToast(openDocOption.context, SDKStrings.getInstance()
                    .get_anyoffice_msg_openfile_failed(), Toast.LENGTH_SHORT);
                break;
                
            case 2:
                Utils.showToast(openDocOption.context, SDKStrings.getInstance()
                    .get_anyoffice_doc_open_failed() + ":"
                    + "DocUtil.GIGATRUST_NOT_INSTALLED", Toast.LENGTH_SHORT);
                break;
                
            case 3:
                Utils.showToast(openDocOption.context, SDKStrings.getInstance()
                    .get_anyoffice_doc_open_failed() + ":"
                    + "DocUtil.APP_INSTALL_PACKAGE", Toast.LENGTH_SHORT);
                break;
                
            case 5:
                Utils.showToast(openDocOption.context, SDKStrings.getInstance()
                    .get_anyoffice_doc_open_failed() + ":"
                    + "DocUtil.APP_UPDATE_PACKAGE", Toast.LENGTH_SHORT);
                break;
                
            case -1:
                Utils.showToast(openDocOption.context, SDKStrings.getInstance()
                    .get_anyoffice_doc_open_failed(), Toast.LENGTH_SHORT);
                break;

            default:
                break;
            }
        }
    };
    
    /**
     * Synchronized so that two first callers cannot build two proxies. The throwaway outer
     * instance created here becomes the one whose fields every later proxy call uses. A temp
     * folder under external storage is also ensured; if mkdirs fails, this is only logged and the
     * proxy is still returned.
     */
    public static synchronized FileOpenAPI asInterface() {
        if (sProxy == null) {
            // The inner-class creation ties the proxy to this new outer object, so openDocOption
            // and mService live on that object.
            sProxy = new SecReaderImpl().new FileOpenProxy().asInterface();
            File tmpFile = new File(Environment
                .getExternalStorageDirectory().getAbsoluteFile()
                + "/AnyOffice/filemanager_temp/");

            if (!tmpFile.exists()) {
                if (!tmpFile.mkdirs()) {
                    Log.e(LOGTAG, "SecReaderImpl -> FileOpenAPI failed");
                }
            }
        }
        return sProxy;
    }

    public MyOfficeClientService mService;
    
    /**
     * Default limit is 100 MiB (100 × 1024 × 1024 = 104,857,600 bytes); openDocWithSDK replaces it
     * before each archive size check.
     */
    public long maxFileSize = 100L * 1024L * 1024L;

	/* 和 WPS Office客户端服务建立连接 */
    public final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            MyOfficeClientService.LocalBinder myServiceBinder = (MyOfficeClientService.LocalBinder) service;
            mService = myServiceBinder.getService();
            mService.openFile();
            Log.i(LOGTAG, "Local service connected.");
        }

        public void onServiceDisconnected(ComponentName className) {
            // Both the service reference and the static option are cleared, so the next open binds
            // again instead of calling a dead service.
            mService = null;
            MyOfficeClientService.setOpenDocOption(null);
            Log.i(LOGTAG, "Local service disconnected.");
        }
    };

    public FileOperAPI fileOperManagerProxy;

    public SecReaderImpl() {
        super();
        // The file operation proxy is fetched eagerly; openFileInternal fetches it again if it is
        // ever null.
        fileOperManagerProxy = FileOperManager.asInterface();
    }

    /**
     * Returns null for an empty MIME type or an empty or unset list. Null entries, entries with a
     * null mimeType and matches with an empty package name are skipped, so a later valid entry for
     * the same type can still be returned. Matching is exact and case-sensitive.
     */
    private SecReader.RecommendedAppInfo containInRecommenedList(String mimeType) {
		if (TextUtils.isEmpty(mimeType)) {
			return null;
		}
		
		if (recommendedApps != null) {
			if (recommendedApps.size() <= 0) {
				return null;
			}
			Iterator<SecReader.RecommendedAppInfo> it = recommendedApps.iterator();
			
			while (it.hasNext()) {
				SecReader.RecommendedAppInfo item = it.next();
				
				if (item == null) {
					continue;
				}
				
				if (item.mimeType == null) {
					continue;
				}
				
				if (mimeType.equals(item.mimeType)) {
					if (!TextUtils.isEmpty(item.packageName)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Lists every activity that can handle the intent (MATCH_ALL) and returns the ActivityInfo of
	 * the first one in the given package, or null if none is there.
	 */
	private ActivityInfo isIntentAvailableInSpecifiedPkg(Context context, Intent intent, String specifiedpkgName) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (list != null && list.size() > 0) {
            for (ResolveInfo resolveinfo : list) {
            	if(specifiedpkgName.equals(resolveinfo.activityInfo.packageName)) {
            		return resolveinfo.activityInfo;
            	}
            }
        }
        return null;
    }

    /**
     * True when at least one activity resolves the intent. The generic view path calls this before
     * startActivity, because starting an intent with no handler throws ActivityNotFoundException.
     */
    private boolean isIntentAvailable(Context context, Intent intent) {
        Log.i(LOGTAG, "SecReaderImpl -> isIntentAvailable start");
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        boolean result = false;
        if (list.size() > 0) {
            result = true;
            for (ResolveInfo resolveinfo : list) {
                Log.i(LOGTAG,
                    "SecReaderImpl -> isIntentAvailable activity info:"
                        + resolveinfo.activityInfo.name);
            }
        }
        Log.i(LOGTAG, "SecReaderImpl -> isIntentAvailable end result:" + result);
        return result;
    }

    /**
     * A package counts as installed whenever getPackageInfo does not throw; a null PackageInfo is
     * logged but still yields true.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            Log.e(LOGTAG, "input context is null return false");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Log.e(LOGTAG, "get packagemanage is null");
            return false;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                Log.i(LOGTAG, "getPackageInfo error");
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(LOGTAG, "getPackageInfo " + e.getMessage());
            return false;
        }
    }

    /**
     * Queues code what on the main handler with the package and app names in a bundle. The call
     * returns at once, and the toast appears later on the main thread.
     */
    private void popupAppOperation(final Context ctx, final String packageName,
        final String appName, final int what) {
        Message msg = handler.obtainMessage();
        msg.what = what; 
        Bundle bundle = new Bundle();
        bundle.putString("packageName", packageName);
        bundle.putString("appName", appName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Compares two versions part by part after splitting on runs of non-alphanumeric characters; a
     * positive result means version1 is higher. A null version1 returns 1 and a null version2
     * returns -1. Example: "10.2" against "10.10" gives parts 2 and 10 at index 1, so 2 - 10 = -8.
     * Parts must parse as integers or parseInt throws.
     */
    public int compareVersionName(String version1, String version2) {
        if (version2 == null && version1 == null) {
            return 0;
        }
        
        if (version1 == null) {
            return 1;
        }
        
        if (version2 == null) {
            return -1;
        }
        
        String[] currentVersionValues = version1.split("[^a-zA-Z0-9]+");
        String[] miniVersionValues = version2.split("[^a-zA-Z0-9]+");
        int length = Math.min(miniVersionValues.length, currentVersionValues.length);
        
        // The loop runs to the shorter length inclusive, so a version that is a prefix of the
        // other is decided by length. For "1.2" against "1.2.3", index 2 reaches the end of the
        // first array, and since the second is longer the result is -1.
        for (int i = 0; i <= length; ++i) {
            if (i == currentVersionValues.length) {
                return i == miniVersionValues.length ? 0 : (-1); 
            }
            
            if (i == miniVersionValues.length) {
                return 1;
            }

            int currentVersionValue = Integer.parseInt(currentVersionValues[i]);
            int miniVersionValue = Integer.parseInt(miniVersionValues[i]);
            
            if (currentVersionValue != miniVersionValue) {
                return currentVersionValue - miniVersionValue;
            }

            // Separates parts that are equal as numbers but differ as text. "01" and "1" both
            // parse to 1, but "01".compareTo("1") compares '0' with '1' and returns -1.
            int compResult = currentVersionValues[i].compareTo(miniVersionValues[i]);
            
            if (compResult != 0) {
                return compResult;
            }
        }
        return 0;
    }
    
    /**
     * Returns null when the package is not installed; otherwise returns versionName as the package
     * manager reports it.
     */
    private String getAppVersionName(Context context, String packageName) {
    	PackageManager packageManager = context.getPackageManager();
    	
    	try {
    		PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
    		return packageInfo.versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		return null;
    	}
    }

    /**
     * Accepts only strings made of digits, dots and '|' (the character class includes the pipe)
     * that neither start nor end with a dot. "1.2.3" passes and "1.2a" fails; an empty string
     * matches the star pattern and passes.
     */
    private boolean verifyVesionName(String versionName) {
        if (versionName.startsWith(".") || versionName.endsWith(".")) {
            return false;
        }
        
        String reg = "[0-9|\\.]*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(versionName);
        return matcher.matches();
    }

    /**
     * Returns 0 once the open has been handed off, -1 for a null path, 3 when an update is needed
     * but no app name is known, and 1 when no activity resolves the generic view intent. There are
     * two modes: binding the client service, or building a view intent with watermark and security
     * extras.
     */
    private int openFileWithSpecifiedApp(final OpenDocOption option,
        String mimeType) {
    	final Intent intent;
        int returnValue = 1;
        String openFilePath = option.filePath;
        Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp start mimeType:"
                + mimeType + ", filePath:" + option.filePath);
        if (null == openFilePath) {
            return -1;
        }

        SDKContext.getInstance();
        // The user name is sent as an extra and used as the first part of the default watermark.
        String userName = SDKContext.getUserName();
        Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp");

        // getWpsOpenModule() must not be null, because equals is called on it directly.
        if (option.getWpsOpenModule().equals(WPSOPENMODULE)) {
            MyOfficeClientService.setOpenDocOption(option);
            MyOfficeClientService.setDocPath(option.filePath);

            // Only the first open binds the service; after that, the connected service is asked
            // directly to open the newly set path.
            if (mService == null) {
            	Intent localIntent = new Intent(option.getContext(), MyOfficeClientService.class);
                localIntent.putExtra("isFromMyself", true);
				/* 如果要新建一个Service时，要调用bindService方法传递Intent对象 */
                boolean bindState = option.getContext().getApplicationContext()
                    .bindService(localIntent, connection, Context.BIND_AUTO_CREATE);
                Log.i(LOGTAG, "BindService result:" + bindState);
            } else {
                mService.openFile();
            }
            // Returns 0 right after binding; the file itself is opened later, in
            // onServiceConnected.
            return 0;
        } else {
            intent = new Intent();
            // setFlags replaces any existing flags, and the next line adds read and write URI
            // grants on top.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra(USER_NAME, userName);
            intent.putExtra("anyofficeSecReaderOpenDoc", "true");
            String waterMaskText;
	            // The default watermark is the user name, a space and the current time formatted
	            // as yyyy-MM-dd HH:mm:ss. It is written back into the option, so later opens with
	            // the same option keep the first timestamp.
	            if (option.waterMaskText == null) {
	                Log.i(LOGTAG,
	                    "SecReaderImpl -> openFileWithSpecifiedApp add default waterMask Text");
	                SimpleDateFormat df = new SimpleDateFormat(
	                    "yyyy-MM-dd HH:mm:ss");
	                waterMaskText = userName + " " + df.format(new Date());
	                option.waterMaskText = waterMaskText;
	            }

            // A color of 0 means unset. The default is argb(50, 199, 237, 204): a pale green at
            // alpha 50 out of 255, about 20% opacity.
            if (option.waterMaskColor == 0) {
                Log.i(LOGTAG,
                    "SecReaderImpl -> openFileWithSpecifiedApp add default waterMask Color");
                int defaultColor = Color.argb(50, 199, 237, 204);
                option.waterMaskColor = defaultColor;
            }
            
            intent.putExtra("WaterMaskText", option.waterMaskText);// add the water mark to WPS
            intent.putExtra("WaterMaskColor", option.waterMaskColor);// water mark color
            intent.putExtra("isScreenshotForbid", option.isScreenshotForbid);// is screenshot forbid
            intent.putExtra("encriptCiper", SDKContext.getInstance().getEncrytCiper());// encrypt cipher
            intent.putExtra("deviceID", SDKContext.getInstance().getOption().deviceID);
            SDKContextOption contextOption = SDKContext.getInstance().getOption();
            // The sandbox path extra is sent only when the SDK context has one configured; a path
            // set on the option then replaces the context's value.
            if (!TextUtils.isEmpty(contextOption.getSandboxPath())) {
                if (TextUtils.isEmpty(option.getSandboxpath())) {
                    intent.putExtra("huawei_sandbox_path", contextOption.getSandboxPath());
                } else {
                    intent.putExtra("huawei_sandbox_path", option.getSandboxpath());
                }
                
                intent.putExtra("isHuweiIT", contextOption.isHuaweiIT());
            }
			
            if (option.getOpenMode() != null) {
                intent.putExtra("OpenMode", option.getOpenMode());
            }

            Log.i(LOGTAG, "SecReaderImpl -> WPS office Set water mark OK");

            Log.i(LOGTAG, "SecReaderImpl -> openFilePath is :"
                + option.getFilePath());

            // The caller's extras are added after the fixed ones, so a key with the same name
            // replaces the value set above.
            if (option.getExtras() != null) {
                intent.putExtras(option.getExtras());
            }

            SecReader.RecommendedAppInfo recommendedApp = containInRecommenedList(mimeType);
			
            if (recommendedApp != null && !TextUtils.isEmpty(recommendedApp.packageName)) {
                final String specifiedPackageName = recommendedApp.packageName;
				
                Log.i(LOGTAG,
                    "SecReaderImpl -> openFileWithSpecifiedApp prepare to judge app has already installed or not");
				
				// 判断需要打开的应用程序是否已经安装，
				// 如果已经安装则解析是否配置了最小版本，再对已安装的应用版本做比较，
				// 若需要升级则提示升级。
                if (isAppInstalled(option.context, specifiedPackageName)) {
                    // The version check runs only when a minimum version is configured and both it
                    // and the installed version pass verifyVesionName.
                    if (!TextUtils.isEmpty(recommendedApp.miniVersionName) && verifyVesionName(recommendedApp.miniVersionName)) {
                        String currentSpecifiedAppVersionCode = getAppVersionName(option.context, specifiedPackageName);
                        if (verifyVesionName(currentSpecifiedAppVersionCode)) {
                            Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp currentSpecifiedAppVersionCode:" + currentSpecifiedAppVersionCode + ", miniVersionName:" + recommendedApp.miniVersionName);
                            // Arguments are passed as (minimum, installed), so a positive result
                            // means the installed app is older. Example: minimum "3.2" against
                            // installed "3.1" gives 2 - 1 = 1, and code 5 is posted so the user
                            // sees a toast instead of the file opening.
                            if (compareVersionName(recommendedApp.miniVersionName, currentSpecifiedAppVersionCode) > 0) {
                                Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp need to update app");
                                // The package name is already known to be non-empty here, so only
                                // a missing app name leads to code 3.
                                if (TextUtils.isEmpty(specifiedPackageName) || TextUtils.isEmpty(recommendedApp.appName)) {
                                    return 3;
                                } else {
                                    popupAppOperation(option.context, specifiedPackageName, recommendedApp.appName, 5);
                                    return 0;
                                }
                            }
                        }
                    }
                    
                    Uri filePathUri = null;
                    // The content URI comes from a provider with a fixed authority.
                    // FileProvider.getUriForFile throws IllegalArgumentException when the file is
                    // outside the paths that provider is configured to serve.
                    filePathUri = FileProvider.getUriForFile(
                        option.getContext(),
                        "com.kingsoft.moffice_pro_hw.fileprovider",
                        new File(option.filePath));
                    if (filePathUri != null) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setData(filePathUri);
                    // startActivity is posted to the main looper because this method runs on the
                    // worker thread started by openDocWithSDK; the intent is final so the runnable
                    // can capture it.
                    Handler secReaderHandler = new Handler(
                        Looper.getMainLooper());
                    secReaderHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            intent.setPackage(specifiedPackageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            option.context.startActivity(intent);
                        }
                    });
                    returnValue = 0;
                } else {
                    // If the recommended app is missing, .txt files fall back to the internal
                    // viewer; other types post code 3 and still return 0.
                    if (option.filePath.endsWith(".txt")) {
                        openFileInternal(option.context, option.filePath,
                            option.openFileType, option.getPackageName());
                        return 0;
                    } else {
                        popupAppOperation(option.context, specifiedPackageName, recommendedApp.appName, 3);
                        returnValue = 0;
                    }
                }
            } else {
                // With no recommended app, .txt files again open internally before any intent is
                // resolved.
                if (option.filePath.endsWith(".txt")) {
                    openFileInternal(option.context, option.filePath,
                        option.openFileType, option.getPackageName());
                    return 0;
                }
                
                // No specific component is set here, so the encryption cipher is kept
                // for the explicitly targeted reader only.
                intent.removeExtra("encriptCiper");
                // The URI uses the host app's own provider, whose authority is the package name
                // followed by ".mdm_provider".
                Uri viewUri = FileProvider.getUriForFile(
                    option.getContext(),
                    option.getContext().getPackageName() + ".mdm_provider",
                    new File(option.filePath));
                intent.setDataAndType(viewUri, mimeType);
                // If nothing resolves, returnValue stays 1, and the worker thread turns that into
                // the generic failure toast.
                boolean isAvailableFlag = isIntentAvailable(option.context,
                    intent);
                 if (isAvailableFlag) {
					 Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp intent:" + intent.toUri(0));
					 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 option.context.startActivity(intent);
					 returnValue = 0;
                }
            }
        }
        Log.i(LOGTAG, "SecReaderImpl -> openFileWithSpecifiedApp result:"
            + returnValue);
        return returnValue;
    }

    private void openFileInternal(Context context, String filePath,
        String mimeType, String packageName) {
        Log.i(LOGTAG, "openFileInternal start");
        // Recreated here because fileOperManagerProxy is a public field that may have been set to
        // null after construction.
        if (fileOperManagerProxy == null) {
            fileOperManagerProxy = FileOperManager.asInterface();
        }
        fileOperManagerProxy.openFile(context, filePath, mimeType, packageName);
        Log.i(LOGTAG, "openFileInternal end");
    }

    /**
     * Exact, case-sensitive match on three MIME strings; openFile uses it to send archives to the
     * built-in viewer.
     */
    private boolean isCompressedType(String mimeType) {
        if (mimeType.equals("application/anyoffice-compressed")
            || mimeType.equals("application/rar")
            || mimeType.equals("application/zip")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan of the MIME table from FileOpenUtil; only types found there go to
     * openFileWithSpecifiedApp.
     */
    private boolean isSDKMIMEType(String mimeType) {
        for (int i = 0; i < FileOpenUtil.getSdkMimeMaptable().length; i++) {
            if (mimeType.equals(FileOpenUtil.getSdkMimeMaptable()[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty array allows every file. Each configured extension is given a leading dot if it
     * lacks one, so "doc" blocks "a.doc" but not "a.docx". The match is case-sensitive, so "A.DOC"
     * is not blocked. When extensions are configured, an empty path counts as blocked.
     */
    private boolean isNonsupportFileExtensions(OpenDocOption doc) {
        if (doc.nonsupportFileExtensions.length == 0) {
            return false;
        }
        if (TextUtils.isEmpty(doc.filePath)) {
            Log.e(LOGTAG,
                "SecReaderImpl -> isNonsupportFileExtensions filePath is null");
            return true;
        }
        
		/* 用于检测配置的后缀是否存在于文件路径的中 */
        for (String nonsupportFileExtensions : doc.nonsupportFileExtensions) {
            if (!TextUtils.isEmpty(nonsupportFileExtensions)) {
                if (!nonsupportFileExtensions.startsWith(".")) {
                    nonsupportFileExtensions = "." + nonsupportFileExtensions;
                }
                if (doc.filePath.endsWith(nonsupportFileExtensions)) {
                    Log.i(LOGTAG, "SecReaderImpl -> isNonsupportFileExtensions "
                        + nonsupportFileExtensions + " is nonsupport");
                    return true;
                }
            }
        }
        Log.i(LOGTAG,
            "SecReaderImpl -> isNonsupportFileExtensions " + doc.filePath);
        return false;
    }

    /**
     * Runs on the worker thread. It returns -1 for a missing option, context or path, a file that
     * does not exist or a blocked extension; otherwise it returns the result of the chosen
     * handler.
     */
    private int openFile(OpenDocOption doc) {
        String filePath;
        String openMimeType = null;
        Log.i(LOGTAG, "SecReaderImpl -> openFile start");
        if (doc == null || doc.context == null) {
            return -1;
        }
        filePath = doc.filePath;
        if (filePath == null || filePath.isEmpty()) {
            return -1;
        }
        FileSecurity fileSecurity = new FileSecurity();
        if (!fileSecurity.isExist(doc.filePath)) {
            return -1;
        }
        if (isNonsupportFileExtensions(doc)) {
            return -1;
        }
        
        String mimeType = FileOpenUtil.getMIMEType(doc.filePath);
        Log.i(LOGTAG, "openFile-> getMIMETypeByPath:" + mimeType);

        if ("*/*".equals(mimeType) && null != doc.openFileType) {
            openMimeType = doc.openFileType;
            Log.i(LOGTAG, "openFile-> getMIMETypeByoption:" + openMimeType);
            mimeType = openMimeType;
        }
        
        if (isCompressedType(mimeType)) {
            String fileType = "";
            // The suffix is checked without a dot, so any path ending in "rar" or "zip" matches.
            // Otherwise the subtype of openFileType is used, for example "application/zip" gives
            // "zip".
            if (doc.filePath.endsWith("rar")) {
                fileType = "rar";
            } else if (doc.filePath.endsWith("zip")) {
                fileType = "zip";
            } else {
                fileType = doc.openFileType != null ? doc.openFileType.split("/")[1] : "";
            }

            Intent intent = new Intent();
            // The archive viewer is addressed by class name inside the host package, and the file
            // type is passed as the intent's type.
            intent.setClassName(doc.context.getPackageName(), "com.huawei.anyoffice.sdk.doc.ui.RarViewer");
            intent.setDataAndType(Uri.fromFile(new File(doc.filePath)), fileType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            doc.context.startActivity(intent);
            return 0;
            
        } else if (isSDKMIMEType(mimeType)) {
            return openFileWithSpecifiedApp(doc, mimeType);
        } else {
            openFileInternal(doc.context, doc.filePath, doc.openFileType,
                doc.getPackageName());
            return 0;
        }
    }

    /**
     * An inner, non-static class, so every call reads and writes the fields of the outer instance
     * built in asInterface.
     */
    public class FileOpenProxy implements FileOpenAPI, SInterface<FileOpenProxy> {
        public class OpenDocWithSDKRunnable implements Runnable {
            /**
             * The option is captured when the runnable is built, so a later openDocWithSDK that
             * replaces openDocOption does not change which file this runnable opens.
             */
            private final OpenDocOption docOption = openDocOption;

            @Override
            public void run() {
                // A fresh thread has no looper, so one is prepared here; createLooper records that
                // this thread made it.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                    createLooper = true;
                    Log.i(LOGTAG, "SecReaderImpl create looper");
                }
                int ret = openFile(docOption);
                Log.i(LOGTAG, "SecReaderImpl -> openDocWithSDK ret:" + ret);
                // Codes 1, 2 and -1 become toasts through the main handler; 0 and other codes post
                // a message that the handler ignores.
                setOpenMessage(ret);
                
                if (createLooper) {
                    Log.i(LOGTAG, "SecReaderImpl stop looper");
                }
            }
        }
        
        public String getMIMEType(String fileName) {
            return FileOpenUtil.getMIMEType(fileName);
        }
        
        public String getUserName(Intent intent) {
            return intent.getStringExtra(USER_NAME);
        }
        
        /**
         * Returns true only once the open has been handed to a worker thread; the outcome of that
         * open is reported only as a toast. Every rejection before that point returns false.
         */
        public boolean openDocWithSDK(final OpenDocOption option)
            throws NoRecommendedAppException {
    		final int fileSize = SvnFileTool.getFileLength(option.getFilePath());
    		Log.i(LOGTAG, "SecReaderImpl -> openDocWithSDK start");
    		if (null == option.context || null == option.filePath) {
    			Log.e(LOGTAG, "SecReaderImpl -> openDocWithSDK null == option");
    			return false;
    		}
    		
            if (isNonsupportFileExtensions(option)) {
                Utils.showToast(option.context, SDKStrings.getInstance()
                    .get_anyoffice_doc_supply_info(), Toast.LENGTH_SHORT);
                return false;
            }
    		/*
			 * 1.判断路径是否以content开头，若是则无法读取后缀名，不做后续处理直接返回 2.判断文件是否存在
			 * 3.判断文件类型是否支持
			 */
    		if (option.filePath.startsWith("content")) {
    			Log.i(LOGTAG, "SecReaderImpl content:" + option.filePath + "openFileType:" + option.openFileType);
    			Utils.showToast(option.context, SDKStrings.getInstance()
    					.get_anyoffice_doc_supply_info(), Toast.LENGTH_SHORT);
    			return false;
    		} else {
    			FileSecurity fileSecurity = new FileSecurity();
    			String filePath;
    			// Stored before the existence check so the handler has a context when
    			// setOpenMessage(-1) reports a missing file.
    			openDocOption = option;
    			if (!option.filePath.isEmpty() && fileSecurity.isExist(option.filePath)) {
    				filePath = option.filePath;
    			} else {
    				setOpenMessage(-1);
    				return false;
    			}
    			
    			String type = null;
    			/* 获取文件Mime类型 */
    			type = (null != option.openFileType) ? (option.openFileType) : (getMIMEType(filePath));
    			
    			/* 判断是否为支持的mime类型 */
    			if ("application/anyoffice-multimedia".equals(type)
    					|| filePath.startsWith("http")) {
    				String fileName = new File(filePath).getName();
    				String mediaEnd = null;
    				int fileIndex = fileName.lastIndexOf(".");
    				if (fileIndex >= 0) {
    					mediaEnd = fileName.substring(fileIndex, fileName.length())
    							.toLowerCase(Locale.US);
    				}
    				if (mediaEnd == null) {
    					Log.i(LOGTAG, "openDocWithSDK mediaEnd is null");
    					return false;
    				} else {
    					Log.i(LOGTAG, "openDocWithSDK type not support 1");
    					Utils.showToast(openDocOption.context, SDKStrings
    							.getInstance().get_anyoffice_doc_supply_info(), Toast.LENGTH_SHORT);
    					return false;
    				}
    			}
    			
    			if ("application/anyoffice-compressed".equals(type)
    					|| "application/rar".equals(type)
    					|| "application/zip".equals(type)) {
    				// The archive limit is 300 MiB (314,572,800 bytes) on devices with more than 8
    				// GB of RAM and 100 MiB otherwise; both values fit in an int.
    				maxFileSize = PublicUtil
    						.isRAMGreatThan8GB(openDocOption.context) ? (300 * 1024 * 1024)
    						: (100 * 1024 * 1024);
    				if (fileSize > maxFileSize) {
    					// CustomAlertDialog needs an Activity, so any other context gets a toast
    					// instead.
    					if (!(option.getContext() instanceof Activity)) {
    						Utils.showToast(option.context, SDKStrings.getInstance()
    								.get_anyoffice_sdk_raropen(), Toast.LENGTH_SHORT);
    						return false;
    					}
    					final CustomAlertDialog cad = new CustomAlertDialog(
    							option.getContext(), (Activity) option.getContext());
    					cad.setMessage(SDKStrings.getInstance()
    							.get_anyoffice_sdk_raropen());
    					cad.setPositiveButton(SDKStrings.getInstance()
    							.get_anyoffie_dialog_nomal_ok(),
    							new View.OnClickListener() {
    								@Override
    								public void onClick(View arg0) {
    									cad.dismiss();
    								}
    							});
    					cad.show();
    					return false;
    				}
    				String fileName = new File(option.filePath).getName();
    				String fileType = "";
    				int fileIndex = fileName.lastIndexOf(".");
    				if (fileIndex < 0) {
    					fileType = type.split("/")[1];
    					Log.i(LOGTAG, "fileType type  is" + fileType);
    				} else {
    					fileType = fileName.substring(fileIndex, fileName.length())
    							.toLowerCase(Locale.getDefault());
    					if (TextUtils.isEmpty(fileType)
    							|| (!".rar".equals(fileType) && !".zip"
    									.equals(fileType))) {
    						Log.i(LOGTAG, "fileType type  is*/*");
    						type = "*/*";
    					}
    				}
    			}
    			
    			if ("*/*".equals(type)
    					|| "application/anyoffice-multimedia".equals(type)) {
    				Log.i(LOGTAG, "openDocWithSDK type not support 2");
    				Utils.showToast(openDocOption.context,
    						SDKStrings.getInstance()
    								.get_anyoffice_doc_supply_info(),
    						Toast.LENGTH_SHORT);
    				return false;
    			}

    			// Checks are done, so the open itself runs off the calling thread.
    			new Thread(new OpenDocWithSDKRunnable()).start();
    		}
            return true;
        }
        
        /**
         * Needs a non-empty package and app name. An existing entry with the same MIME type is
         * removed and the new one is added at the end, so there is at most one entry per type
         * through this overload.
         */
        public boolean setRecommendedApp(String packageName, String appName, String miniVersionName, String mimeType) {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                SecReader.RecommendedAppInfo info = new SecReader.RecommendedAppInfo();
                info.mimeType = mimeType;
                info.packageName = packageName;
                info.appName = appName;
                info.miniVersionName = miniVersionName;
                if (recommendedApps != null) {
                    Iterator<SecReader.RecommendedAppInfo> it = recommendedApps.iterator();
                    while (it.hasNext()) {
                        SecReader.RecommendedAppInfo item = it.next();
                        if (item.mimeType.equals(info.mimeType)) {
                            it.remove();
                            recommendedApps.add(info);
                            return true;
                        }
                    }
                } else {
                    recommendedApps = new ArrayList<SecReader.RecommendedAppInfo>();
                }

                recommendedApps.add(info);
                return true;
            } else {
                return false;
            }
        }

        public boolean setRecommendedApp(String packageName, String appName, String mimeType) {
            // An empty minimum version counts as unset by TextUtils.isEmpty, so no version check
            // or update prompt happens for this entry.
            return setRecommendedApp(packageName, appName, "", mimeType);
        }

        /**
         * Appends without replacing. Because lookup returns the first match, an older entry for
         * the same MIME type still takes priority over this one.
         */
        public boolean setRecommendedApp(String packageName, String mimeType) {
            if (null == packageName || packageName.equals("")) {
                return false;
            }
            SecReader.RecommendedAppInfo info = new SecReader.RecommendedAppInfo();
            info.mimeType = mimeType;
            info.packageName = packageName;
			
            if (null == recommendedApps) {
                recommendedApps = new ArrayList<SecReader.RecommendedAppInfo>();
            }
            return recommendedApps.add(info);
        }

        public boolean setRecommendedApp(List<SecReader.RecommendedAppInfo> list) {
            // Keeps the caller's list reference itself, so later setRecommendedApp calls change
            // that list; passing null clears all recommendations.
            recommendedApps = list;
            return true;
        }
        
        public int openFile(OpenDocOption option) {
            return SecReaderImpl.this.openFile(option);
        }

        private void setOpenMessage(int type) {
            // obtainMessage gives what = 0 by default, so codes other than 1, 2 and -1 send a
            // message that handleMessage ignores.
            Message msg = handler.obtainMessage();
            if (type == 1) {
                msg.what = 1;
                Log.e(LOGTAG,
                    "SecReaderImpl -> openDocWithSDK NoRecommendedAppException");
            } else if (type == 2) {
                msg.what = 2;
            } else if (type == -1) {
                msg.what = -1;
            }

            handler.sendMessage(msg);
        }

        @Override
        public FileOpenProxy asInterface() {
            return this;
        }

    }
}
