/*
 * Plain holder for one menu entry's id, icon resource and text, read by CITMenuPopupWindow; an
 * icon id of 0, the default when a text-only constructor is used, makes the popup hide the icon.
 */
package com.huawei.cit.widget.toolbar;

import androidx.annotation.DrawableRes;

public class CITMenuItem {

    String itemId;

    @DrawableRes
    int itemImageId;
    String itemText;

    public CITMenuItem(String text){
        itemText = text;
    }
    public String getItemId(){
        return itemId;
    }

    public int getItemImageId() {
        return itemImageId;
    }

    public String getItemText() {
        return itemText;
    }

    public CITMenuItem(String itemId, @DrawableRes int itemImageId, String itemText) {
        this.itemId = itemId;
        this.itemImageId = itemImageId;
        this.itemText = itemText;
    }

    public CITMenuItem(String itemId, String itemText) {
        this.itemId = itemId;
        this.itemText = itemText;
    }
}
