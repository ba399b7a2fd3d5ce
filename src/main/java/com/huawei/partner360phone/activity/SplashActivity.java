/*
 * Decides where the app goes after the launch screen. initData reads a saved account and a value
 * decrypted under the key "partnerLock". If both are non-empty and the device has internet, it
 * logs in through NetWorkUtil and waits for the login listener. That listener either opens login,
 * opens home directly, or starts a whitelist check. The whitelist listener then hands its result
 * to ResourceJumpUtil. Otherwise, after 500 ms, it opens login or the privacy screen, depending on
 * the saved agreement flag.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.bean.WhiteListInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PhxAESUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.util.ResourceJumpUtil;

/**
 * 闪屏页界面
 *
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getName();

    /**
     * 获取闪屏页界面TAG
     *
     */
    public static String getTag() {
        return TAG;
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public boolean needHandler() {
        return false;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    @Override
    public void onViewClick(int id) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        String account = CommonUtils.getPreference("partnerAccount");
        String lock = PhxAESUtil.INSTANCE.decrypt("partnerLock");

        // Both listeners are registered before the login call so that its results reach the
        // handlers defined below.
        setOnNetWorkRequestListener();
        setOnWhiteListListener();
        // If either stored value is empty or there is no connection, login is skipped and the
        // delayed fallback runs instead.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(lock) && PxNetworkUtils.hasInternet(this)) {
            NetWorkUtil.login(this, account, lock);
        } else {
            // The fallback runs once, 500 ms later, on a Handler created on this thread.
            new Handler().postDelayed(new Runnable() {
                public void run() { //判断用户是否同意过隐私条款
                    // The default of false means a user with no saved flag is sent to the privacy
                    // screen, not to login.
                    if (phxSharedPreference.getBoolean("partner360Agree", false)) {
                        startActivity(LoginActivity.class, true);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                        intent.putExtra("PARTNER360_PRIVACY_SCAN", false);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 500);
        }
    }

    private void setOnNetWorkRequestListener() {
        NetWorkUtil.setOnNetWorkRequestListener(new NetWorkUtil.onNetWorkRequestListener() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // A successful login does not navigate here; it starts the whitelist request, and
                // the whitelist listener chooses the next screen.
                NetWorkUtil.getIsWhiteList(SplashActivity.this);
            }

            @Override
            public void onFailed(String reason) {
                CommonUtils.showToast(SplashActivity.this, reason);
                startActivity(LoginActivity.class, true);
            }


            // This path opens NewHomeActivity directly, carrying the returned bean under
            // "PARTNER360_CODE", and never runs the whitelist check.
            @Override
            public void onFailedPermission(UserInfoBean bean) {
                Intent intentHome = new Intent(SplashActivity.this, NewHomeActivity.class);
                intentHome.putExtra("PARTNER360_CODE", bean);
                startActivity(intentHome);
                finish();
            }
        });
    }


    /**
     * 设置白名单监听器
     *
     */
    private void setOnWhiteListListener() {
        NetWorkUtil.setOnWhiteListListener(new NetWorkUtil.onWhiteListListener() {
            // The field is overwritten on every success callback, so it only ever holds the latest
            // result.
            private boolean isInWhiteList = false; //是否在白名单中

            @Override
            public void onSuccessWhiteList(WhiteListInfo whiteListInfo) {
                // Only PARTNER360_SUCCESS_CODE counts as whitelisted; any other code still leads
                // home, with false.
                if (whiteListInfo.getCode() == PortalConstant.PARTNER360_SUCCESS_CODE) {
                    isInWhiteList = true;
                } else {
                    isInWhiteList = false;
                }
                ResourceJumpUtil.toHomeActivity(SplashActivity.this, isInWhiteList);
            }

            @Override
            public void onFailedWhiteList(String reason) {
                // A failed request, like an exception below, still continues to home as not
                // whitelisted and only logs the reason.
                ResourceJumpUtil.toHomeActivity(SplashActivity.this, false);
                PhX.log().e(TAG, reason);
            }

            @Override
            public void onException(int code, String message) {
                ResourceJumpUtil.toHomeActivity(SplashActivity.this, false);
                PhX.log().e(TAG, message);
            }
        });
    }
}
