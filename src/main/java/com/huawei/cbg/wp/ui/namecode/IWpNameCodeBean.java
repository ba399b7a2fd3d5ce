/*
 * Item with a display name and a code; the utilities match items by code.
 */
package com.huawei.cbg.wp.ui.namecode;

public interface IWpNameCodeBean {

    String getName();

    String getCode();
}
