/*
 * Abstract base for the app's screens. onCreate runs a fixed sequence: density, secure window,
 * layout, activity registry, preferences, optional network receiver and optional handler. It then
 * calls initView, initData and initEvent in that order. When needHandler is true, a runnable
 * refreshes the login cookie every 25 minutes through NetWorkUtil.keepAlive and notifies the
 * subclass via handleHandlerMessage. When needNetworkListener is true, connectivity broadcasts
 * reach networkChange, which logs in again once the network returns after a loss. onDestroy
 * removes the activity from ActivityCollector and tears down the handler and receiver.
 */
package com.huawei.partner360library.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.broadcast.NetworkChangeReceiver;
import com.huawei.partner360library.event.RefreshEvent;
import com.huawei.partner360library.util.ActivityCollector;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.ServerUtil;
import com.huawei.partner360library.util.UIUtils;

/**
 * BaseActivity
 * 逻辑：定时刷新cookie保持连接，网络恢复后重新登录
 * 分为网络状态等待刷新、刷新cookie
 *
 */
public abstract class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, NetworkChangeReceiver.NetworkChangeListener {
    private static final String TAG = BaseActivity.class.getName();

    protected PhxSharedPreference phxSharedPreference;
    /**
     * 处理定时任务
     */
    protected Handler handler;

    /**
     * 可用网络
     */
    protected boolean isNetWorkConnect = true;
    /**
     * 权限问题处理
     */
    private static final int PERMISSION_REQUEST_CODE = 2001;
    private static final int PERMISSION_PACKAGE_REQUEST_CODE = 2002;
    /**
     * cookie
     */
    private String cookie;

    /**
     * Non-null only between registerNetworkListener and unregisterNetworkListener.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * 每25分钟刷新Cookie
     */
    private Runnable task = new Runnable() {
        // Each run posts itself again. Once started in onCreate, the refresh repeats every 25
        // minutes until afterDestroy removes it from the handler.
        @Override
        public void run() {
            // Keeps the last non-empty cookie. If CommonUtils returns an empty one, keepAlive
            // receives the previously cached value, which is null before any non-empty read.
            if (!PxStringUtils.isEmpty(CommonUtils.getCookie())) {
                cookie = CommonUtils.getCookie();
            }
            NetWorkUtil.keepAlive(BaseActivity.this, cookie);
            // Sends what = 1 to handleHandlerMessage on the main looper, so the subclass can react
            // after each keep-alive request is issued.
            handler.sendEmptyMessage(1);
            //1500000ms=25分钟
            handler.postDelayed(this, 1500000);
        }
    };

    /**
     * 返回布局控件id
     *
     */
    public abstract int getContentView();

    /**
     * handleHandlerMessage 处理消息
     *
     */
    public abstract boolean handleHandlerMessage(Message msg);

    /**
     * 初始化操作
     */
    public abstract void initData();

    /**
     * 初始化点击事件
     */
    public abstract void initEvent();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 是否需要设置定时任务
     *
     */
    public abstract boolean needHandler();

    /**
     * 是否需要实现网络状态变化监听
     *
     */
    public abstract boolean needNetworkListener();

    /**
     * onViewClick
     */
    public abstract void onViewClick(int id);

    /**
     * Must run before the task is posted in onCreate. needHandler is called again there, so it
     * must return the same value both times or handler is null when posted.
     */
    private void initHandler() {
        if (needHandler()) {
            // Uses the main looper, so the task and the messages run on the UI thread.
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return handleHandlerMessage(msg);
                }
            });
        }
    }

    /**
     * 注册网络监听广播
     */
    private void registerNetworkListener() {
        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.setNetworkChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Broadcasts are accepted only from senders holding the permission stored in the
        // application. If that setting is null, any sender is accepted. A null scheduler means
        // onReceive runs on the main thread.
        registerReceiver(networkChangeReceiver, filter,
                Partner360LibraryApplication.getNetworkBroadcastPermission(), null);
    }

    private void startNetworkService() {
        ServerUtil.isTargetServiceRunning(BaseActivity.this,
                "com.huawei.airport.update.NetworkService");
    }

    /**
     * 取消注册网络监听广播
     */
    private void unregisterNetworkListener() {
        // Repeat calls do nothing because the field is set to null after unregistering. Clearing
        // the listener also drops the receiver's reference to this activity.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver.setNetworkChangeListener(null);
            networkChangeReceiver = null;
        }
    }

    public void afterDestroy() {
        // removeCallbacksAndMessages(null) drops every pending callback and message, which stops
        // the repeating cookie task.
        if (handler != null) {
            //清空所有Callbacks
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unregisterNetworkListener();

    }

    public void checkAppPermission() {
        String[] permissions = new String[]{Manifest.permission.INTERNET};
        // localPermission
        PackageManager pm = this.getPackageManager();
        String packageName = this.getPackageName();
        // INTERNET is a normal permission granted at install. requestPermissions runs only when
        // the check reports PERMISSION_DENIED.
        int localPermission = pm.checkPermission(permissions[0], packageName);
        // requestPermissions needs API 23 or higher.
        if (PackageManager.PERMISSION_DENIED == localPermission) {
            this.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 页面创建时处理一些操作
     */
    public void createBefore() {
        if (needNetworkListener()) {
            registerNetworkListener();
        }
    }

    /**
     * @return 是否使用自定义屏幕密度
     */
    public boolean isCustomDensity() {
        return true;
    }

    /**
     * 网络变化监听
     */
    @Override
    public void networkChange() {
        boolean hasInternet = PxNetworkUtils.hasInternet(this);
        // Only a change from disconnected to connected triggers refreshApp. Because the flag
        // starts true, a connected broadcast without an earlier loss does nothing. For example,
        // after a loss the flag is false; hasInternet true sets it true and logs in once; a second
        // connected event finds it true and skips.
        if (!isNetWorkConnect && hasInternet) {
            isNetWorkConnect = true;
            refreshApp();
        }
        if (!hasInternet) {
            isNetWorkConnect = false;
        }
    }

    /**
     * 处理点击事件
     *
     */
    @Override
    public void onClick(View view) {
        onViewClick(view.getId());
    }

    /**
     * 页面创建
     *
     * @param savedInstanceState 默认值
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is adjusted before setContentView, so the layout inflates with the custom
        // values.
        if (isCustomDensity()) {
            UIUtils.setCustomDensity(this, getApplication());
        }
        //设置窗口禁止截图,解决隐私问题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(getContentView());
        ActivityCollector.addActivity(this);
        phxSharedPreference = PhxSharedPreference.getInstance("partner360");
        createBefore();
        initHandler();
        // The first keep-alive runs 1,500,000 ms (25 minutes) after creation, not immediately.
        if (needHandler()) {
            handler.postDelayed(task, 1500000);
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * 销毁页面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        afterDestroy();
    }

    /**
     * onResume
     *
     */
    @Override
    public void onResume() {
        super.onResume();
        // 检测网络服务是否在运行
        startNetworkService();
    }

    /**
     * 刷新应用
     */
    public void refreshApp() {
        // 重新登录
        NetWorkUtil.setOnNetWorkRequestListener(new NetWorkUtil.onNetWorkRequestListener() {
            @Override
            public void onFailed(String msg) {
                CommonUtils.showToast(BaseActivity.this, msg);
            }

            @Override
            public void onFailedPermission(UserInfoBean userInfo) {

            }

            @Override
            public void onSuccess(UserInfoBean userInfo) {
                PhX.events().send(new RefreshEvent(new RefreshEvent.PartnerEventInfo("partner_refresh", "")));
            }
        });
        // 网络重新连接上需要重新登录，重新初始化cookie信息
        UserInfoBean userInfo = CommonUtils.getUserInfo();
        // Runs after the listener is set, so the login result reaches it. On success, a
        // partner_refresh RefreshEvent is sent through PhX events for subscribers.
        NetWorkUtil.login(this, userInfo.getUserAccount(), userInfo.getPwd());
    }

    /**
     * setVisibility
     */
    public void setVisibility(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 页面跳转，可选销毁当前页
     *
     */
    public void startActivity(Class<?> cls, boolean isDestroy) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // finish runs after startActivity, so the new screen is launched before this one closes.
        if (isDestroy) {
            finish();
        }
    }
}
