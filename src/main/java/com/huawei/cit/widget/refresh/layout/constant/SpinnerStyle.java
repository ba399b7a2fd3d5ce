package com.huawei.cit.widget.refresh.layout.constant;

/**
 * How a header or footer moves while pulled: Translate moves it with the content, FixedBehind
 * keeps it in place behind the content. The order matches the citClassicsSpinnerStyle attribute.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind
}
