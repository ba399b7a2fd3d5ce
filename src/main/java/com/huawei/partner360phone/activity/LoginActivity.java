/*
 * Runs the sign-in screen: it refills the last saved account and password, keeps the login
 * button's look and the eye and clear icons in step with the two fields, and sends the entered
 * credentials through NetWorkUtil. A successful sign-in saves the credentials, updates the user
 * list and asks whether the user is on the white list, whose answer picks how the home screen
 * opens. A permission failure goes straight to NewHomeActivity. A separate login-info stream from
 * the PhX login module hides the spinner and, on code 1, runs a second login check with the
 * current password. login() registers both callbacks before each request, so replies always reach
 * this activity's handlers.
 */
package com.huawei.partner360phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.bean.WhiteListInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PhxAESUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.util.ResourceJumpUtil;
import com.huawei.partner360phone.view.RotationLoadingView;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    public EditText mAccount;
    public EditText mPwd;
    private ImageView mHidePwd;
    private Button mLoginBtn;
    private TextView version_name;
    private RotationLoadingView mLoadingView;
    /**
     * Whether the password is shown as plain text; flipped by the eye icon and starts hidden to
     * match the input type set in initView.
     */
    private boolean mPwdVisible = false;
    private ImageView mClearAccount;
    /**
     * Number of back presses already absorbed by the exit warning; it is never reset, so only the
     * first press is absorbed.
     */
    private int count = 0;
    /**
     * Stays true until the refilled password has been wiped once by the focus listener.
     */
    private boolean isClearPwd = true;

    @Override
    public void createBefore() {
        super.createBefore();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, 0);
        mAccount = findViewById(R.id.account);
        mPwd = findViewById(R.id.pwd);
        mLoginBtn = findViewById(R.id.login_btn);
        mHidePwd = findViewById(R.id.hide_pwd);
        mClearAccount = findViewById(R.id.clear_account);
        version_name = findViewById(R.id.version_name);
        mLoadingView = findViewById(R.id.loading_view);

        // 密码明文暗文
        mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        String versionName = CommonUtils.getVersionName(this);
        version_name.setText(String.format(getResources().getString(R.string.app_current_version),versionName));
    }

    @Override
    public void initData() {
        getIntent();
        // Observer is bound to this activity's lifecycle, so handleLoginInfo runs only while the
        // screen is active.
        PhX.module(IPhxLoginLogic.class).getSFLoginInfo().observe(this, info -> handleLoginInfo(info));
        // 回填上次保存的账号和密码
        String account = CommonUtils.getPreference("partnerAccount");
        // The password is read back from the store that saveData writes with the same key, so a
        // previous successful login refills both fields.
        String pwd = PhxAESUtil.INSTANCE.decrypt("partnerLock");
        mAccount.setText(account);
        mPwd.setText(pwd);
        // Gives the button its active look only when both refilled values are non-empty, the same
        // rule the text watchers apply on later edits.
        mLoginBtn.setBackgroundResource(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)
                ? R.drawable.login : R.drawable.unlogin);
    }

    private void handleLoginInfo(PhxSFLoginInfo info) {
        if (info == null) {
            return;
        }
        // The loading view is a widget, so hiding it is posted to the UI thread in case the info
        // arrives on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingView.showLoading(false);
            }
        });
        // Only code 1 leads to the extra login check; any other code just hides the spinner.
        if (info.getCode() == 1) {
            User userInfo = (User) PhX.account().getUserInfo();
            NetWorkUtil.interLoginCheck(this, getUserPwd());
        }
    }

    @Override
    public void initEvent() {
        addViewClickListener();
    }

    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            // Login clicks reach here through the ClickProxy set in addViewClickListener.
            case R.id.login_btn:
                clickLogin();
                break;
            case R.id.hide_pwd:
                mPwdVisible = !mPwdVisible;
                if (mPwdVisible) {
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mHidePwd.setImageResource(mPwdVisible ? R.drawable.pwd_show : R.drawable.pwd_hide);
                // Changing the input type moves the cursor, so it is put back at the end of the
                // current password; with an empty field this is position 0.
                mPwd.setSelection(getUserPwd().length());
                break;
            case R.id.clear_account:
                // 清除账号
                mAccount.setText("");
                break;
            default:
                break;
        }
    }

    private void addViewClickListener() {
        // 密码输入框 控件监听
        this.mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PhX.log().d(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the account box directly because this watcher only sees the password text.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mAccount.getText())) {
                    mLoginBtn.setBackgroundResource(R.drawable.login);
                } else {
                    mLoginBtn.setBackgroundResource(R.drawable.unlogin);
                }
                if (!TextUtils.isEmpty(s)) {
                    // 有输入密码时才需要显示 眼睛的图标
                    mHidePwd.setVisibility(View.VISIBLE);
                } else {
                    mHidePwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                PhX.log().d(TAG, "afterTextChanged");
            }
        });

        // 用户账户输入框 控件监听
        this.mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PhX.log().d(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // 输入用户名时才需要显示清除图标
                    mClearAccount.setVisibility(View.VISIBLE);
                    // With a non-empty account and an empty password nothing changes here, so the
                    // button keeps the inactive look the password watcher last set.
                    if (!TextUtils.isEmpty(mPwd.getText())) {
                        mLoginBtn.setBackgroundResource(R.drawable.login);
                    }
                }else {
                    mClearAccount.setVisibility(View.GONE);
                    mLoginBtn.setBackgroundResource(R.drawable.unlogin);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PhX.log().d(TAG, "afterTextChanged");
            }
        });

        // 密码框焦点首次变化时清空回填的密码
        this.mPwd.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focus) {
                        if (isClearPwd) {
                            String password = getEditTextVal(mPwd);
                            if (!StringUtils.isEmpty(new String[] {password})) {
                                mPwd.setText("");
                                isClearPwd = false;
                            }
                        }
                    }
                }
        );

        // 登录按钮添加防抖动功能
        mLoginBtn.setOnClickListener(new ClickProxy(LoginActivity.this));
        // The eye and clear icons are wired to the activity directly, without the click-throttling
        // wrapper used for the login button.
        this.mHidePwd.setOnClickListener(this);
        this.mClearAccount.setOnClickListener(this);
    }

    private String getEditTextVal(EditText editText) {
        // Empty string is returned for a null field, so callers never get null.
        String ret = "";
        if (editText != null) {
            ret = editText.getText().toString();
        }
        return ret;
    }

    private String getUserAccount() {
        return getEditTextVal(mAccount);
    }

    private String getUserPwd() {
        return getEditTextVal(mPwd);
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public boolean needHandler() {
        return true;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    @Override
    public void afterDestroy() {
        super.afterDestroy();
    }

    @Override
    public void onBackPressed() {
        // First press only warns and counts; any later press exits. Example: press 1 shows the
        // toast and count becomes 1; press 2 finds count 1 and closes the screen.
        if (this.count == 0) {
            this.count++;
            CommonUtils.showToast(this, getString(R.string.app_exit));
        } else {
            // 退出程序
            super.onBackPressed();
        }
    }


    private void clickLogin() {
        // Empty account or password returns silently without any message.
        if (StringUtils.isEmpty(getUserAccount())) {
            return;
        }
        if (StringUtils.isEmpty(getUserPwd())) {
            return;
        }
        // Without a connection no request is sent and the spinner stays hidden; only a toast is
        // shown.
        if (PxNetworkUtils.hasInternet(this)) {
            mLoadingView.showLoading(true);
            login();
        } else {
            CommonUtils.showToast(this, R.string.app_network_error);
        }
    }

    private void login() {
        // Listeners are set before the request so the reply and the later white-list reply come
        // back to this activity.
        setOnNetWorkRequestListener();
        setOnWhiteListListener();
        NetWorkUtil.login(this, getUserAccount(), getUserPwd());
    }

    private void saveData() {
        // Called only after a login reply that accepts the credentials (success or permission
        // failure), so mistyped credentials are never saved.
        CommonUtils.updatePreference("partnerAccount", getUserAccount());
        PhxAESUtil.INSTANCE.encrypt("partnerLock", getUserPwd());
    }

    public void setOnNetWorkRequestListener() {
        NetWorkUtil.setOnNetWorkRequestListener(new NetWorkUtil.onNetWorkRequestListener() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                saveData();
                mLoadingView.showLoading(false);
                // 更新用户信息
                CommonUtils.updateUserList(userInfoBean);
                // The white-list reply lands in setOnWhiteListListener, which opens the home
                // screen; this method does not navigate itself.
                NetWorkUtil.getIsWhiteList(LoginActivity.this);
            }

            @Override
            public void onFailedPermission(UserInfoBean userInfoBean) {
                saveData();
                mLoadingView.showLoading(false);
                // Users without full permission skip the white-list step and get the returned user
                // info passed under the PARTNER360_CODE extra.
                Intent intent = new Intent(LoginActivity.this, NewHomeActivity.class);
                intent.putExtra("PARTNER360_CODE", userInfoBean);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(String error) {
                mLoadingView.showLoading(false);
                // Drops focus and hides the soft keyboard if it is up, so the error toast is not
                // covered.
                mPwd.clearFocus();
                if (UIUtils.isSoftShowing(LoginActivity.this)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                CommonUtils.showToast(getApplicationContext(), error);
            }
        });
    }

    public void setOnWhiteListListener() {
        NetWorkUtil.setOnWhiteListListener(new NetWorkUtil.onWhiteListListener() {
            // Kept in the listener object and recomputed on every reply, so each call to
            // setOnWhiteListListener starts from false.
            private boolean isInWhiteList = false;

            @Override
            public void onSuccessWhiteList(WhiteListInfo whiteListInfo) {
                if (whiteListInfo.getCode() == PortalConstant.PARTNER360_SUCCESS_CODE) {
                    isInWhiteList = true;
                } else {
                    isInWhiteList = false;
                }
                ResourceJumpUtil.toHomeActivity(LoginActivity.this, isInWhiteList);
            }

            @Override
            public void onFailedWhiteList(String error) {
                // Any white-list failure or exception still opens the home screen, treating the
                // user as not on the list.
                ResourceJumpUtil.toHomeActivity(LoginActivity.this, false);
                PhX.log().e(TAG, error);
            }

            @Override
            public void onException(int errorCode, String errorReason) {
                ResourceJumpUtil.toHomeActivity(LoginActivity.this, false);
                PhX.log().e(TAG, errorReason);
            }
        });
    }
}
