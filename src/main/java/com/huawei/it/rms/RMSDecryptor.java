/*
 * Decrypts a rights-protected document by opening the input as a plain file or an
 * SvnFileInputStream and passing it to DecryptionStream.create, with this object serving as
 * auth-config provider, consent handler and token provider. When the SDK asks for a token,
 * handleRefreshToken reuses or creates an AuthContext for the authority and submits an
 * AuthTokenTask with the stored account, password and domain. The task's result comes back through
 * uiCallback. Once the protected stream exists, the inner callback copies the decrypted bytes to
 * the output file. Progress, password re-entry and no-rights dialogs are driven by codes posted to
 * mHandler, and decryptFile remembers its paths and callback so the password dialog can run the
 * same decryption again.
 */
package com.huawei.it.rms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.aadrms.R;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.microsoft.aad.adal.AuthenticationCancelError;
import com.microsoft.aad.adal.AuthenticationRequest;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.Logger;
import com.microsoft.aad.adal.PromptBehavior;
import com.microsoft.rightsmanagement.Consent;
import com.microsoft.rightsmanagement.ConsentResult;
import com.microsoft.rightsmanagement.ConsentType;
import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.exceptions.InvalidParameterException;
import com.microsoft.rightsmanagement.exceptions.ProtectionException;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import vendor.rms.auth.adal.AppAlertDialog;
import vendor.rms.auth.adal.AuthCallback;
import vendor.rms.auth.adal.AuthContext;
import vendor.rms.auth.adal.AuthExecutor;
import vendor.rms.auth.adal.AuthTokenTask;
import vendor.rms.auth.adal.AuthWebClient;
import vendor.rms.sdk.AuthConfigProvider;
import vendor.rms.sdk.ConsentHandler;
import vendor.rms.sdk.ConsentSession;
import vendor.rms.sdk.DecryptionCallback;
import vendor.rms.sdk.DecryptionResult;
import vendor.rms.sdk.DecryptionStream;
import vendor.rms.sdk.TokenCompletionCallback;
import vendor.rms.sdk.flows.ConsentManager;
import vendor.rms.sdk.flows.config.TokenProvider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class RMSDecryptor implements AuthConfigProvider, ConsentHandler, TokenProvider{
    public String mPassword;
    /**
     * Starts true, so the password hint is visible when the dialog first opens.
     */
    public boolean mIsPasswrodErrorHint = true;

    /**
     * Handed to DecryptionStream.create; its create and upgrade hooks only log, so no tables are
     * made here.
     */
    public SQLiteOpenHelper mDbHelper;
    /**
     * One AuthContext per authority string, taken from the "oauth2.authority" token parameter, so
     * repeated token requests for one authority share a context.
     */
    public ConcurrentHashMap<String, AuthContext> mContextMap;
    public MDMTokenStore mTokenStore;
    public static final String TAG = "RMSDecryptor";
    public static final String RMSDATABASENAME = "rmssdktestDB";

    // 申请到的client id
    public static final String CLIENT_ID = "00000000-0000-0000-0000-000000000000";
    public static final String RMS_RESOURCE_ID = "api.rms.rest.com";
    /**
     * These two paths and irmsCallback are overwritten by every decryptFile call and reused by
     * decryptfile() for a retry.
     */
    public String mrmsFilePath;
    public String moutputFilePath;
    public Context mContext;
    public IRMSCallback irmsCallback;
    public Properties configProperites;
    public AppAlertDialog rmsDialog;
    public View rmsDilogLayout;
    public ProgressDialog mSpinner;

    /** 认证使用的重定向地址 */
    public static final String REDIRECT_URI = "com.microsoft.rms-sharing-for-android://authorize";

    /**
     * Both arguments are required; loadProperties runs last because it reads assets through
     * mContext.
     */
    public RMSDecryptor(Context context, MDMTokenStore tokenStore) {
        if (null == context || tokenStore == null) {
            throw new IllegalArgumentException("Invalid RMSDecryptor contructor param.");
        }
        mDbHelper = new SQLiteOpenHelper(context, RMSDATABASENAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
                Log.w(TAG, RMSDATABASENAME + " created");
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                Log.w(TAG, String.format("%s upgrade from %d to %d", RMSDATABASENAME, oldVersion,
                        newVersion));
            }
        };
        mContext = context;
        mTokenStore = tokenStore;
        mContextMap = new ConcurrentHashMap<String, AuthContext>();
        loadProperties();
    }

    /**
     * 重新解密当前文件
     */
    private void decryptfile() {
        // Repeats the last request with the stored paths and callback, but always passes false for
        // both encrypt flags, whatever the first call used.
        decryptFile(mrmsFilePath, false, moutputFilePath, false, irmsCallback);
    }

    /**
     * ADFS服务器地址取自配置文件中的adfs_srv
     */
    private String getAdfsAuthorizeEndpoint() {
        // Returns null when the key is absent or the properties failed to load.
        return configProperites.getProperty("adfs_srv");
    }

    private void loadProperties() {
        configProperites = new Properties();
        InputStream inputStream = null;
        try {
            // The UAT flag picks which asset file is loaded; on any failure the error is only
            // logged and configProperites stays empty, so later lookups get null or their
            // defaults.
            if (AadRMSUtils.isUatVersion) {
                inputStream = mContext.getAssets().open("conf_uat.properties");
                configProperites.load(inputStream);
            } else {
                inputStream = mContext.getAssets().open("conf_pro.properties");
                configProperites.load(inputStream);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in load environment properites",e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    // 处理用户同意，服务地址和文档跟踪默认同意
    @Override
    public void consents(Collection<Consent> consents, ConsentSession consentSession) {
        // Only service-URL and document-tracking consents get a ConsentResult here; consents of
        // any other type are passed on unchanged.
        for (Consent consent : consents) {
            if (consent.getConsentType() == ConsentType.SERVICE_URL_CONSENT
                    || consent.getConsentType() == ConsentType.DOCUMENT_TRACKING_CONSENT) {
                ConsentResult result = new ConsentResult(true, false, null);
                consent.setConsentResult(result);
            }
        }
        // The session must really be a ConsentManager, or the cast throws; a ProtectionException
        // from completing is only logged.
        try {
            ((ConsentManager) consentSession).completeConsents(consents);
        } catch (ProtectionException e) {
            Log.e(TAG, "Error in consents", e);
        }

    }

    // 解密入口
    public DecryptionResult decryptFile(String inputFilePath, boolean encryptInput, String outputFilePath,
            boolean encryptOutput, IRMSCallback callback) {
        // Stored before anything can fail so that the password dialog can retry this exact request
        // later.
        mrmsFilePath = inputFilePath;
        moutputFilePath = outputFilePath;
        irmsCallback = callback;
        // The spinner appears before any work; each failure path here and in the callbacks posts
        // DISMISS_PROGRESS_DIALOG to take it down.
        rmsShowProgressDialog();
        DecryptionResult result = null;
        ProtectedFileInputStreamCreationCallback pCallback
                = new ProtectedFileInputStreamCreationCallback(callback, outputFilePath, encryptOutput);
        Log.e(TAG, "decryptFile");
        InputStream input = null;
        try {
            if (encryptInput) {
                input = new SvnFileInputStream(inputFilePath);
            } else {
                input = new FileInputStream(inputFilePath);
            }
            /** 解密 */
            result = DecryptionStream.create(input, null, this, this, 0, this, mDbHelper, pCallback);

        } catch (FileNotFoundException e) {
            // The stream was never opened here, so there is nothing to close.
            Log.e(TAG, "file not found error in decrypt file",e);
            sendMessage(DISMISS_PROGRESS_DIALOG);
            callback.onFailure(e);
        } catch (InvalidParameterException e) {
            Log.e(TAG, "invalid param error in decrypt file",e);
            try {
                // input is non-null in this branch because create only runs after the stream
                // opened.
                input.close();
            } catch (Exception ex) {
            }
            sendMessage(DISMISS_PROGRESS_DIALOG);
            callback.onFailure(e);
        }
        // Null on either caught failure.
        return result;

    }

    // 提供token给sdk
    @Override
    public void getToken(Map<String, String> parameters, final TokenCompletionCallback callback) {
        handleRefreshToken(parameters, callback);
    }

    private void handleRefreshToken(Map<String, String> parameters, final TokenCompletionCallback callback) {
        // Missing keys give null; authority is also the cache key for mContextMap.
        String authority = parameters.get("oauth2.authority");
        String resource = parameters.get("oauth2.resource");
        String openId = parameters.get("userId");
        AuthContext authContext = mContextMap.get(authority);
        // The first request for an authority builds and caches the context, and in the UAT build
        // also marks its web client as UAT.
        if (authContext == null) {
            authContext = new AuthContext(mContext, authority, mTokenStore);
            mContextMap.put(authority, authContext);

            if (AadRMSUtils.isUatVersion) {
                ((AuthWebClient) authContext.webClient).uatVersion = true;
            }
        }

        // Read on every call, so a password saved by the dialog is used by the retried request.
        String mAccount = mTokenStore.getUserName();
        String mAccountPwd = mTokenStore.getPassword();
        String mDomain = mTokenStore.getDomain();
        // 定义回调
        final AuthCallback<AuthenticationResult> uiCallback = new AuthCallback<AuthenticationResult>() {
            // Dismisses the spinner, shows the password dialog when the message is exactly
            // "Invalid credentials" or contains "Illegal account or password", then reports cancel
            // for AuthenticationCancelError and failure for anything else.
            @Override
            public void onError(Exception e) {
                // 收口loading dialog
                sendMessage(DISMISS_PROGRESS_DIALOG);
                Log.e(TAG, "Authentication Error: " + e.getMessage());
                // 域用户名或密码错误
                if ("Invalid credentials".equals(e.getMessage())
                        || (e.getMessage() != null && e.getMessage().contains("Illegal account or password"))) {
                    sendMessage(SHOW_ERROR_DIALOG);
                }

                if (e instanceof AuthenticationCancelError) {
                    callback.onCancel();
                } else {
                    callback.onFailure();
                }

            }

            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                // 收口loading dialog
                sendMessage(DISMISS_PROGRESS_DIALOG);
                // A null result, null token or empty token all count as failure; only a non-empty
                // token reaches callback.onSuccess.
                if (authenticationResult == null || authenticationResult.getAccessToken() == null
                        || authenticationResult.getAccessToken().isEmpty()) {
                    Log.e(TAG, "Token is empty");
                    if (authenticationResult != null)
                        Log.e(TAG, String.format("Error: %s", authenticationResult.getErrorDescription()));
                    callback.onFailure();
                    return;
                }
                Log.i(TAG, String.format("status:%s, expiresOn:%s", authenticationResult.getStatus(),
                        authenticationResult.getExpiresOn().toString()));
                callback.onSuccess(authenticationResult.getAccessToken());
            }
        };

        // The redirect URI returned here, not REDIRECT_URI itself, is what goes into the request.
        String redirectUri = authContext.prepareRedirectUri(resource, CLIENT_ID, REDIRECT_URI, uiCallback);
        AuthenticationRequest request = new AuthenticationRequest(authContext.authority, resource, CLIENT_ID,
                redirectUri, openId, PromptBehavior.Auto, null, authContext.getRequestCorrelationId());
        authContext.userId = openId;
        String userKey = String.format("%s\\%s?resource=%s&client_id=%s&redirect_uri=%s", mDomain.toLowerCase(),
                mAccount.toLowerCase(), resource, CLIENT_ID, REDIRECT_URI);
        // 切换了用户时清除上一个用户的cookie
        if (!TextUtils.isEmpty(AuthContext.lastUserKey) && !AuthContext.lastUserKey.equalsIgnoreCase(userKey)) {
            Log.w("WeLinkAuthContext",
                    String.format("ADAL switch user from %s to %s", AuthContext.lastUserKey, userKey));
            AuthWebClient.cookieManager.getCookieStore().removeAll();
            AuthContext.lastUserKey = userKey;
        }
        // The task runs on the shared executor thread, and the CallbackHandler uses the context's
        // handler to deliver the result to uiCallback.
        Handler handler = authContext.getHandler();
        AuthExecutor.CallbackHandler callbackHandler = authContext.new CallbackHandler(handler, uiCallback);
        Logger.b("WeLinkAuthContext", "Sending async task from thread:" + android.os.Process.myTid());
        AuthExecutor.threadExecutor.submit(
                new AuthTokenTask(authContext, mAccount, mAccountPwd, mDomain, callbackHandler, request));
    }

    // 判断是否是rms加密文件
    public boolean isRMSEncryptedFile(String inputFile, boolean encryptedFile) {
        // An empty or null path is rejected without touching the file system.
        if (TextUtils.isEmpty(inputFile)) {
            return false;
        }
        PlainFileRandomAccessor accessor = new PlainFileRandomAccessor();
        // The flag tells the reader whether the file on disk is itself an encrypted container.
        CFBReader reader = new CFBReader(accessor, inputFile, encryptedFile);
        return reader.isRMSEncrypted();
    }

    @Override
    public AuthInfo getAuthInfo(List<Domain> list) {
        // Server URL comes from adfs_srv and may be null if the properties failed to load; scope
        // is left empty.
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthServerUrl(getAdfsAuthorizeEndpoint());
        authInfo.setResource(RMS_RESOURCE_ID);
        authInfo.setScope("");

        return authInfo;
    }

    @Override
    public List<UrlDetails> getServiceUrl(String serviceName) {
        // Every endpoint is rms_srv plus a fixed path, e.g. base "B" gives "B/my/v1/templates";
        // when the key is missing the base is empty and the URLs are bare paths.
        String value = configProperites.getProperty("rms_srv", "");
        List<UrlDetails> list = new ArrayList<UrlDetails>();
        list.add(new UrlDetails("enduserlicenses", value + "/my/v1/enduserlicenses"));
        list.add(new UrlDetails("templates", value + "/my/v1/templates"));
        list.add(new UrlDetails("publishinglicenses", value + "/my/v1/publishinglicenses"));
        list.add(new UrlDetails("clientdebuglogs", value + "/my/v1/clientlogs/debug"));
        list.add(new UrlDetails("clientperformancelogs", value + "/my/v1/clientlogs/performance"));
        return list;
    }

    /**
     * Size of each chunk copied from the decryption stream to the output file.
     */
    public static final int READ_BUFFER_SIZE = 4096;

    /**
     * Receives the SDK's result for one decryptFile call and carries that call's callback, output
     * path and output mode.
     */
    public class ProtectedFileInputStreamCreationCallback implements DecryptionCallback<DecryptionStream> {

        public IRMSCallback callback;
        public String outputFilePath;
        public boolean encrypted;

        public ProtectedFileInputStreamCreationCallback(IRMSCallback callback, String outputFilePath,
                boolean encrypted) {
            this.callback = callback;
            this.outputFilePath = outputFilePath;
            this.encrypted = encrypted;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        @Override
        public void onCancel() {
            sendMessage(DISMISS_PROGRESS_DIALOG);
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onFailure(ProtectionException ex) {
            // Any protection failure, whatever its cause, ends with the no-authority dialog after
            // the caller is notified.
            sendMessage(DISMISS_PROGRESS_DIALOG);
            if (callback != null) {
                callback.onFailure(ex);
            }
            // 当在保护文件实例返回失败时，弹出无权限对话框
            sendMessage(SHOW_NO_AUTHORITY_DIALOG);
        }

        @Override
        public void onSuccess(DecryptionStream input) {
            // The spinner is dismissed before copying starts, so the copy itself runs with no
            // progress shown.
            sendMessage(DISMISS_PROGRESS_DIALOG);
            OutputStream stream = null;
            try {
                if (encrypted) {
                    stream = new SvnFileOutputStream(outputFilePath);
                } else {
                    stream = new FileOutputStream(outputFilePath);
                }

            } catch (FileNotFoundException e) {
                // error control
                Log.e(TAG, "Create input/output file failed.", e);
                stream = null;
                try {
                    input.close();
                } catch (Exception ex) {
                }
                callback.onFailure(e);
                return;
            }

            // execute decrypt
            byte[] buffer = new byte[READ_BUFFER_SIZE];
            try {
                int numBytesRead = 0;
                // Each read returns up to 4096 bytes and only that count is written, so a short
                // final chunk such as 100 bytes is written as 100 bytes.
                while ((numBytesRead = input.read(buffer, 0, READ_BUFFER_SIZE)) != -1) {
                    stream.write(buffer, 0, numBytesRead);
                }
                stream.flush();
                // Success is reported only after every byte is written and flushed.
                callback.onSuccess(outputFilePath, encrypted);
            } catch (IOException e) {
                Log.e(TAG, "Error in decrypt rms file.",e);
                callback.onFailure(e);
            } finally {
                // Both streams are closed whether the copy succeeded or not; close errors are
                // ignored.
                try {
                    stream.close();
                } catch (Exception e) {
                }
                try {
                    input.close();
                } catch (Exception e) {

                }
            }
        }
    }

    // 向handler发送消息
    public void sendMessage(int flag) {
        Message message = null;
        // With no handler the message is silently dropped.
        if (mHandler != null) {
            message = new Message();
            message.what = flag;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Message codes read by mHandler's switch; unmatched codes do nothing.
     */
    public static final int DISMISS_PROGRESS_DIALOG = 200;
    public static final int SHOW_PROGRESS_DIALOG = 100;
    public static final int SHOW_ERROR_DIALOG = 300;
    public static final int SHOW_NO_AUTHORITY_DIALOG = 400;

    /**
     * The no-argument Handler binds to the looper of the thread building this object, so
     * construction must happen on a looper thread and the dialogs run there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DISMISS_PROGRESS_DIALOG:
                    disMissShowProgressDialog();
                    break;
                case SHOW_ERROR_DIALOG:
                    showInputView();
                    break;
                case SHOW_NO_AUTHORITY_DIALOG:
                    rmsNoRightShowDialog();
                    break;
            }
        }
    };

    /**
     * mContext must be an Activity for the cast; each call creates a new spinner and replaces the
     * previous reference.
     */
    public void rmsShowProgressDialog() {
        // Show progress dialog
        mSpinner = new ProgressDialog(mContext);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setTitle("Processing ");
        mSpinner.setMessage("Decrypt RMS document");
        if (mSpinner != null && !mSpinner.isShowing() && !((Activity) mContext).isFinishing()) {
            mSpinner.show();
        }
    }

    /**
     * The reference is cleared only after a successful dismiss; any exception is swallowed.
     */
    public void disMissShowProgressDialog() {
        try {
            if (mSpinner != null && mSpinner.isShowing()) {
                mSpinner.dismiss();
                mSpinner = null;
            }
        } catch (Exception e) {

        }
    }

    /**
    * 弹出域密码输入框
    */
    public void showInputView() {
        // The layout and dialog are reused until a button clears them; detaching from an old
        // parent lets the same layout be attached again.
        if (null == rmsDilogLayout || null == rmsDialog) {
            rmsDilogLayout = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_input_domain, null);
            rmsDialog = new AppAlertDialog(mContext);
        }
        ViewGroup parent = (ViewGroup) rmsDilogLayout.getParent();
        if (null != parent) {
            parent.removeAllViews();
        }

        rmsDialog.setCustomView(rmsDilogLayout, null);

        // These views come from the dialog_input_domain layout and must exist there, or the later
        // calls throw.
        final EditText editText = (EditText) rmsDilogLayout.findViewById(R.id.adal_input_domain_password_et);
        final ImageView clearPassword = (ImageView) rmsDilogLayout.findViewById(R.id.authentication_password_del_btn);
        final ToggleButton buttonHidden = (ToggleButton) rmsDilogLayout.findViewById(R.id.authentication_password_hidden);
        final TextView passwordHint = (TextView) rmsDilogLayout.findViewById(R.id.authentication_password_hint);

        if (mIsPasswrodErrorHint) {
            passwordHint.setVisibility(View.VISIBLE);
        } else {
            passwordHint.setVisibility(View.INVISIBLE);
        }

        clearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                clearPassword.setVisibility(View.INVISIBLE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while text is present, and typing anything hides the
                // error hint.
                if (editText.getText().toString().length() > 0) {
                    clearPassword.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.INVISIBLE);
                } else {
                    clearPassword.setVisibility(View.INVISIBLE);
                }

            }
        });

        buttonHidden.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        String title = mContext.getString(R.string.adal_input_domain_password);
        if (TextUtils.isEmpty(title)) {
            Log.e(rmsDialog.tag, "setTitleText: title is null.");
        }
        rmsDialog.titleView.setText(title);
        rmsDialog.setExtraViewVisibility(View.GONE);
        rmsDialog.setNegativeButton(mContext.getString(R.string.adal_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the hosting activity and drops the cached dialog so the next
                // call builds a fresh one.
                dialog.dismiss();
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }
                rmsDilogLayout = null;
                rmsDialog = null;
            }
        });
        rmsDialog.setPositiveButton(mContext.getString(R.string.adal_affirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A non-empty password is saved under the current user name and the last
                // decryption is rerun; an empty one shows the hint and leaves the dialog open.
                mPassword = editText.getText().toString();
                if (!TextUtils.isEmpty(mPassword)) {
                    mTokenStore.savePassword(mTokenStore.getUserName(), mPassword);
                    decryptfile();
                    dialog.dismiss();
                    rmsDilogLayout = null;
                    rmsDialog = null;
                } else {
                    passwordHint.setVisibility(View.VISIBLE);
                }
            }
        });
        
        // Shown only when the activity is still alive and the dialog is not already on screen.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (rmsDialog != null && !rmsDialog.isShowing()) {
                rmsDialog.show();
            }
        }
    }

    public void rmsNoRightShowDialog() {
        String title = "You have no right to open this rms file.";
        String affirm = "OK";
        // The Chinese text is used only when the reported language is exactly "zh"; otherwise the
        // English text stays.
        if ("zh".equals(AadRMSUtils.getLanguage())) {
            title = "你没有权限查看加密文件";
            affirm = "我知道了";
        }
        if (mContext != null) {
            AppAlertDialog dialog = new AppAlertDialog(mContext);
            dialog.setMessageText(title);
            dialog.setExtraViewVisibility(View.GONE);
            // Acknowledging the dialog also finishes the hosting activity.
            dialog.setSingleButton(affirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ((Activity) mContext).finish();
                }
            });
            if (!dialog.isShowing() && !((Activity) mContext).isFinishing()) {
                dialog.show();
            }
        }
    }

}
