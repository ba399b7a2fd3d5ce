/*
 * Actions that the option screen's data binding can invoke; the base activity implements closePage
 * by finishing.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

/**
 * 单选弹窗的交互事件回调
 */
public interface ICbgOptionPresenter {

    void closePage();

}
