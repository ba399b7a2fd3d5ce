/*
 * Tab entity contract adding an expand icon and an expanded flag.
 */
package com.huawei.cbg.wp.ui.tabbar;

import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;

public abstract interface WpCustomTabEntity extends CustomTabEntity {
	public int getTabExpandIcon(); // 收起状态下的图片

	public boolean isShowing();

	public void setIsShowing(boolean isShowing); // 是否展开

}
