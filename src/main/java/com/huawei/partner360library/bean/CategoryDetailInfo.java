/*
 * Describes one category: its numeric id, Chinese and English logo URLs and names, a display mode
 * and a delete marker.
 */
package com.huawei.partner360library.bean;

import com.huawei.partner360library.util.CommonUtils;

import java.io.Serializable;

public class CategoryDetailInfo implements Serializable {
    private static final long serialVersionUID = 5243044995610047030L;

    /**
     * Kept as a String, not a boolean. Callers compare it as text.
     */
    private String canDelete;

    private int id;

    private String logoUrlCn;

    private String logoUrlEn;

    private String nameCn;

    private String nameEn;

    /**
     * Stored as a plain int, with no range checked here.
     */
    private int showMode;

    public String getCanDelete() {
        return canDelete;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrlCn() {
        return logoUrlCn;
    }

    public String getLogoUrlEn() {
        return logoUrlEn;
    }

    /**
     * The name getters pass the stored value through CommonUtils.parseString. The logo URLs, id,
     * showMode and canDelete are returned unchanged.
     */
    public String getNameCn() {
        return CommonUtils.parseString(nameCn);
    }

    public String getNameEn() {
        return CommonUtils.parseString(nameEn);
    }

    public int getShowMode() {
        return showMode;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogoUrlCn(String logoUrlCn) {
        this.logoUrlCn = logoUrlCn;
    }

    public void setLogoUrlEn(String logoUrlEn) {
        this.logoUrlEn = logoUrlEn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}
