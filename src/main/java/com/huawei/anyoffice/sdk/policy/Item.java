/*
 * Holds one policy entry's key, value and type as strings, filled field by field while the XML is
 * read and returned in SaxReadxml's list.
 */
package com.huawei.anyoffice.sdk.policy;

/**
 * One policy entry: &lt;item&gt;&lt;key/&gt;&lt;value/&gt;&lt;type/&gt;&lt;/item&gt;.
 */
public class Item {
    /**
     * The fields are public as well as behind accessors, and each stays null until it is set.
     */
    public String key;
    public String value;
    public String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
