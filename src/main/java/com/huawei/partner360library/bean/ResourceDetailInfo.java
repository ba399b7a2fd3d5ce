/*
 * Read-only description of one resource, with keywords as lists of strings. The getters hand out
 * the stored lists themselves, so edits by a caller change this object.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resource of a folder.
 */
public class ResourceDetailInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -3548938311539165797L;

    private String uuId;

    private String name;

    private String nameen;

    private String icon;

    private String path;

    private String content;

    /**
     * The type is numeric here, whereas the recommendation bean carries its resource type as a
     * string.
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

    public List<String> getKeyword() {
        return keyword;
    }

    public List<String> getKeywordEn() {
        return keywordEn;
    }
}
