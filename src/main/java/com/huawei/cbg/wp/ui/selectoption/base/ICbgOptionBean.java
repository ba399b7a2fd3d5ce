/*
 * Parcelable contract for options passed to the select-option screen.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

import android.os.Parcelable;

/**
 * 当需要进行筛选选择的时候，所有的选项实体需要继承此接口
 */
public interface ICbgOptionBean extends Parcelable {

    String getShowName();

    /**
     * Compared with equals to decide which row is marked as selected.
     */
    String getValue();
}
