/*
 * Callback that receives the name-code item the user has picked.
 */
package com.huawei.cbg.wp.ui.namecode;

public interface IWpNameCodeSelectedListener {

    void onSelected(IWpNameCodeBean wpNameCodeBean);
}
