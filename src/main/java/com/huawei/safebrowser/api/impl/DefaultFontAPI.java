package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.FontAPI;

public class DefaultFontAPI implements FontAPI {

    /**
     * No font size is chosen by default, so pages keep their own size.
     */
    @Override
    public int getFontSize(int defaultSize) {
        return 0;
    }
}
