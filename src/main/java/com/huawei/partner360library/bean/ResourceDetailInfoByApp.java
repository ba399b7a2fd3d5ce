/*
 * Read-only resource entry for an app: the same fields as the folder resource bean plus two
 * descriptions, filled only through deserialization or reflection.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resource of an app.
 */
public class ResourceDetailInfoByApp implements Serializable {
    private static final long serialVersionUID = -4205749689316004708L;

    private String uuId;

    private String name;

    private String nameen;

    private String descriptionCn;

    private String descriptionEn;

    private String icon;

    private String path;

    private String content;

    /**
     * The type is numeric, unlike the string resource type of the recommendation bean.
     */
    private int type;

    private List<String> keyword;

    private List<String> keywordEn;

    public String getUuId() {
        return uuId;
    }

    public String getName() {
        return name;
    }

    public String getNameen() {
        return nameen;
    }

    public String getDescriptionCn() {
        return descriptionCn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object; returns null if the list was never filled.
     */
    public List<String> getKeyword() {
        return keyword;
    }

    public List<String> getKeywordEn() {
        return keywordEn;
    }
}
