/*
 * Tab entity that stores an extra expand icon and an expanded flag on top of TabEntity. The flag
 * starts false and changes only through setIsShowing or the public field.
 */
package com.huawei.cbg.wp.ui.tabbar;

import com.huawei.cit.widget.tablayout.entity.TabEntity;

/**
 * tab 实体，tab图标中包含展开和收起两种状态，isShowing 为是否在展开的状态
 *
 */
public class WpTabEntity extends TabEntity implements WpCustomTabEntity {
	public int tabExpandIcon; // 收起状态下的 icon
	public boolean isShowing = false; // 是否为展开状态

	@Override
	public int getTabExpandIcon() {
		return tabExpandIcon;
	}

	@Override
	public boolean isShowing() {
		return isShowing;
	}

	@Override
	public void setIsShowing(boolean isShowing) {
		this.isShowing = isShowing;
	}

	public void setTabExpandIcon(int tabExpandIcon) {
		this.tabExpandIcon = tabExpandIcon;
	}


	public WpTabEntity(String title, int selectedIcon, int unSelectedIcon, int tabExpandIcon) {
		super(title, selectedIcon, unSelectedIcon);
		this.tabExpandIcon = tabExpandIcon;
	}

	/**
	 * tabExpandIcon stays 0 with this constructor and the title-only one until setTabExpandIcon is
	 * called.
	 */
	public WpTabEntity(String title, int selectedIcon, int unSelectedIcon) {
		super(title, selectedIcon, unSelectedIcon);
	}

	public WpTabEntity(String title) {
		super(title);
	}
}
