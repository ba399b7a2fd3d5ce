/*
 * Shows a list of image URLs as thumbnails, loading each URL into an inflated item view through
 * ImageUtil and opening a photo viewer dialog for that URL when its thumbnail is tapped.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.cit.widget.list.CITListAdapter;
import com.huawei.cit.widget.list.CITViewHolder;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.ShowDialogUtil;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * 资源属性图片列表适配器
 */
public class ResourceAttributeImgListAdapter extends CITListAdapter {
    public static final String TAG = "com.huawei.partner360phone.Adapter.ResourceAttributeImgListAdapter";

    public final Context mContext;
    /**
     * Kept as given, not copied, and read directly for the item count and each binding, so it must
     * not be null.
     */
    public List<String> mData;

    public ResourceAttributeImgListAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ResourceAttributeImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false returns the item view unattached, while parent still supplies its layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_attribute_img, parent, false);
        return new ResourceAttributeImgHolder(view);
    }

    @Override
    public void onBindViewHolder(CITViewHolder holder, int position) {
        // This position's URL is captured by the listener below, so a tap opens the URL bound at
        // that time; each rebind replaces the listener.
        String url = mData.get(position);
        // The cast relies on every holder coming from onCreateViewHolder.
        ImageUtil.bindImageToView(mContext, ((ResourceAttributeImgHolder) holder).attributeImg, url);
        ((ResourceAttributeImgHolder) holder).attributeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogUtil.showPhotoViewDialog(mContext, url);
            }
        });
    }

    public class ResourceAttributeImgHolder extends CITViewHolder {
        public ImageView attributeImg;

        public ResourceAttributeImgHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so each bind reuses the view.
            attributeImg = itemView.findViewById(R.id.resource_attribute_img);
        }
    }
}
