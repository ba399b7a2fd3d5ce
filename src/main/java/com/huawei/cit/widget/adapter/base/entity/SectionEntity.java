/*
 * Wraps one list row that is either a section header, holding header text and no value, or a
 * content row holding a value of type T. The one-argument constructor leaves isHeader false and
 * header null. Serializing it also serializes the value, so T must be serializable for that to
 * succeed.
 */
package com.huawei.cit.widget.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    private boolean isHeader = false;
    private String header = null;
    private T t = null;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.t = t;
    }

    public String getHeader() {
        return header;
    }

    public T getT() {
        return t;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setHeader(String header) {
        this.header = header;
    }


    public void setT(T t) {
        this.t = t;
    }
}
