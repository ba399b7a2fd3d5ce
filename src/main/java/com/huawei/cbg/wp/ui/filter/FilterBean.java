package com.huawei.cbg.wp.ui.filter;

/**
 * One filter condition shown by CbgFilter: its title, the chosen value, and whether tapping it
 * opens the choice.
 */
public class FilterBean {
    private final String title;
    private final String value;
    private final boolean clickable;

    public FilterBean(String title, String value, boolean clickable) {
        this.title = title;
        this.value = value;
        this.clickable = clickable;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isClickable() {
        return clickable;
    }
}
