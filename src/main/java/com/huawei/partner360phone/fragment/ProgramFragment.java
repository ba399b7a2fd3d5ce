/*
 * Category page for "方案": its data setup passes that label and the value 1 to the base category
 * fragment, and click handling does nothing.
 */
package com.huawei.partner360phone.fragment;

import android.view.View;

/**
 * 方案分类页
 */
public class ProgramFragment extends BaseCategoryFragment {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        initFragment("方案", 1);
    }
}
