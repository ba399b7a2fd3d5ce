/*
 * Decrypts a rights-protected office document whose path, user name and password arrive in the
 * launching intent, then hands the plain copy to a read-only viewer and closes. The activity is
 * both the credential and service-URL provider and the ADAL token cache for an AadrmsTask. Token
 * items (as Gson JSON), the last user and an encrypted AD password all share one SharedPreferences
 * group. Decryption results return through a callback that reports timing statistics. Errors and
 * sign-in page results go as messages to a Handler, which retries once, clears stored state, or
 * shows a no-permission dialog.
 */
package com.huawei.it.rms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;
import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;
import com.microsoft.aad.adal.ITokenCacheStore;
import com.microsoft.aad.adal.TokenCacheItem;
import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.exceptions.InvalidParameterException;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import sdk.common.crypto.RmsDecryptor;
import sdk.common.widget.dialog.DialogBuilder;
import sdk.rms.task.AadrmsTask;
import sdk.rms.task.RmsAuthProvider;
import sdk.rms.task.RmsDecryptListener;
import sdk.rms.task.RmsFileTools;
import sdk.rms.task.RmsResultCallback;
import sdk.rms.task.RmsTask;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RMSSDKUtilsWebviewActivity extends Activity  implements RmsAuthProvider, ITokenCacheStore  {


    public static final String TAG = "RMSSDKUtils";
    /**
     * Name of the SharedPreferences group that holds token cache items, "RMS:"-prefixed encrypted
     * passwords and the "LASTUSER:" entry.
     */
    public static String RMSSDKGroup = "BYODRMSSDKGroup";
    public static String ADUSERGROUP = "BYODRMSSDKGroupUser";
    /**
     * Database deleted when the account differs from the stored last user, on the first
     * authentication failure, and on cancellation.
     */
    public static String RMSDATABASENAME = "rmssdktestDB";
    public Gson mGson = new Gson();

    /**
     * Holds the stored last user, or the current account when none is stored, and is updated after
     * a matching password is saved.
     */
    public static String LastUser = null;

    /**
     * Lowercased accounts starting with this prefix have exactly its six characters removed by
     * substring(6), e.g. "china\abc" becomes "abc"; getUserName puts it back in front.
     */
    public static String ADDOMAIN = "china\\" ;

    public String mAccount;
    public String mPassword;
    public String rmsMDMPath = "";

    public WebView mWebView;
    public SharedPreferences sharedPreferences;
    public SQLiteOpenHelper dbHelper ;
    public Handler handler;

    public Activity mActivity;
    public RmsTask mia = null;

    /**
     * Filled in onCreate with five service endpoints and returned by getServiceUrl whatever
     * argument it gets; being static, it is shared by every instance.
     */
    public static List<UrlDetails> urlDetails = new ArrayList<UrlDetails>();
    public static String ADRMSURL = "https://203.0.113.10";
    public static String authServerUrl = "https://sts.example/adfs/oauth2/authorize";

    /**
     * Configured in onCreate with the authorization server URL, a resource and an empty scope;
     * returned for any certification authority list.
     */
    public static AuthInfo authInfo = new AuthInfo();
    /**
     * Set just before decryption starts; both callbacks subtract it from the current time to get
     * the elapsed milliseconds they report.
     */
    public long startTime = 0;

    public static final String PASSWORD = "password";
    public final static String USERNAME = "username";
    public final static String RMSPATH = "rmspath";

    //获取记录失败次数
    public static int failedAuthenticationTimes = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the domain prefix, service URLs and AuthInfo are used, because it may
        // replace ADRMSURL, authServerUrl and ADDOMAIN.
        initUatData();

        mActivity = this;
        sharedPreferences = this.getSharedPreferences(RMSSDKGroup, 0);
        // Reset on each launch so the handler's single retry after a failed authentication is
        // available again.
        failedAuthenticationTimes = 0;

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Lowercasing makes the later comparisons with the stored last user and with the sign-in
        // page's AD user case-insensitive, e.g. "CHINA\Abc" becomes "abc".
        mAccount = bundle.getString(USERNAME).toLowerCase();
        if (mAccount != null && mAccount.startsWith(ADDOMAIN))
            mAccount = mAccount.substring(6);
        mPassword = bundle.getString(PASSWORD);
        rmsMDMPath = bundle.getString(RMSPATH);

        Log.i(TAG, "new  RMSSDKUtils");

        try {
            if (sharedPreferences != null) {
                // Defaulting to the current account means a first launch with nothing stored
                // counts as the same user and keeps the database.
                LastUser = sharedPreferences.getString("LASTUSER:",
                        mAccount);
            }
        } catch (Exception e) {
            Log.e(TAG, "LASTUSER get error");
        }

        if (LastUser != null) {
            if (!LastUser.equals(mAccount)) {
                Log.i(TAG, "user changed,deltet database");
                // Removes the previous account's cached RMS data before the helper below opens the
                // database.
                deleteDatabase(RMSDATABASENAME);
            }
        }

        // Version 1 helper whose create and upgrade hooks do nothing; it is passed to each
        // AadrmsTask built in decryptFile.
        dbHelper = new SQLiteOpenHelper(this, RMSDATABASENAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        // Built after initUatData so they use the selected server; each entry pairs a service name
        // with its path.
        urlDetails.add(new UrlDetails("enduserlicenses", ADRMSURL + "/my/v1/enduserlicenses"));
        urlDetails.add(new UrlDetails("templates", ADRMSURL + "/my/v1/templates"));
        urlDetails.add(new UrlDetails("publishinglicenses", ADRMSURL + "/my/v1/publishinglicenses"));
        urlDetails.add(new UrlDetails("clientdebuglogs", ADRMSURL + "/my/v1/clientlogs/debug"));
        urlDetails.add(new UrlDetails("clientperformancelogs", ADRMSURL + "/my/v1/clientlogs/performance"));

        authInfo.setAuthServerUrl(authServerUrl);
        authInfo.setResource("api.rms.rest.com");
        authInfo.setScope("");


        // Takes two kinds of message: errors posted by postMessage, which carry only "msg", and
        // sign-in page results tagged with msgType "AuthenticationActivity".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String msgType = null;
                Bundle data = msg.getData();
                msgType = data.getString("msgType");
                if (msgType == null) {
                    String errorMessage = data.getString("msg");
                    Log.e(TAG, "msgType Error:" + errorMessage);
                    // First FailedAuthenticationException in this launch: clears all stored
                    // tokens, passwords and last user, deletes the database and runs decryptFile
                    // again; a second such failure reaches the dialog.
                    if (failedAuthenticationTimes == 0 && errorMessage.contains("exceptions.FailedAuthenticationException")) {//第一次处理Failed Authentication异常
                        failedAuthenticationTimes++;
                        removeAll();
                        if (mActivity != null) {
                            mActivity.deleteDatabase(RMSDATABASENAME);
                        }
                        decryptFile(rmsMDMPath);
                    } else if ("cancelled".equals(errorMessage)) {
                        removeAll();
                        if (mActivity != null) {
                            mActivity.deleteDatabase(RMSDATABASENAME);
                        }
                    }else {
                        // Every other error ends in the no-permission dialog, whose button
                        // finishes the activity.
                        rmsNoRightShowDialog();
                    }
                    return;
                }
                if (msgType == "AuthenticationActivity") {
                    Log.i(TAG, "msgType:" + msgType);
                    int requestCode = 0;
                    int resultCode = 0;
                    requestCode = data.getInt("requestCode");
                    resultCode = data.getInt("resultCode");

                    // AD credentials typed on the sign-in page are kept only when they belong to
                    // the launch account.
                    String ADUser = data.getString("ADUser");
                    String ADPassword = data.getString("ADPassword");

                    saveADUserAndPasssword(ADUser, ADPassword);

                    // The result intent and both codes are passed back into the current task so it
                    // can continue its sign-in flow.
                    Intent resultData = data.getParcelable("resultData");

                    ((AadrmsTask) mia).onActivityResult(requestCode, resultCode,resultData);
                }
            }
        };
        // Decryption starts as soon as the activity is created; the handler may call this again
        // for the retry.
        decryptFile(rmsMDMPath);
    }

    private void initUatData() {
        // When the UAT flag is set, switches to the alternate server, authorization URL and a
        // six-character domain prefix.
        if (AadRMSUtils.isUatVersion) {
            ADRMSURL = "https://203.0.113.20";
            authServerUrl = "https://uat-sts.example/adfs/oauth2/authorize";
            ADDOMAIN = "pmail\\" ;
        }
    }

    //decrypt file
    public void decryptFile(String srcFileName) {
        // Each call builds a new WebView and AadrmsTask, so a retry starts from a fresh task wired
        // to the same handler and database helper.
        Log.i(TAG, "decryptFile:" + srcFileName);

        mWebView = new WebView(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mia = new AadrmsTask(mActivity, RMSSDKUtilsWebviewActivity.this, RMSSDKUtilsWebviewActivity.this,dbHelper);
        Log.i(TAG, "new AadrmsTask");

        String strFilesDirTemp =  getFilesDir().getPath();
        String outputFilePath;

        String extensionName = getExtensionName(srcFileName);
        // Only these seven extensions are handled; any other returns without a spinner or
        // callback. Output goes to "adrms_dec.<ext>" in the files directory, e.g. "report.docx"
        // becomes files/adrms_dec.docx, replacing any earlier file of that type.
        if (extensionName.equals("ptxt") || extensionName.equals("pptx") || extensionName.equals("ppt")
                || extensionName.equals("docx") || extensionName.equals("doc") || extensionName.equals("xlsx")
                || extensionName.equals("xls")) {
            outputFilePath = strFilesDirTemp + "/adrms_dec."+extensionName;
        } else {
            return;
        }

        SvnFileInputStream inStream = null;
        SvnFileOutputStream mOutput = null;
        IFile inputFileTemp = null;
        try {
            // Input and output go through the SDK's secure file streams; a FileNotFoundException
            // is only printed.
            inputFileTemp = IDeskService.iDeskFile(srcFileName);
            inStream = new SvnFileInputStream(srcFileName);
            mOutput = new SvnFileOutputStream(outputFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // File length is captured for the statistics both callbacks report.
        final long size = inputFileTemp.length();
        Log.i(TAG, "pathSave:" + outputFilePath);
        final ProgressDialog mSpinner = new ProgressDialog(mActivity);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setTitle("Processing ") ;
        mSpinner.setMessage("Decrypt RMS document");
        // Shown before decryption starts; both callbacks dismiss it.
        if (mActivity != null && mSpinner!= null && !mSpinner.isShowing()) {
            mSpinner.show();
        }
        Log.i(TAG,"Begin decryptPtxt");

        //开始上报解密操作
        startTime = System.currentTimeMillis();

        // Final copies so the anonymous callback can read them.
        final String finalExtensionName = extensionName;
        final String finalOutputFilePath = outputFilePath;
        // Success reports event 1, closes the spinner, opens the decrypted file and finishes;
        // failure reports event 2 and routes the error to the handler.
        RmsResultCallback resultsCallBack=new RmsResultCallback() {
            @Override
            public void onSuccess(String errorMessage) {
                Log.i(TAG, "onSuccess");
                //上报数据埋点
                long endTime = System.currentTimeMillis();
                JSONObject ext = new JSONObject();
                try {
                    ext.put("times", endTime - startTime);
                    ext.put("fileType", finalExtensionName);
                    ext.put("size",size);
                    ext.put("code","onSuccess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hwaStatServiceData(1, ext.toString());

                if((null!=mSpinner) && (mSpinner.isShowing())){//关闭进度条
                    mSpinner.dismiss();
                }

                // An RmsFileTools registered in AadRMSUtils opens the output path itself;
                // otherwise the SDK viewer opens it read-only, with ClearFile set, share and send
                // hidden, and a third-party package chosen by isUseCloudSDK.
                RmsFileTools mOpenRMSFileTools = AadRMSUtils.mOpenRMSFileTools;
                if (mOpenRMSFileTools == null) {
                    IFileViewUtil fileViewUtil = IDeskService.iDeskFileViewUtil();
                    IDeskOpenDocOption option = new IDeskOpenDocOption();
                    option.setContext(RMSSDKUtilsWebviewActivity.this);
                    option.setFilePath(finalOutputFilePath);
                    option.setPackageName(getPackageName());
                    option.setScreenshotForbid(false);

                    Bundle bundle =new Bundle();
                    bundle.putString("OpenMode","ReadOnly");
                    bundle.putBoolean("ClearFile",true);
                    bundle.putBoolean("hw_show_share_and_send", false);
                    if (AadRMSUtils.isUseCloudSDK) {
                        bundle.putString("ThirdPackage","com.huawei.cloudlinkpro");
                    } else {
                        bundle.putString("ThirdPackage","com.huawei.works");
                    }

                    option.setExtras(bundle);

                    try {
                        fileViewUtil.openDocWithSDK(option);
                    } catch (NoRMSAppFoundException e) {
                        Log.e(TAG, "openDocWithSDK: no app found");
                        Utils.showToast(mActivity.getApplicationContext(), SDKStrings.getInstance().get_anyoffice_doc_supply_info(), 0);
                    } catch (NoRecommendedAppException e) {
                        Log.e(TAG, "openDocWithSDK: no recommended app");
                        Utils.showToast(mActivity.getApplicationContext(), SDKStrings.getInstance().get_anyoffice_doc_supply_info(), 0);
                    }
                } else {
                    mOpenRMSFileTools.openFile(finalOutputFilePath);
                }
                // Reached after every open attempt, so the activity always closes on success.
                mActivity.finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e(TAG, errorMessage);
                //上报数据埋点
                long endTime = System.currentTimeMillis();
                JSONObject ext = new JSONObject();
                try {
                    ext.put("times", endTime - startTime);
                    ext.put("fileType", finalExtensionName);
                    ext.put("size",size);
                    ext.put("code",errorMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hwaStatServiceData(2, ext.toString());


                // Cancellation finishes right away but still posts the message, so the handler
                // clears preferences and the database.
                if("cancelled".equals(errorMessage)){
                    mActivity.finish();
                }
                // Sends the error text to the handler, which picks the retry, cleanup or dialog
                // path.
                postMessage(errorMessage);
                if((null!=mSpinner) && (mSpinner.isShowing())){
                    mSpinner.dismiss();
                }
            }
        };

        //开始解密
        AadrmsTask task = (AadrmsTask) mia;
        // The task gets the handler and WebView before decryption so sign-in page results and
        // errors can reach the handler.
        task.handler = handler;
        task.webView = mWebView;
        RmsDecryptListener decryptListener = new RmsDecryptListener(task, resultsCallBack, mOutput);
        try {
            // The task fills several provider roles in the decrypt call; the listener holds the
            // output stream and the result callback. An InvalidParameterException goes to
            // onFailure as text and so reaches the dialog.
            RmsDecryptor.decrypt(inStream, null, task, task, 0, task, task.context, decryptListener);
        } catch (InvalidParameterException e) {
            resultsCallBack.onFailure(e.toString());
        }

    }

    /**
     * Code 1 selects the success rule and 2 the failure rule; any other value keeps the success
     * defaults. Nothing is reported unless AadRMSUtils.mEventIDData is set.
     */
    private void hwaStatServiceData(int failure, String ext) {
        String ruleId = "rms_decrypt_file_success";
        String ruleDesc = "解密文件成功";
        switch(failure) {
            case 1:
                ruleId = "rms_decrypt_file_success";
                ruleDesc = "解密文件成功";
                break;
            case 2:
                ruleId = "rms_decrypt_file_failed";
                ruleDesc = "解密文件失败";
                break;
        }

        if (AadRMSUtils.mEventIDData != null) {
            AadRMSUtils.mEventIDData.reportEvent(ruleId,ruleDesc,ext);
        }
    }


    /**
     * Carries no msgType, so the handler always treats it as an error.
     */
    public void postMessage(String msg){
        Message message = new Message();
        Bundle data = new Bundle();
        data.putString("msg", msg);
        message.setData(data);
        handler.sendMessage(message);
    }


    /**
     * Returns the text after the last dot, or the whole name when there is no dot or the dot is
     * last: "a.b.docx" gives "docx", "file." gives "file.", null gives null.
     */
    public static String getExtensionName(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int dot = fileName.lastIndexOf('.');
            if ((dot >-1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    private void rmsNoRightShowDialog(){
        // Chinese text is used when AadRMSUtils.getLanguage() returns "zh"; English otherwise.
        String message = "你没有权限查看加密文件";
        String okBtnText="我知道了";
        if(!"zh".equals(AadRMSUtils.getLanguage())){
            message = "You have no right to open this rms file.";
            okBtnText="OK";
        }

        if (mActivity != null) {
            DialogBuilder  builder = new DialogBuilder( mActivity );
            builder.setMessage(message);
            builder.setTitleVisibility(8);

            builder.setPositiveButton(okBtnText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            });
            // Skips showing when the dialog is already up or the activity is finishing.
            if (builder != null && !builder.isShowing() && !isFinishing())//避免大伙儿进行重复弹窗
            {
                builder.show();
            }
        }
    }

    private void saveADUserAndPasssword(String user,String password) {
        Log.i(TAG, "mAccount:" + mAccount + " User:" + user);
        // Null values and passwords of length 0 or 1 are ignored.
        if (user == null || password == null || password.length() <= 1) {
            return;
        }
        user = user.toLowerCase();
        // Normalized like mAccount, so "CHINA\Bob" matches account "bob".
        if (user != null && user.startsWith(ADDOMAIN)) {
            user = user.substring(6);
        }
        if (user.equals(mAccount)) {
            Log.i(TAG, "Save User and lastuser");
            if (sharedPreferences != null) {
                // Stored encrypted under "RMS:" plus the user; LASTUSER is updated so the next
                // launch with this account keeps the database. commit() writes synchronously.
                String encryptedPassword = EncryptTool.encryptAndEncode(password);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("RMS:" + user,
                        encryptedPassword);
                editor.putString("LASTUSER:",
                        user);
                editor.commit();
            }
            LastUser = user;
        }

    }

    /*
     * implement ITokenCacheStore
     */
    public boolean contains(String key) {
        // Delegates to getItem, so a key whose stored value is empty counts as absent.
        Log.e(TAG, "contains:" + key);
        if (key == null) {
            throw new IllegalArgumentException("key");
        }

        return getItem(key) != null;
    }
    @Override
    public TokenCacheItem getItem(String key) {
        Log.i(TAG, "getItem:" + key);
        if (key == null) {
            throw new IllegalArgumentException("key");
        }


        // Reads JSON from the same preferences group; a missing key yields the empty default and
        // so null, and read errors are logged and also yield null.
        String json = null;
        try {
            if (sharedPreferences != null) {
                json = sharedPreferences.getString(key, "");
            }
        } catch (Exception e) {
            Log.e(TAG, "getItem from RMSSDKGroup error");
        }

        if (!TextUtils.isEmpty(json)) {
            Log.i(TAG, "TokenCacheItem found");
            return mGson.fromJson(json, TokenCacheItem.class);
        }

        return null;
    }

    @Override
    public void setItem(String key, TokenCacheItem item) {
        Log.i(TAG, "setItem:" + key);

        if (key == null) {
            throw new IllegalArgumentException("key");
        }

        if (item == null) {
            throw new IllegalArgumentException("item");
        }
        // Serialized with Gson into the same group as passwords and LASTUSER, so removeAll wipes
        // tokens too.
        String json = mGson.toJson(item);

        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, json).commit();
        }
        Log.e(RMSSDKGroup, key);
    }

    @Override
    public void removeItem(String key) {
        Log.i(TAG, "removeItem:" + key);

        if (key == null) {
            throw new IllegalArgumentException("key");
        }

        // Commits synchronously so a later read in this process no longer sees the key.
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(key).commit();
        }

    }

    public void removeAll() {
        Log.i(TAG, "removeAll");
        if (sharedPreferences != null) {
            // Clears the whole group: token items, encrypted passwords and LASTUSER; used on the
            // first authentication failure and on cancellation.
            sharedPreferences.edit().clear().commit();
        }
    }

    /**
     * implement RmsAuthProvider
     */
    @Override
    public List<UrlDetails> getServiceUrl(final String getServiceUrlRest) {
        // The argument is ignored; the same shared list is always returned.
        return urlDetails;
    }

    @Override
    public AuthInfo getAuthInfo(List<Domain> certificationAuthorities) {
        return authInfo;
    }

    @Override
    public String getUserName() {
        // Puts the domain prefix back on the stripped account, e.g. "abc" gives "china\abc".
        return ADDOMAIN + mAccount;
    }

    @Override
    public String getPassword() {
        // Prefers the saved encrypted password for the account; when none is saved, the launch
        // password is encrypted as the default and decrypted back. If decoding fails or gives
        // empty text, the launch password is returned.
        String password = null;
        try {
            if (sharedPreferences != null) {
                String base64ADPassword = sharedPreferences.getString("RMS:" + mAccount, EncryptTool.encryptAndEncode(mPassword));
                password = EncryptTool.decodeAndDecrypt(base64ADPassword);
            }
        } catch (Exception e) {
            Log.e(TAG, "ADPassword get error");
        }
        if (!TextUtils.isEmpty(password)) {
            return password;
        } else {
            return mPassword;
        }
    }


}
