package com.huawei.cit.widget.refresh.layout.constant;

/**
 * Where the size of a header or footer comes from, and whether it has been laid out yet.
 */
public enum DimensionStatus {
    XmlWrap,
    XmlExact,
    XmlLayoutUnNotify,
    CodeExact,
    CodeExactUnNotify
}
