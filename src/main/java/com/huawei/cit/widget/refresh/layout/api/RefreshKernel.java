package com.huawei.cit.widget.refresh.layout.api;

/**
 * What a header or footer may ask of the layout that holds it.
 */
public interface RefreshKernel {
    /**
     * Fills the area revealed behind the footer with the colour (0 for none).
     */
    void requestDrawBackgoundForFooter(int backgroundColor);

    /**
     * Measures the footer again, as its height may have changed.
     */
    void requestRemeasureHeightForFooter();
}
