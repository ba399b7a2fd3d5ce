/*
 * Callback contract that CbgSearchBar uses to report each text edit and each clear-button click.
 */
package com.huawei.cbg.wp.ui.searchbar;

public interface OnSearchBarTextChangedListener {
    /**
     * 当焦点在输入框，点击取消按钮回调
     */
    void onClearClick();

    /**
     * 输入发生改变，处于focus焦点时触发变化
     *
     * @param value 当点击取消按钮后，该value返回为空字符串""
     */
    void onTextChanged(String value);
}
