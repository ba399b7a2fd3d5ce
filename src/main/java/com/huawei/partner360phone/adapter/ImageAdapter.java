/*
 * Supplies the pages of a banner carousel. Each page is a full-size, center-cropped ImageView
 * built in code rather than from a layout file. Binding loads the banner's image URL through the
 * default-image loader only when it differs from the view's tag, then sets a click handler that
 * passes that banner item to the registered listener.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.BannerDetailInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Home page banner adapter, control banner click and banner icon load
 */
public class ImageAdapter extends BannerAdapter<BannerDetailInfo, ImageAdapter.BannerViewHolder> {
    /**
     * Click OnItemClickListener
     */
    public OnItemClickListener itemClickListener;
    private Activity adapterContext;

    public ImageAdapter(Activity context, List<BannerDetailInfo> data) {
        super(data);
        this.adapterContext = context;
    }

    /**
     * Set OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerDetailInfo data, int position, int size) {
        String bannerURL = data.getImageUrl();
        // An empty URL becomes "", so equals on the tag below has a string to call it on.
        if (StringUtils.isEmpty(bannerURL)) {
            bannerURL = "";
        }
        // The tag holds the URL last loaded into this view, which prevents reloading when a page
        // is rebound with the same banner.
        if (!bannerURL.equals(holder.imageView.getTag())) {
            holder.imageView.setTag(bannerURL);
            ImageUtil.bindImageToViewWithDefault(adapterContext, holder.imageView, bannerURL);
        }

        // The handler is replaced on every bind so a recycled page reports the banner it now
        // shows.
        holder.imageView.setOnClickListener( new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, data);
            }
        }));
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Size is set here because the view is not inflated with layout parameters from a parent.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Holder for banner view
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

    /**
     * OnItemClickListener callback
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, BannerDetailInfo bannerInfo);
    }
}
