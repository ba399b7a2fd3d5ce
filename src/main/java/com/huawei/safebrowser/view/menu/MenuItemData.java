/*
 * Carries one menu entry: a drawable resource ID for its icon, a string resource ID for its label,
 * the handler run on tap, and a tag, as public fields with plain getters and setters.
 */
package com.huawei.safebrowser.view.menu;

public class MenuItemData {
    public int imageID;

    public int textID;

    /**
     * MenuView calls this on tap without a null check, so any entry that is shown needs one set.
     */
    public MenuItemClickEvent event;

    public String tag;

    public int getImageID() {
        return imageID;
    }

    public int getTextID() {
        return textID;
    }

    public MenuItemClickEvent getEvent() {
        return event;
    }

    public String getTag() {
        return tag;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setTextID(int textID) {
        this.textID = textID;
    }

    public void setEvent(MenuItemClickEvent event) {
        this.event = event;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
