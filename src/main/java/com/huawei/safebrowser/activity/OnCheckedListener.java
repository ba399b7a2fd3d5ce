package com.huawei.safebrowser.activity;

/**
 * Selection of the items of the file list.
 */
public interface OnCheckedListener {
    void allCheck();

    void allCheckCancel();

    void onItemLongClick();

    void notAllCheck();

    void deleteList();

    int getSelectItemCount();
}
