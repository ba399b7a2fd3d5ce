/*
 * Holds the settings for a single-choice dialog: the selected index, item names, icons, title,
 * button texts, text color, a single-button flag and the two button listeners. getInstance() hands
 * out one lazily created shared object, so values set on it persist for every later caller until
 * changed. The public constructor still allows separate instances. Each setter stores its value
 * and returns the same object, so settings can be chained, for example
 * getInstance().setChooseItem(2).setIsSingleButton(true).
 */
package com.huawei.cit.widget.citprogressdialog;

import android.content.DialogInterface.OnClickListener;

import com.huawei.cit.widget.R;

import java.util.List;

/**
 * 单选弹出框的管理
 */
public class RadioButtonDialogState {
    /**
     * Created lazily by getInstance().
     */
    private static RadioButtonDialogState radioButtonDialogState;
    /**
     * Starts as a color resource id, not a resolved color value, so getTextColor() returns that id
     * unless setTextColor() stored something else.
     */
    private int textColor = R.color.dialog_colorblue_007CFF;

    // 当前选中的项
    private int chooseItem;

    // 选中项的item图片
    private int chooseStateImageResourse;

    // 没选中的item图片
    private int noChooseStateImageResourse;

    // 标题内容
    private int titleMessage;
    /**
     * Title text as a plain String, kept apart from the resource id in titleMessage; the
     * constructor sets it to an empty string.
     */
    private String titleMessageStr;

    // 确定按钮的字符串
    private int sureText;
    /**
     * Resource id of the cancel button label; the constructor defaults it to
     * R.string.radio_cancle.
     */
    private int cancleText;
    /**
     * String labels kept alongside the resource ids sureText and cancleText; both start as empty
     * strings.
     */
    private String sureTextString;
    private String cancleTextString;

    /**
     * false after construction; changed only through setIsSingleButton().
     */
    private boolean isSingleButton;
    // 可选择的item的选项
    private List<String> chooseNameList;

    /**
     * 确定按钮的点击事件
     */
    private OnClickListener onPositiveClickListener;
    /**
     * Stays null until setOnNegativeButtonClickListener() is called, as do onPositiveClickListener
     * and chooseNameList.
     */
    private OnNegativeButtonClickListener onNegativeButtonClickListener;
    /**
     * Sets the defaults: index 0 selected, the choose and nochoose drawables, the title_text
     * title, the radio_sure and radio_cancle labels, empty strings for all three text fields, and
     * two buttons.
     */
    public RadioButtonDialogState() {
        chooseItem = 0;
        chooseStateImageResourse = R.drawable.choose;
        noChooseStateImageResourse = R.drawable.nochoose;
        titleMessage = R.string.title_text;
        titleMessageStr = "";
        sureText = R.string.radio_sure;
        cancleText = R.string.radio_cancle;
        sureTextString = "";
        cancleTextString = "";
        isSingleButton = false;

    }

    /**
     * 线程安全管理单例
     *
     * @return 单例对象
     */
    public static synchronized RadioButtonDialogState getInstance() {
        // getInstance() is synchronized, so two threads calling it at once cannot each see null
        // and build two instances.
        if (radioButtonDialogState == null) {
            radioButtonDialogState = new RadioButtonDialogState();
        }
        return radioButtonDialogState;
    }

    public int getCancleText() {
        return cancleText;
    }

    public String getCancleTextString() {
        return cancleTextString;
    }

    public int getChooseItem() {
        return chooseItem;
    }

    /**
     * Returns the list that was set, not a copy, so changes made through it show in the stored
     * state; null if never set.
     */
    public List<String> getChooseNameList() {
        return chooseNameList;
    }

    public int getChooseStateImageResourse() {
        return chooseStateImageResourse;
    }

    public boolean getIsSingleButton() {
        return isSingleButton;
    }

    public int getNoChooseStateImageResourse() {
        return noChooseStateImageResourse;
    }

    public OnNegativeButtonClickListener getOnNegativeButtonClickListener() {
        return onNegativeButtonClickListener;
    }

    public OnClickListener getOnPositiveClickListener() {
        return onPositiveClickListener;
    }

    public int getSureText() {
        return sureText;
    }

    public String getSureTextString() {
        return sureTextString;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTitleMessage() {
        return titleMessage;
    }

    public String getTitleMessageStr() {
        return titleMessageStr;
    }

    /**
     * Returns this object, so chaining continues on the instance the setter was called on.
     */
    public RadioButtonDialogState setCancleText(int cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public RadioButtonDialogState setCancleTextString(String cancleTextString) {
        this.cancleTextString = cancleTextString;
        return this;
    }

    public RadioButtonDialogState setChooseItem(int chooseItem) {
        this.chooseItem = chooseItem;
        return this;
    }

    public RadioButtonDialogState setChooseNameList(List<String> chooseNameList) {
        this.chooseNameList = chooseNameList;
        return this;
    }

    public RadioButtonDialogState setChooseStateImageResourse(int chooseStateImageResourse) {
        this.chooseStateImageResourse = chooseStateImageResourse;
        return this;
    }

    public RadioButtonDialogState setIsSingleButton(boolean isSingleButton) {
        this.isSingleButton = isSingleButton;
        return this;
    }

    public RadioButtonDialogState setNoChooseStateImageResourse(int noChooseStateImageResourse) {
        this.noChooseStateImageResourse = noChooseStateImageResourse;
        return this;
    }

    /**
     * Despite the method name, this stores the listener returned by getOnPositiveClickListener().
     */
    public RadioButtonDialogState setOnChooseClickListener(OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public RadioButtonDialogState setOnNegativeButtonClickListener(
        OnNegativeButtonClickListener onNegativeButtonClickListener) {
        this.onNegativeButtonClickListener = onNegativeButtonClickListener;
        return this;
    }

    public RadioButtonDialogState setSureText(int sureText) {
        this.sureText = sureText;
        return this;
    }

    public RadioButtonDialogState setSureTextString(String sureTextString) {
        this.sureTextString = sureTextString;
        return this;
    }

    public RadioButtonDialogState setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public RadioButtonDialogState setTitleMessage(int titleMessage) {
        this.titleMessage = titleMessage;
        return this;
    }

    public RadioButtonDialogState setTitleMessageStr(String titleMessageStr) {
        this.titleMessageStr = titleMessageStr;
        return this;
    }
}
