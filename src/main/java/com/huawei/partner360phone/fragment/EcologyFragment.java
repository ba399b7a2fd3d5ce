/*
 * Configures the shared category screen for the ecology group, passing index 2 to initFragment.
 */
package com.huawei.partner360phone.fragment;

import android.view.View;

/**
 * 生态碎片类
 */
public class EcologyFragment extends BaseCategoryFragment {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        initFragment("生态", 2);
    }
}
