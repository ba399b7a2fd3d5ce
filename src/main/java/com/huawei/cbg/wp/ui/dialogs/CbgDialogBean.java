/*
 * Settings holder read by CbgDialog when it is created: texts, resource ids for colors, sizes and
 * backgrounds, cancel flags, placement and the message entries with their type. Every field is
 * public and also has a getter and setter, so both ways of access reach the same value. Zero and
 * null mean not set for the text and resource fields. The cancel flags are always applied, so a
 * fresh bean yields a dialog that can't be cancelled.
 */
package com.huawei.cbg.wp.ui.dialogs;

import java.util.ArrayList;

/**
 * 样式数据
 *
 */
public class CbgDialogBean {
    /**
     * An empty or null title hides the title and its divider.
     */
    public String titleText;
    /**
     * An empty or null text hides that button.
     */
    public String positiveButtonText;
    public String negativeButtonText;
    /**
     * Passed to setCancelable and setCanceledOnTouchOutside when the dialog is created.
     */
    public boolean canCancel;
    public boolean canCancelOutside;
    /**
     * Moves the dialog to the bottom edge, raised by cbg_dp_16 pixels.
     */
    public boolean isBottomDialog;
    /**
     * A color resource id, not a color value; 0 keeps the layout color.
     */
    public int titleColor;
    public int positiveButtonTextColor;
    public int negativeButtonTextColor;
    /**
     * Dimension resource ids resolved with getDimension and applied in pixels; 0 keeps the default
     * size.
     */
    public int negativeButtonTextSize;
    public int positiveButtonTextSize;
    /**
     * Drawable resource ids that replace the default button background when non-zero.
     */
    public int negativeButtonBackgroundRes;
    public int positiveButtonBackgroundRes;
    /**
     * Null or empty shows no messages and leaves the dialog's checked list null.
     */
    public ArrayList<CbgDialogMessageBean> messageList;
    /**
     * Compared against CbgDialog's TYPE_ constants to choose how the entries are drawn.
     */
    public int messageType;
    /**
     * Matched by title against the entries when single-check rows are built; each matching row
     * starts checked.
     */
    public CbgDialogMessageBean lastSelectedBean;
    public int maxLength;
    public String hintText;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }


    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public void setPositiveButtonTextColor(int positiveButtonTextColor) {
        this.positiveButtonTextColor = positiveButtonTextColor;
    }

    public int getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public void setNegativeButtonTextColor(int negativeButtonTextColor) {
        this.negativeButtonTextColor = negativeButtonTextColor;
    }

    public int getNegativeButtonTextSize() {
        return negativeButtonTextSize;
    }

    public void setNegativeButtonTextSize(int negativeButtonTextSize) {
        this.negativeButtonTextSize = negativeButtonTextSize;
    }

    public int getPositiveButtonTextSize() {
        return positiveButtonTextSize;
    }

    public void setPositiveButtonTextSize(int positiveButtonTextSize) {
        this.positiveButtonTextSize = positiveButtonTextSize;
    }

    public int getNegativeButtonBackgroundRes() {
        return negativeButtonBackgroundRes;
    }

    public void setNegativeButtonBackgroundRes(int negativeButtonBackgroundRes) {
        this.negativeButtonBackgroundRes = negativeButtonBackgroundRes;
    }

    public int getPositiveButtonBackgroundRes() {
        return positiveButtonBackgroundRes;
    }



    public ArrayList<CbgDialogMessageBean> getMessageList() {
        return messageList;
    }

    public void setPositiveButtonBackgroundRes(int positiveButtonBackgroundRes) {
        this.positiveButtonBackgroundRes = positiveButtonBackgroundRes;
    }



    public void setMessageList(ArrayList<CbgDialogMessageBean> messageList) {
        this.messageList = messageList;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public boolean isCanCancelOutside() {
        return canCancelOutside;
    }

    public void setCanCancelOutside(boolean canCancelOutside) {
        this.canCancelOutside = canCancelOutside;
    }

    public boolean isBottomDialog() {
        return isBottomDialog;
    }

    public void setBottomDialog(boolean bottomDialog) {
        isBottomDialog = bottomDialog;
    }



    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public CbgDialogMessageBean getLastSelectedBean() {
        return lastSelectedBean;
    }

    public void setLastSelectedBean(CbgDialogMessageBean lastSelectedBean) {
        this.lastSelectedBean = lastSelectedBean;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
