/*
 * Configures the shared category screen for the industry group, passing index 0 to initFragment.
 */
package com.huawei.partner360phone.fragment;

import android.view.View;

/**
 * 行业碎片类
 */
public class IndustryFragment extends BaseCategoryFragment {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        initFragment("行业", 0);
    }
}
