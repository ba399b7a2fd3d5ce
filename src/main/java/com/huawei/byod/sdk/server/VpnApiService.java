/*
 * Wraps the platform SDK's SDKContext, SvnApiService, KeySpace and SSO helpers behind
 * IVpnApiService. init first records whether the gateway is a test address, then runs initMDM.
 * initMDM sets default logging, loads the native libraries, copies the option into an
 * SDKContextOption and initialises the SDKContext singleton. If that succeeds and
 * IDeskSDKContextOption.isHuaweiIT is set, initSVN sets up the web-app domain lists. Static flags
 * (bIsSetSSO, bIsTestEnv, isLibsLoaded) and ClientConfig log fields are shared by every instance
 * in the process, so later calls overwrite earlier ones.
 */
package com.huawei.byod.sdk.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.byod.sdk.IDeskSDKContextOption;
import com.huawei.byod.sdk.sso.iDeskSSOUtils;
import com.huawei.byod.sdk.webview.iDeskWebApp;
import com.huawei.byod.sdk.webview.iDeskWebView;
import com.huawei.byod.util.ClientConfig;
import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.byod.util.OverallTools;
import com.huawei.byod.util.PreferenceUtil;
import com.huawei.idesk.sdk.server.IAPPLanguageChangedCallback;
import com.huawei.idesk.sdk.server.IDeskNetChangeCallback;
import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnCallBack;
import com.huawei.idesk.sdk.webview.IDeskCookie;
import com.huawei.svn.sdk.server.CertificateInfo;
import com.huawei.svn.sdk.server.SvnApiService;

import java.util.List;

public class VpnApiService implements IVpnApiService {
	public String LOG_TAG = "VpnApiService";

	public Context context;

	public List<IDeskCookie> iDeskCookies;

	public int nRet;

	/**
	 * Written only by initWithoutLogin, as the result of SDKContext.init; initMDM leaves it
	 * untouched.
	 */
	public static boolean isLibsLoaded = false;

	public boolean bLoginFinish = false;

	/**
	 * Static but reloaded from the "system_preference" store by every constructor, so the most
	 * recently built instance sets it for all.
	 */
	public static boolean bIsSetSSO;

	/**
	 * Set from the gateway by init (via setTestEnvironment) and by initWithoutLogin; read through
	 * isTestEnvironment.
	 */
	public static boolean bIsTestEnv = false;

	public static boolean isFinish = false;

	public boolean isRoot = false;

	public VpnApiService(Context context) {
		super();
		this.context = context;
		PreferenceUtil.Preference pf = PreferenceUtil.getInstance(context,
				"system_preference");
		
		// With no preference store the static flag keeps its previous value, which is false before
		// any store was read.
		if (pf != null) {
			bIsSetSSO = pf.getBoolean("bIsSetSSO", false);
		}
	}

	public static boolean hasSetSSO() {
		return bIsSetSSO;
	}

	/**
	 * The four gateways that isTestGateWay accepts get the "test_svn" configuration; any other
	 * gateway, including null, gets init(null).
	 */
	private void iniWhiteBlackList(String gateway) {
		if (isTestGateWay(gateway)) {
			iDeskWebApp.getInstance().init("test_svn");
		} else {
			iDeskWebApp.getInstance().init(null);
		}
	}

	/**
	 * initWebviewRecords only checks the context, so the domain-list setup runs even when the
	 * context is null.
	 */
	private void initSVN(IDeskSDKContextOption option) {
		initWebviewRecords(option);
		// 增加对域名白名单的控制
		iniWhiteBlackList(option.getGateWay());
	}

	private void initWebview(IDeskSDKContextOption option) {
		final Context ctx = option.getContext();
		if (ctx == null) {
			IdeskSDKLog.e("context is null,initWebview fail!");
			return;
		}

		// WebView 需要在主线程中创建
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper makes this method return at once; the iDeskWebView is built
        // later on the UI thread.
        handler.post(new Runnable() {
            public void run() {
                new iDeskWebView(ctx);
            }
        });
	}

	private void initWebviewRecords(IDeskSDKContextOption option) {
		Context context = option.getContext();
		if (context == null) {
			IdeskSDKLog.e("context is null,initWebviewRecords fail!");
			return;
		}
	}

	public String getAccountName() {
		return SvnApiService.getAccountName();
	}

	public CertificateInfo getCertificate(String alias) {
		return SvnApiService.getCertificate(alias);
	}

	public String getIpAddress() {
		return SvnApiService.getIpAddress();
	}

	public List<IDeskCookie> getiDeskCookies() {
		List<IDeskCookie> iDeskCookies = iDeskSSOUtils.getiDeskCookies();

		return iDeskCookies;
	}

	/**
	 * A null option returns -1 before any static state changes. bIsTestEnv is set before initMDM
	 * so it is already in place while the SDK initialises.
	 */
	public int init(IDeskSDKContextOption option) {
		if (option == null)
			return -1;

		setTestEnvironment(option.getGateWay());

		int modret = initMDM(option);
		// 华为终端用户默认挂SVN
		if (modret == 0 && IDeskSDKContextOption.isHuaweiIT) {
			initSVN(option);
		}

		return modret;
	}

	/**
	 * 
	 * <br>
	 * 功能描述：判断是否是测试环境
	 *
	 */
	private boolean isTestGateWay(String gateway) {
		// Null and empty gateways count as production.
		if (TextUtils.isEmpty(gateway)) {
			return false;
		}

		if (gateway.equalsIgnoreCase("203.0.113.10")
				|| gateway.equalsIgnoreCase("172.19.96.161")
				|| gateway.equalsIgnoreCase("203.0.113.11")
				|| gateway.equalsIgnoreCase("203.0.113.12")) {
			return true;
		}
		return false;
	}
	
	
	private void loadLibs(){
		// The three libraries load in this order. A caught Exception is printed and the remaining
		// loads in the block are skipped, but initialisation goes on.
		try {
            System.loadLibrary("svnapi");
            System.loadLibrary("anyofficesdk");
            System.loadLibrary("jniapi");
        }
        catch (Exception e) {

            e.printStackTrace();
        }
	}

	/**
	 * Debug aid: logs the process id and the full current stack, with the method name also passed
	 * as the first log argument.
	 */
	private void print(String log) {
		int pid = android.os.Process.myPid();
		StringBuffer sb = new StringBuffer();
		sb.append("ProcessID=" + pid + "\n");
		sb.append("method=" + log + "\n");

		sb.append("StackTrace:");
		StackTraceElement[] elements = Thread.currentThread()
				.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			sb.append(elements[i].toString());
			sb.append("\n");
		}

		IdeskSDKLog.d(log, sb.toString());
	}

	public void setAPPLanguageChangedCallback(
			IAPPLanguageChangedCallback appLanguageChangedCallback) {
		// Stored in a static field, so the last callback set applies to the whole process.
		IDeskCallbacks.appLanguageChangedCallback = appLanguageChangedCallback;// 委派接口由调用端实现
	}

	public void setCallBack(final IVpnCallBack vpnCallBack) {
		// Adapts the caller's IVpnCallBack to SvnCallBack, forwarding status codes and log lines
		// unchanged.
		SvnApiService
				.setCallBack(new com.huawei.svn.sdk.server.SvnCallBack() {

					public void statusNotify(int statusCode, int statusDetail) {
						vpnCallBack.statusNotify(statusCode, statusDetail);
					}

					public void writeLog(String log, int level) {
						vpnCallBack.writeLog(log, level);
					}
				});
	}

	/**
	 * <br>
	 * 功能描述：设置默认日志参数
	 */
	private void setDefaultLogParams(Context ctx) {
		 if(ctx == null){
	            return;
	        }
		// Runs only while no explicit log parameters were set. The setLogParam call below clears
		// the flag, so the defaults are applied once. For package "com.example.app" the path
		// becomes "/mnt/sdcard/mdmsdk/log/com.example.app/".
		if (ClientConfig.isUseDefaultLogParam) {
			int logLevel = 4;

			String path = "/mnt/sdcard/mdmsdk/log/"
					+ ctx.getPackageName() + "/";
			setLogParam(path, logLevel);

			ClientConfig.FILELOGPATH = "/mnt/sdcard/mdmsdk/log/"
					+ ctx.getPackageName() + "/";

		}
	}

	public void setLanguageType(String languageType) {
		// Comparisons are case-sensitive: "en", "zh" and "zht" are matched exactly, and anything
		// else ("EN", null, "fr") falls back to Simplified Chinese.
		if ("en".equals(languageType)) {
			SDKContext.getInstance().setLanguageType(
					SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_EN);
		} else if ("zh".equals(languageType)) {
			SDKContext.getInstance().setLanguageType(
					SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANS);
		} else if ("zht".equals(languageType)) {
			SDKContext.getInstance().setLanguageType(
					SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANT);
		} else {
			// 默认是中文简体
			SDKContext.getInstance().setLanguageType(
					SDKStrings.LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANS);
		}
	}

	public void setLogLevel(Context ctx, int logLevel) {
		switchLogOnOff(ctx, logLevel);
	}

	/**
	 * 切换日志开关(不需要传入上下文)
	 */
	public void setLogLevel(int logLevel) {
		// switchLogOnOff does not use the context, so passing null is harmless.
		switchLogOnOff(null, logLevel);
	}

	/**
	 * 设置日志参数
	 */
	public void setLogParam(String path, int logLevel) {
		SDKContext.getInstance().setLogParam(path,
				logLevel);

		// Clearing isUseDefaultLogParam stops setDefaultLogParams and initWithoutLogin from later
		// overwriting this path with defaults.
		ClientConfig.FILELOGPATH = path;
		ClientConfig.isUseDefaultLogParam = false;
		IdeskSDKLog.setLogLevel(logLevel);

	}

	// 委派接口，由应用端实现
	public void setNetWorkChangeCallback(IDeskNetChangeCallback netChangCallback) {
		OverallTools.netChangCallback = netChangCallback;
	}

	public void setNetWorkConnected() {
		SDKContext.getInstance().netWorkConnetcted();
	}

	public boolean iDesk_init_resetUser(String useName) {
		// A null or empty name returns false without calling the SDK.
		if (useName != null && useName.length() > 0) {
			IdeskSDKLog.d("resetUser  useName :  " + useName);
			return SDKContext.getInstance().resetUser(useName);
		} else {
			Log.d("useName", "useName为null");
			return false;
		}
	}

	public String iDesk_shareStorage_GetGroupItem(String groupname, String key) {
		return KeySpace.getGroupItem(groupname, key);
	}

	public boolean iDesk_shareStorage_SetGroupItem(String groupname,
			String key, String value) {
		return KeySpace.setGroupItem(groupname, key, value);
	}

	public boolean svnLogout() {

		// 清除w3cookie和单点ssocookie信息
		iDeskSSOUtils.w3ClearSSO();
		Log.d("SDK", "w3ClearSSO  已执行");
		return true;

	}

	public int writeModuleLog(String moduleName, String logMsg) {
		return SDKContext.getInstance().wrtieModuleLog(
				moduleName, logMsg);
	}

	/**
	 * 切换日志开关
	 */
	private void switchLogOnOff(Context ctx, int logLevel) {
		// The same level goes to both the native SDK and the local IdeskSDKLog so their filtering
		// stays in step.
		SDKContext.getInstance().setLogLevel(logLevel);
		IdeskSDKLog.setLogLevel(logLevel);

	}

	private void setTestEnvironment(String gateWay) {
		bIsTestEnv = isTestGateWay(gateWay);
	}

	public int initLoginSVN(String szCustomCode, String szUserName, String szServerUrl) {
		return initLoginSVN(szCustomCode, szUserName, szServerUrl, true, null);
	}

	public static boolean isTestEnvironment() {
		return bIsTestEnv;
	}

	public int loginSVN(Context context, IDeskLoginParam para) {
		return 0;
	}

	public int initWithoutLogin(String accountName, String port, String gateway, String workpath) {
		return initWithoutLogin(accountName, port, gateway, workpath, true);
	}

	/**
	 * Uses the context captured by the constructor. The port is not read, and doAppAuthen is only
	 * logged. Unlike setLogParam, the default-log branch leaves isUseDefaultLogParam set.
	 */
	public int initWithoutLogin(String accountName, String port, String gateway, String workpath,
			boolean doAppAuthen) {
		print("initWithoutLogin");

		ClientConfig.FOLDPACKAGE = workpath;

		if (ClientConfig.isUseDefaultLogParam) {
			// 采用默认参数启动log
			String def_log_path = "/mnt/sdcard/mdmsdk/log/"
					+ context.getPackageName() + "/";
			SDKContext.getInstance().setLogParam(def_log_path,
					4);

			ClientConfig.FILELOGPATH = "/mnt/sdcard/mdmsdk/log/"
					+ context.getPackageName() + "/";

		}

		IdeskSDKLog.d("initialization  start");

		// Same four addresses as isTestGateWay, compared directly on the gateway string.
		if (gateway.equalsIgnoreCase("203.0.113.10")
				|| gateway.equalsIgnoreCase("172.19.96.161")
				|| gateway.equalsIgnoreCase("203.0.113.11")
				|| gateway.equalsIgnoreCase("203.0.113.12")) {
			bIsTestEnv = true;
		} else {
			bIsTestEnv = false;
		}

		IdeskSDKLog.d("username   :  "+ accountName);
		boolean bRet = false;
		if(accountName != null){
			bRet = SDKContext.getInstance().init(context, accountName,
					workpath);
		} else {
			bRet = SDKContext.getInstance().init(context, null,
					workpath);
		}

		IdeskSDKLog.d("bRet  :  "+ bRet);
		
		// The SDK init result doubles as the loaded-libraries flag: true maps to 0, false to -1.
		isLibsLoaded = bRet;
		if (bRet) {
			IdeskSDKLog.d("doAppAuthen  :  " + doAppAuthen);
			return 0;
		} else {
			return -1;
		}
	}

	public int initMDM(IDeskSDKContextOption option) {
		// Logging is configured first so the messages below reach the log file.
		setDefaultLogParams(option.getContext());
		
		print("initMDM");
		IdeskSDKLog.d(LOG_TAG, "initMDM");
		
		// The native libraries must be loaded before SDKContext.init uses them.
		loadLibs();
		
		ClientConfig.FOLDPACKAGE = option.getWorkPath();
		
		IdeskSDKLog.d("username   :  "+ option.getUserName());
		SDKContextOption SDKContextOption = new SDKContextOption();
		SDKContextOption.setContext(option.getContext());
		SDKContextOption.setUserName(option.getUserName());
		SDKContextOption.setWorkPath(option.getWorkPath());
		// The SDK's use-app-VPN setting receives the option's disable-WebView-proxy value.
		SDKContextOption.setUseAppVPN(option.isDisableWebviewProxy());
		SDKContextOption.setHuaweiIT(IDeskSDKContextOption.isHuaweiIT);
		SDKContextOption.setTunnelSwitch(option.isCreateTunnel());
		SDKContextOption.setSandboxPath(option.getSanboxPath());
		SDKContextOption.setProdection(option.isProduction());
		SDKContextOption.setDeviceId(option.getDeviceId());
		SDKContextOption.setEnableScreenShotLog(option.isEnableScreenShotLog());
		
		// Only the boolean result is kept: true becomes 0 and false becomes -1, the codes that
		// init checks.
		boolean bRet = SDKContext.getInstance().init(SDKContextOption);
		IdeskSDKLog.d("bRet  :  "+ bRet);
		
		if (bRet) {
			return 0;
		} else {
			return -1;
		}
	}

	public int initLoginSVN(String szCustomCode, String szUserName, String szServerUrl, boolean bNoAppAuth) {
		return initLoginSVN(szCustomCode, szUserName, szServerUrl, bNoAppAuth, null);
	}

	/**
	 * Returns the nRet field as it stands (0 unless set elsewhere); none of the arguments are
	 * read.
	 */
	public int initLoginSVN(String szCustomCode, String szUserName, String szServerUrl, boolean bNoAppAuth,
		final String szTokenIn) {
		return nRet;
	}

	 private int getSVNNetStatus(){
		 return 0;
	 }

	public int getNetStats() {
		return 0;
	}
}
