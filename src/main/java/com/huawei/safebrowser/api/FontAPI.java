package com.huawei.safebrowser.api;

/**
 * The font size the user chose in the host app.
 */
public interface FontAPI {
    /**
     * @param defaultSize size to fall back on
     * @return the text zoom in percent, or 0 to keep the page's own size
     */
    int getFontSize(int defaultSize);
}
