/*
 * A static facade over platform providers. Each provider field is filled once, when the class is
 * first loaded, from the getInstance or getInstatnce singleton of a matching implementation, and
 * most public methods only forward their arguments to one of those providers and return its result
 * unchanged. The fields are public and not final, so any caller can swap in another provider, and
 * every later call through the facade then reaches the replacement. The isStartAcc flag is the one
 * piece of state the class keeps for itself. Every member is static, so no instance is ever
 * needed.
 */
package com.huawei.idesk.sdk;

import android.content.Context;

import com.huawei.byod.sdk.fsm.FileViewServiceProvider;
import com.huawei.byod.sdk.fsm.iDeskFileServiceProvider;
import com.huawei.byod.sdk.fsm.iDeskStreamServiceProvider;
import com.huawei.byod.sdk.http.iDeskHttpServiceProvider;
import com.huawei.byod.sdk.mail.iDeskMailHelper;
import com.huawei.byod.sdk.mdm.ca.iDeskCertAuthUtilProvider;
import com.huawei.byod.sdk.mdm.iDeskDeviceInfoProvider;
import com.huawei.byod.sdk.mdm.iDeskMDMCheckProvider;
import com.huawei.byod.sdk.server.VpnServiceProvider;
import com.huawei.byod.sdk.socket.iDeskSocketServiceProvider;
import com.huawei.byod.sdk.sqlite.iDeskSqliteDatebaseProvider;
import com.huawei.byod.sdk.webview.iDeskWebAppProvider;
import com.huawei.idesk.mail.IMailHelper;
import com.huawei.idesk.mdm.IDeviceInfo;
import com.huawei.idesk.mdm.IDeviceInfoProvider;
import com.huawei.idesk.mdm.IMDMCheck;
import com.huawei.idesk.mdm.IMDMCheckProvider;
import com.huawei.idesk.mdm.manage.ca.ICertAuthUtil;
import com.huawei.idesk.mdm.manage.ca.ICertAuthUtilProvider;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.idesk.sdk.fsm.IFileServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;
import com.huawei.idesk.sdk.fsm.IStreamServiceProvider;
import com.huawei.idesk.sdk.http.IClientConnectionOperator;
import com.huawei.idesk.sdk.http.IHttpApi;
import com.huawei.idesk.sdk.http.IHttpServiceProvider;
import com.huawei.idesk.sdk.http.IHttpSocketFactory;
import com.huawei.idesk.sdk.http.IResponseData;
import com.huawei.idesk.sdk.http.IURLStreamHandlerFactory;
import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnServiceProvider;
import com.huawei.idesk.sdk.socket.ISocketServiceProvider;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebase;
import com.huawei.idesk.sdk.sqlite.ISqliteDatebaseProvider;
import com.huawei.idesk.sdk.webview.IWebApp;
import com.huawei.idesk.sdk.webview.IWebAppProvider;
import com.huawei.svn.sdk.mailbodyguard.PostNewPolicyListener;

import java.net.URI;

import org.apache.http.conn.scheme.SchemeRegistry;
import org.json.JSONArray;

/**
 * Declared abstract and holding only static members, so it is reached through the class name
 * rather than instantiated.
 */
public abstract class IDeskService {
    public static final String LANGUAGE_ZH = "zh";

    public static final String LANGUAGE_EN = "en";

    public static final String LANGUAGE_ZHT = "zht";

    public static final String TEST_SVN = "test_svn";

    /**
     * These initializers run when the class is first loaded; if any getInstance call throws, class
     * initialization fails and none of the facade methods can be used.
     */
    public static IFileServiceProvider fileProvider = iDeskFileServiceProvider.getInstance();

    public static IFileViewServiceProvider fileViewProvider = FileViewServiceProvider.getInstance();

    public static IStreamServiceProvider streamProvider = iDeskStreamServiceProvider.getInstance();

    public static IVpnServiceProvider vpnProvider = VpnServiceProvider.getInstance();

    public static ISocketServiceProvider socketProvider = iDeskSocketServiceProvider.getInstance();

    public static IHttpServiceProvider iHttpServiceProvider = iDeskHttpServiceProvider.getInstatnce();

    public static IMDMCheckProvider mDMCheckProvider = iDeskMDMCheckProvider.getInstance();

    public static IDeviceInfoProvider deviceInfoProvider = iDeskDeviceInfoProvider.getInstance();

    /**
     * Starts true, so isStartAcc() reports true until unStartAcc is called; being public, it can
     * also be written directly, bypassing both setters.
     */
    public static boolean isStartAcc = true;

    public static ICertAuthUtilProvider certAuthUtilProvider = iDeskCertAuthUtilProvider.getInstance();

    public static IWebAppProvider iWebAppProvider = iDeskWebAppProvider.getInstatnce();

    public static ISqliteDatebaseProvider iSqliteDatebaseProvider = iDeskSqliteDatebaseProvider.getInstance();

    /**
     * Target of the seven mail methods below, which add no checks of their own: a null policyIds
     * or data reaches the helper as is, and a null mailHelper makes each of them throw
     * NullPointerException.
     */
    public static IMailHelper mailHelper = iDeskMailHelper.getInstance();

    /**
     * 删除邮件回调
     */
    public static void deletePolicyMailCallback(JSONArray policyIds) {
        mailHelper.deletePolicyMailCallback(policyIds);
    }

    /**
     * 获取Token并查询策略
     */
    public static void getTokenAndPolicy() {
        mailHelper.getTokenAndPolicy();
    }

    /**
     * 网络恢复后处理上网策略
     */
    public static void networkRecoveryAndRequest() {
        mailHelper.networkRecoveryAndRequest();
    }


    /**
     * 解析即时数据
     */
    public static void parseImCommandAndInsertData(String data) {
        mailHelper.parseImCommandAndInsertData(data);
    }


    /**
     * 获取邮件策略
     */
    public static boolean getMailPolicy() {
        return mailHelper.getMailPolicy();
    }

    /**
     * 刷新策略后查询的结果
     */
    public static JSONArray querytPolicyMail(JSONArray policyIds) {
        // Whatever array the helper builds is handed back as is, with no copy or null check here.
        return mailHelper.querytPolicyMail(policyIds);
    }

    /**
     * 设置新策略监听
     */
    public static void setPostNewPolicyListener(PostNewPolicyListener listener) {
        mailHelper.setPostNewPolicyListener(listener);
    }

    /**
     * 创建文件或文件夹
     */
    public static IFile iDeskFile(String path) {
        // The four iDeskFile overloads map one-to-one onto the provider's overloads; the path,
        // parent, file name or URI is not validated here.
        return fileProvider.iDeskFile(path);
    }

    /**
     * 创建文件或文件夹
     */
    public static IFile iDeskFile(String parent, String fileName) {
        return fileProvider.iDeskFile(parent, fileName);
    }

    /**
     * 创建文件或文件夹
     */
    public static IFile iDeskFile(IFile parent, String fileName) {
        return fileProvider.iDeskFile(parent, fileName);
    }

    /**
     * 创建文件或文件夹
     */
    public static IFile iDeskFile(URI uri) {
        return fileProvider.iDeskFile(uri);
    }

    /**
     * 根据文件路径创建fileInputStream
     *
     * @return fileInputStream
     */
    public static IFileInputStream iDeskInputStream(String path) {
        // Streams come from streamProvider rather than fileProvider, so replacing fileProvider
        // alone does not change how streams are opened.
        return streamProvider.getiDeskInputStream(path);
    }

    /**
     * 根据文件创建fileInputStream
     *
     * @return fileInputStream
     */
    public static IFileInputStream iDeskInputStream(IFile file) {
        return streamProvider.getiDeskInputStream(file);
    }

    /**
     * 根据文件路径创建fileOutputStream
     *
     * @return fileOutputStream
     */
    public static IFileOutputStream iDeskOutputStream(String path) {
        return streamProvider.getiDeskOutputStream(path);
    }

    /**
     * 根据文件路径创建fileOutputStream
     *
     * @return fileOutputStream
     */
    public static IFileOutputStream iDeskOutputStream(String path, boolean append) {
        // append is passed through untouched; the overloads without it leave the choice to the
        // provider's own method of that shape.
        return streamProvider.getiDeskOutputStream(path, append);
    }

    public static IFileOutputStream iDeskOutputStream(IFile file) {
        return streamProvider.getiDeskOutputStream(file);
    }

    public static IFileOutputStream iDeskOutputStream(IFile file, boolean append) {
        return streamProvider.getiDeskOutputStream(file, append);
    }

    public static IFileViewUtil iDeskFileViewUtil() {
        return fileViewProvider.getiDeskFileViewUtil();
    }

    public static IVpnApiService iDeskVpnApi(Context context) {
        // The Context goes straight to the VPN provider; this class keeps no reference to it.
        return vpnProvider.getiDeskVpnApi(context);
    }

    public static void startAcc() {
        // Only sets the flag; within this class it is read solely by isStartAcc().
        isStartAcc = true;
    }

    public static void unStartAcc() {
        isStartAcc = false;
    }

    public static boolean isStartAcc() {
        return isStartAcc;
    }

    /**
     * responseData
     */
    public static IResponseData createIResponseData() {
        // Each create method asks iHttpServiceProvider afresh on every call, so whether callers
        // get a new object or a shared one depends on that provider.
        return iHttpServiceProvider.createIResponseData();
    }

    public static IClientConnectionOperator createIClientConnectionOperator(SchemeRegistry paramSchemeRegistry) {
        // The Apache SchemeRegistry is forwarded unchanged to the HTTP provider, which builds the
        // operator from it.
        return iHttpServiceProvider.createIClientConnectionOperator(paramSchemeRegistry);
    }

    /**
     * IHttpApi
     */
    public static IHttpApi createIHttpApi() {
        return iHttpServiceProvider.createIHttpApi();
    }

    /**
     * createIHttpSocketFactory
     */
    public static IHttpSocketFactory createIHttpSocketFactory() {
        return iHttpServiceProvider.createIHttpSocketFactory();
    }

    /**
     * createIURLStreamHandlerFactory
     */
    public static IURLStreamHandlerFactory createIURLStreamHandlerFactory() {
        return iHttpServiceProvider.createIURLStreamHandlerFactory();

    }

    /**
     * iDeskMDMCheck
     */
    public static IMDMCheck iDeskMDMCheck() {
        // The MDM check, device info and certificate helpers each come from a separate provider
        // field, so each can be replaced on its own.
        return mDMCheckProvider.iDeskMDMCheck();
    }

    /**
     * iDeskDeviceInfo
     */
    public static IDeviceInfo iDeskDeviceInfo(Context context) {
        return deviceInfoProvider.iDeskDeviceInfo(context);
    }

    /**
     * iDeskMDMCertAuth
     */
    public static ICertAuthUtil iDeskCertAuthUtil() {
        return certAuthUtilProvider.iDeskCertAuthUtil();
    }

    /**
     * iDeskWebAppProvider
     */
    public static IWebApp getIWebApp(Context context) {
        // The getter name differs from the provider method it calls, but the call is a direct
        // pass-through of the Context.
        return iWebAppProvider.iDeskIWebApp(context);
    }

    /**
     * iDeskCSsqlite数据库操作
     */
    public static ISqliteDatebase iDeskSqliteDatebase(Context context) {
        // The Context is handed to the SQLite provider, and the database object it returns is
        // passed back unchanged.
        return iSqliteDatebaseProvider.iSqliteDatebase(context);
    }
}
