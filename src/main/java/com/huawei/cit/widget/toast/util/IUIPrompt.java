package com.huawei.cit.widget.toast.util;

import android.content.Context;

import com.huawei.cit.widget.citprogressdialog.RadioButtonDialogState;
import com.huawei.cit.widget.diaLog.NormalDialog;

/**
 * 弹框接口类
 *
 */
public interface IUIPrompt {

    /**
     * 显示Toast
     *
     * @param message 显示内容
     */
    void showToast(final String message);

    /**
     * 显示Toast
     *
     * @param message 显示内容
     */
    void showSuccessToast(final String message);

    /**
     * 显示Toast
     *
     * @param message 显示内容
     */
    void showFailedToast(final String message);


    /**
     * 显示确认与取消的Dialog
     *
     * @param title         Dialog的title
     * @param context       Dialog内容
     * @param confirm       确认按钮
     * @param confirmLister 点击监听
     * @param cancel        取消按钮
     * @param cancelLister  点击监听
     */
    void showDoubleButtonDialog(final String title, final String context, final String confirm,
                                final NormalDialog.OnClickListener confirmLister, final String cancel,
                                final NormalDialog.OnClickListener cancelLister);

    /**
     * 显示仅有确认按钮的Dialog
     *
     * @param title    dialog的title
     * @param context  dialog的内容
     * @param text     显示的文字
     * @param listener 点击事件
     */
    void showSingleButtonDialog(final String title, final String context, final String text,
                                final NormalDialog.OnClickListener listener);

    /**
     * 显示加载进度条的Dialog
     *
     * @param title 加载文案
     */
    void showLoadingDialog(final String title);

    /**
     * 显示伴随进度的Dialog
     *
     * @param title       描述
     * @param cancleClick 点击事件
     */
    void showProgressDialog(final String title, final NormalDialog.OnCancleClickListener cancleClick);

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    void setProgress(final int progress);

    /**
     * 显示带图标的Dialog
     *
     * @param status 描述
     * @param resId  图片ID
     */
    void showPromptDialog(final String status, final int resId);

    /**
     * 显示带有多个RadioButton的Dialog
     *
     * @param dialogState 界面状态信息
     */
    void showSingleChoiceListDialog(final RadioButtonDialogState dialogState);


    /**
     * 关闭加载进度框
     */
    void dismissLoadingDialog();

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    void setContext(final Context context);

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    Context getContext();
}
