/*
 * Model for one selectable entry: a display name plus a selected flag that can be toggled after
 * construction, while the name is fixed at construction.
 */
package com.huawei.cit.widget.citprogressdialog;

/**
 * 选择框
 */
public class SelectableItem {
    private boolean selected;
    private String name;

    /**
     * Leaves selected false and name null.
     */
    public SelectableItem() {

    }

    public SelectableItem(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
