/*
 * Holds one item's numeric id, icon and two labels, label_cn and label_en, as a plain data object.
 * The fields are public, so the getters and setters read and write the same values that callers
 * can also change directly.
 */
package com.huawei.anyoffice.sdk.ui;

import android.graphics.drawable.Drawable;

public class ContentObject
{
    // ~ Instance fields
    // ================================================

    public int id;

    public Drawable icon;

    public String label_cn;

    public String label_en;

    /**
     * The id defaults to 0, and nothing here checks that ids are unique.
     */
    public int getID()
    {
        return id;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    public String getLabel_cn()
    {
        return label_cn;
    }

    public String getLabel_en()
    {
        return label_en;
    }

    public void setID(int id)
    {
        this.id = id;
    }

    public void setIcon(Drawable icon)
    {
        this.icon = icon;
    }

    public void setLabel_cn(String label_cn)
    {
        this.label_cn = label_cn;
    }

    public void setLabel_en(String label_en)
    {
        this.label_en = label_en;
    }

}
