/*
 * Shows the privacy policy from a bundled HTML asset in a WebView. Opened with
 * PARTNER360_PRIVACY_SCAN false, it hides the back button and shows refuse and agree buttons;
 * agreeing stores true under partner360Agree and opens LoginActivity, refusing stores false and
 * closes the screen.
 */
package com.huawei.partner360phone.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

/**
 * 隐私声明
 */

public class PrivacyActivity extends BaseActivity {
    private static final String TAG = "PrivacyActivity";
    private WebView mPrivacyWebView;
    private HeaderView mHeaderView;
    private RelativeLayout mBottomRl;
    private TextView mBtnRefuse;
    private TextView mBtnAgree;

    @Override
    public void createBefore() {
        super.createBefore();
        checkAppPermission();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_policy;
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
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        // Defaults to true, so a launch without the extra is read-only: back button kept and the
        // decision bar left as in the layout.
        boolean isScan = getIntent().getBooleanExtra("PARTNER360_PRIVACY_SCAN", true);
        mPrivacyWebView = findViewById(R.id.policy_web_view);
        mHeaderView = findViewById(R.id.header_view);
        mBottomRl = findViewById(R.id.bottom_rl);
        mBtnRefuse = findViewById(R.id.policy_refuse);
        mBtnAgree = findViewById(R.id.policy_agree);
        if (!isScan) {
            mHeaderView.hideBack();
            mBottomRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        mPrivacyWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mPrivacyWebView.getSettings();
        // The policy page is given no geolocation and no content-provider access.
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        // Fixed at 100 percent so the system font-size setting does not rescale the policy text.
        webSettings.setTextZoom(100);
        mPrivacyWebView.loadUrl("file:///android_asset/privacyPolicy.html");
    }

    @Override
    public void initEvent() {
        // Both choices go through ClickProxy and arrive at onViewClick with the view id.
        mBtnRefuse.setOnClickListener(new ClickProxy(this));
        mBtnAgree.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.policy_refuse:
                // 不同意隐私政策
                phxSharedPreference.put("partner360Agree", false);
                finish();
                break;
            case R.id.policy_agree:
                phxSharedPreference.put("partner360Agree", true);
                startActivity(LoginActivity.class, true);
                break;
            default:
                break;
        }
    }

}
