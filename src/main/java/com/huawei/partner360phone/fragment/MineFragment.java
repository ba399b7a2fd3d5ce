/*
 * Shows the profile tab: the user's display name and account from stored user info, plus three
 * clickable rows for my shop, about and logout. initView finds the views, initEvent makes this
 * fragment their click listener, and onClick dispatches by view id. Logout shows a loading view,
 * starts the PhX account logout with a callback that only logs, and after 300 ms switches to the
 * login screen without waiting for the result.
 */
package com.huawei.partner360phone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.fragment.BaseFragment;
import com.huawei.partner360library.report.EventReporter;
import com.huawei.partner360library.util.ActivityCollector;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.activity.LoginActivity;
import com.huawei.partner360phone.activity.MyShopActivity;
import com.huawei.partner360phone.mvvmApp.activity.NewAboutActivity;
import com.huawei.partner360phone.view.RotationLoadingView;

/**
 * 我的碎片类
 */
public class MineFragment extends BaseFragment {
    /**
     * Also used by the static MyCallback, which can read this static field without an outer
     * instance.
     */
    private static final String TAG = MineFragment.class.getName();
    private RelativeLayout mMyShop;

    private RelativeLayout mAbout;

    // 用户名
    private TextView mUserName;

    // 用户账号
    private TextView mUserAccount;

    // 退出登录
    private TextView logout;

    // 加载动画
    private RotationLoadingView logoutLoading;

    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * A missing user info is logged and leaves both text views at their layout defaults. An empty
     * account shows only the label; otherwise the account is appended directly after the label.
     */
    @Override
    public void initData() {
        // 获取用户信息
        UserInfoBean infoBean = CommonUtils.getUserInfo();
        if (infoBean == null) {
            PhX.log().e(TAG, "initData bean is null");
            return;
        }
        // 设置用户名称
        mUserName.setText(infoBean.getDisplayNameCn());
        if (StringUtils.isEmpty(infoBean.getUserAccount())) {
            mUserAccount.setText(getString(R.string.app_my_account));
        } else {
            mUserAccount.setText(getString(R.string.app_my_account) + infoBean.getUserAccount());
        }
    }

    /**
     * initData and initEvent dereference these fields, so they rely on initView having run first.
     */
    @Override
    public void initView() {
        mUserName = findViewById(R.id.username);
        mUserAccount = findViewById(R.id.user_account);
        mMyShop = findViewById(R.id.my_shop);
        mAbout = findViewById(R.id.about);
        logout = findViewById(R.id.logout);
        logoutLoading = findViewById(R.id.logout_loading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击退出
            case R.id.logout:
                logOut();
                break;
            case R.id.my_shop:
                startActivity(MyShopActivity.class, false);
                break;
            case R.id.about:
                startActivity(NewAboutActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initEvent() {
        mMyShop.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * 登出
     */
    private void logOut() {
        // 设置退出loading
        logoutLoading.setText(R.string.app_logout);
        logoutLoading.showLoading(true);
        // The logout call is asynchronous; navigation below is scheduled independently and happens
        // after 300 ms whether or not logout has finished or succeeded.
        PhX.account().logout(new MyCallback());
        // 延迟300ms跳转到登录界面
        new Handler().postDelayed(() -> {
            toLogin();
        }, 300);
    }

    /**
     * 跳转到登录界面
     */
    private void toLogin() {
        // Runs on the UI thread. It hides the loading view, empties the "partnerLock" preference,
        // and clears the reporter identity (user id to empty string, tenant id to 0). It then
        // starts LoginActivity with the logout extra and CLEAR_TOP, and asks ActivityCollector to
        // finish the other activities, keyed by LoginActivity's class name.
        PxThreadUtils.runOnUiThread(() -> {
            logoutLoading.showLoading(false);
            CommonUtils.updatePreference("partnerLock", "");
            EventReporter.get().setUserId("");
            EventReporter.get().setTenantId(0);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("PARTNER360_LOGOUT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ActivityCollector.finishOtherActivity(LoginActivity.class.getName());
        });
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; both outcomes are
     * only logged at error level. The private constructor is still reachable from MineFragment.
     */
    public static class MyCallback implements Callback<IPhxAccount.PxUser> {
        @Override
        public void onFailure(int code, String message) {
            PhX.log().e(TAG, "logout fail");
        }

        @Override
        public void onSuccess(IPhxAccount.PxUser user) {
            PhX.log().e(TAG, "logout success");
        }

        private MyCallback() {}
    }
}
