/*
 * Holds one tab's title and two drawable resource IDs, returned as they are to the tab bar.
 */
package com.huawei.cit.widget.tablayout.entity;

import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;

/**
 * A plain tab: a title with a selected and an unselected icon (0 for no icon).
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are public and can change, but a change shows only after the bar updates its tab
     * styles.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Both icons are 0, so the bar shows the title alone.
     */
    public TabEntity(String title) {
        this(title, 0, 0);
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
