/*
 * Lists the tenants of the stored user and lets the user switch the default one. Picking a
 * different tenant shows a spinner and asks the server to switch; a success toast is followed by a
 * white-list query, and every white-list outcome broadcasts a RefreshFragmentEvent carrying the
 * result and closes the screen. The static accessors read and write this activity's fields for the
 * item listener.
 */
package com.huawei.partner360phone.activity;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.TenantInfo;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.bean.WhiteListInfo;
import com.huawei.partner360library.event.RefreshFragmentEvent;
import com.huawei.partner360library.report.EventReporter;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.ShopListAdapter;
import com.huawei.partner360phone.view.RotationLoadingView;

import java.util.List;

/**
 * 切换站点页面
 */

public class MyShopActivity extends BaseActivity {
    private static final String TAG = "com.huawei.partner360phone.activity.MyShopActivity";

    private RotationLoadingView mLoadingView;
    private RecyclerView mShopRecycleView;
    private List<TenantInfo> tenantList;
    private ShopListAdapter mTenantItemAdapter;
    private UserInfoBean mUserInfoBean;
    private boolean isInWhiteList = false;

    @Override
    public int getContentView() {
        return R.layout.activity_my_shop;
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this, R.color.color_2783FC);
        mShopRecycleView = findViewById(R.id.shop_rv);
        mLoadingView = findViewById(R.id.loading_view);
        }

    @Override
    public void initData() {
        // Without stored user info or with an empty tenant list the method returns before an
        // adapter is attached, so the list stays empty.
        mUserInfoBean = CommonUtils.getUserInfo();
        if (mUserInfoBean == null) {
            PhX.log().e(TAG, "initData mUserInfoBean is null");
            return;
        }
        tenantList = mUserInfoBean.getTenants();
        if (null == tenantList || tenantList.size() <= 0) {
            return;
        }
        mShopRecycleView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // The adapter gets the current default tenant id, presumably to mark the selected row.
        mTenantItemAdapter = new ShopListAdapter(this.tenantList, this,
                mUserInfoBean.getDefaultTenantId());
        mShopRecycleView.setAdapter(mTenantItemAdapter);
        mTenantItemAdapter.setOnItemCheckListener(position -> {
            // Only a tap on a tenant whose id differs from the user's stored default, while
            // online, starts a switch; tapping the current default does nothing.
            if (PxNetworkUtils.hasInternet(MyShopActivity.this) && getUserInfoBean(MyShopActivity.this).getDefaultTenantId() != getTenantList(MyShopActivity.this).get(position).getId()) {
                    // The adapter's default id is moved before the request, so the list shows the
                    // new choice even while the switch is pending or if it fails.
                    getTenantItemAdapter(MyShopActivity.this).setDefaultId(getTenantList(MyShopActivity.this).get(position).getId());
                switchTenant(MyShopActivity.this, position);
                EventReporter.get().setTenantId(getTenantList(MyShopActivity.this).get(position).getId());
            }
        });
    }

    /**
     * Static accessors over the instance fields, used from the item-check lambda.
     */
    public static boolean getIsInWhiteList(MyShopActivity myShopActivity) {
        return myShopActivity.isInWhiteList;
    }

    public static RotationLoadingView getLoadingView(MyShopActivity myShopActivity) {
        return myShopActivity.mLoadingView;
    }

    public static ShopListAdapter getTenantItemAdapter(MyShopActivity myShopActivity) {
        return myShopActivity.mTenantItemAdapter;
    }

    public static UserInfoBean getUserInfoBean(MyShopActivity myShopActivity) {
        return myShopActivity.mUserInfoBean;
    }

    public static List<TenantInfo> getTenantList(MyShopActivity myShopActivity) {
        return myShopActivity.tenantList;
    }

    public static void setIsInWhiteList(MyShopActivity myShopActivity, boolean isInWhiteList) {
        myShopActivity.isInWhiteList = isInWhiteList;
    }

    public static void switchTenant(MyShopActivity myShopActivity, int position) {
        myShopActivity.switchDefaultId(position);
    }

    @Override
    public void initEvent() {
        // Replies to the tenant switch may arrive off the main thread, so both outcomes post their
        // view work through PxThreadUtils.
        NetWorkUtil.setOnTenantChangeListener(new NetWorkUtil.onTenantChangeListener() {
            @Override
            public void onSuccess() {
                PxThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingView.showLoading(false);
                        CommonUtils.showToast(MyShopActivity.this, R.string.app_switch_success);
                        // A white-list query after a successful switch feeds the listener set
                        // below, which then closes the screen.
                        NetWorkUtil.getIsWhiteList(MyShopActivity.this);
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                PxThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingView.showLoading(false);
                        // On failure the screen stays open with a generic error toast.
                        CommonUtils.showToast(MyShopActivity.this, R.string.errorMsg);
                    }
                });
            }
        });


        NetWorkUtil.setOnWhiteListListener(new NetWorkUtil.onWhiteListListener() {
            @Override
            public void onSuccessWhiteList(WhiteListInfo whiteListInfo) {
                // Any code other than the success constant counts as not on the white list.
                if (whiteListInfo.getCode() == PortalConstant.PARTNER360_SUCCESS_CODE) {
                    isInWhiteList = true;
                } else {
                    isInWhiteList = false;
                }
                // Each outcome sends the refresh event with id 0 and the white-list flag, then
                // finishes, so the caller's fragments rebuild for the new tenant.
                PhX.events().send(new RefreshFragmentEvent(new RefreshFragmentEvent.FragmentInfo(
                        "fragment_refresh", 0, isInWhiteList)));
                MyShopActivity.this.finish();
            }

            @Override
            public void onFailedWhiteList(String error) {
                isInWhiteList = false;
                PhX.events().send(new RefreshFragmentEvent(new RefreshFragmentEvent.FragmentInfo(
                        "fragment_refresh", 0, isInWhiteList)));
                MyShopActivity.this.finish();
                PhX.log().e(TAG, error);
            }

            @Override
            public void onException(int errorCode, String errorReason) {
                isInWhiteList = false;
                PhX.events().send(new RefreshFragmentEvent(new RefreshFragmentEvent.FragmentInfo(
                        "fragment_refresh", 0, isInWhiteList)));
                MyShopActivity.this.finish();
                PhX.log().e(TAG, errorReason);
            }
        });
    }

    @Override
    public boolean needHandler() {
        return true;
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    private void switchDefaultId(int position) {
        // Checked again here because switchTenant is public and may be called without the caller's
        // check; offline calls do nothing.
        if (!PxNetworkUtils.hasInternet(this)) {
            return;
        }
        // The spinner shows the switching text until the tenant-change listener hides it.
        mLoadingView.setText(R.string.app_switch_tenant);
        mLoadingView.showLoading(true);
        NetWorkUtil.switchDefaultId(this, tenantList.get(position).getId());
    }

    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.back_btn:
                this.finish();
                break;
            default:
                break;
        }
    }
}
