package com.huawei.cbg.wp.ui.dropdown.data;

/**
 * One entry of the drop-down switch list: its name and whether it is the chosen one.
 */
public class WpDropdownSwitchListData {
    private String name;
    private boolean selected;

    public WpDropdownSwitchListData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
