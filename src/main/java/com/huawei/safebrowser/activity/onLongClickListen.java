package com.huawei.safebrowser.activity;

/**
 * Told when an item of the file list is long-pressed.
 */
public interface onLongClickListen {
    void longClickItem();
}
