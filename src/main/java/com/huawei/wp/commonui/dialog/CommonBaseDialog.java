/*
 * Template base for dialogs: onCreate sets the layout from getContentViewId, then calls initView,
 * initData and initListener in that fixed order before sizing the window, and every click goes
 * through onClick to the subclass's onDialogClick.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cit.WpResourceUtil;

/**
 * Dialog的基类
 */
public abstract class CommonBaseDialog extends Dialog implements View.OnClickListener {
    public Activity context;

    /**
     * 构造函数
     *
     * @param context    context
     * @param themeResId themeResId
     */
    public CommonBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The passed Context must be an Activity, otherwise this cast throws ClassCastException.
        this.context = (Activity) context;
    }

    /**
     * 获取内容视图的id
     *
     * @return 视图Id
     */
    public abstract int getContentViewId();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 点击触发事件
     *
     * @param view view
     */
    public abstract void onDialogClick(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // These defaults are applied before the subclass hooks run, so initData may override them.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();
        setDialogParameter();
    }

    /**
     * Centers the window and makes it 30 dp narrower than the screen width reported by
     * getScreenDispaly, for example 1080 px minus a 90 px dip2px result gives 990 px.
     */
    private void setDialogParameter() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WpResourceUtil.getScreenDispaly(context)[0] - WpResourceUtil.dip2px(context, 30);
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        onDialogClick(view);
    }
}
