package com.huawei.cbg.wp.ui.dialogs;

import java.util.List;

/**
 * dialog 正向按钮回调
 */
public interface ICbgDialogPositiveCallback {

    /**
     *  dialog 正向按钮点击回调
     * @param selectedList 列表选中item
     */
    void onPositiveButtonClick(List<CbgDialogMessageBean> selectedList);

}
