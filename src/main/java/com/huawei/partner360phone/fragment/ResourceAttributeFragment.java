/*
 * Shows a resource's attributes as one flat list. The ResourceAttributeInfo comes in through the
 * fragment arguments. initView prepares the list view. initData flattens each ModelInfo into
 * separate rows, one text row and one row per image, and then hands those rows to a new
 * ResourceAttributeListAdapter.
 */
package com.huawei.partner360phone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cit.widget.list.CITListView;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.fragment.BaseFragment;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.ResourceAttributeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源属性 fragment
 */
public class ResourceAttributeFragment extends BaseFragment {
    private CITListView mResourceAttributeRv;

    @Override
    public int setLayout() {
        return R.layout.fragment_resource_attribute;
    }

    @Override
    public void initView() {
        mResourceAttributeRv = findViewById(R.id.resource_attribute_rv);
        mResourceAttributeRv.setHasFixedSize(true);
        mResourceAttributeRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Arguments must carry a ResourceAttributeInfo under "RESOURCE_ATTRIBUTE", because bundle
        // and attributeInfo are dereferenced without a null check.
        Bundle bundle = getArguments();
        ResourceAttributeInfo attributeInfo =
                (ResourceAttributeInfo) bundle.getSerializable("RESOURCE_ATTRIBUTE");
        List<ResourceAttributeInfo.ModelInfo> modelInfoList = attributeInfo.getModelList();
        List<ResourceAttributeInfo.ModelInfo> list = new ArrayList<>();
        // When there is no model list, the method returns before an adapter is created, so the
        // list view shows no rows.
        if (modelInfoList == null) {
            return;
        }
        for (int i = 0; i < modelInfoList.size(); i++) {
            List<String> imgList = modelInfoList.get(i).getFilePathList();
            List<String> imgEnList = modelInfoList.get(i).getFilePathEnList();
            // If the En path list is null or empty, the plain path list is used for both, so each
            // image row still gets a FilePathEn value.
            if (imgEnList == null || imgEnList.size() == 0) {
                imgEnList = modelInfoList.get(i).getFilePathList();
            }
            // A model with non-empty text adds one text-only row carrying Text and TextEn, placed
            // before that model's image rows.
            if (!TextUtils.isEmpty(modelInfoList.get(i).getText())) {
                ResourceAttributeInfo.ModelInfo modelInfo = new ResourceAttributeInfo.ModelInfo();
                modelInfo.setText(modelInfoList.get(i).getText());
                modelInfo.setTextEn(modelInfoList.get(i).getTextEn());
                list.add(modelInfo);
            }
            // Adds one row per image path; the null check in the loop condition skips models
            // without images. Example: text "A", paths [p1, p2], En paths [e1] gives three rows:
            // text A, then p1/e1, then p2/p2.
            for (int j = 0; imgList != null && j < imgList.size(); j++) {
                ResourceAttributeInfo.ModelInfo modelInfo = new ResourceAttributeInfo.ModelInfo();
                modelInfo.setFilePath(imgList.get(j));
                // When the En list is shorter than the path list, the image row falls back to the
                // same path for its En value.
                modelInfo.setFilePathEn(j < imgEnList.size() ? imgEnList.get(j) : imgList.get(j));
                list.add(modelInfo);
            }
        }
        ResourceAttributeListAdapter mAdapter = new ResourceAttributeListAdapter(getContext(), list);
        mResourceAttributeRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
