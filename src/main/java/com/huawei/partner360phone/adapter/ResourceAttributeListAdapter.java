/*
 * Binds a list of attribute entries, each holding optional text and an optional image path, into
 * rows inflated from item_resource_attribute. Each part of a row is shown or cleared depending on
 * whether its value is empty. A row with an image opens that image in a photo dialog when tapped.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.list.CITListAdapter;
import com.huawei.cit.widget.list.CITListView;
import com.huawei.cit.widget.list.CITViewHolder;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.ShowDialogUtil;
import com.huawei.partner360phone.R;

import java.util.List;

public class ResourceAttributeListAdapter extends CITListAdapter {
    private static final String TAG = ResourceAttributeListAdapter.class.getName();

    /**
     * Used both for loading row images and for opening the photo dialog on tap.
     */
    private final Context mContext;

    private List<ResourceAttributeInfo.ModelInfo> mData;

    /**
     * ResourceAttributeHolder
     */
    public class ResourceAttributeHolder extends CITViewHolder {
        // resource_attribute_tv
        public TextView resourceAttributeTv;

        // resource_attribute_img
        public ImageView resourceAttributeImg;

        public CITListView attributeImgRv;

        public ResourceAttributeHolder(View itemView) {
            super(itemView);
            // resource_attribute_tv
            resourceAttributeTv = itemView.findViewById(R.id.resource_attribute_tv);
            // resource_attribute_img
            resourceAttributeImg = itemView.findViewById(R.id.resource_attribute_img);
        }
    }

    public ResourceAttributeListAdapter(Context context, List<ResourceAttributeInfo.ModelInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; an empty text hides the view with GONE so it
     * takes no space, and VISIBLE is set again because the holder may come from a hidden row.
     */
    @Override
    public void onBindViewHolder(@NonNull CITViewHolder holder, int position) {
        // resource_attribute_tv
        if (!TextUtils.isEmpty(mData.get(position).getText())) {
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setVisibility(View.VISIBLE);
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setText(mData.get(position).getText());
        } else {
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setVisibility(View.GONE);
        }

        // Without a path the image and its click listener are both cleared, so a recycled row
        // neither shows nor opens the previous entry's picture.
        if (!TextUtils.isEmpty(mData.get(position).getFilePath())) {
            // Held in a local so the click handler opens the path bound to this row, not whatever
            // the list holds at click time.
            String url = mData.get(position).getFilePath();
            ImageUtil.bindImageToView(mContext, ((ResourceAttributeHolder) holder).resourceAttributeImg, url);
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowDialogUtil.showPhotoViewDialog(mContext, url);
                }
            });
        } else {
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setImageDrawable(null);
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setOnClickListener(null);
        }

    }

    @Override
    public ResourceAttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the list attaches the row itself while the parent supplies its
        // layout params.
        View resourceAttributeHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_attribute, parent, false);
        return new ResourceAttributeHolder(resourceAttributeHolder);
    }

}
