/*
 * Fills a vertical RecyclerView with resource rows, each showing a rounded icon, a name and a
 * keyword line picked by the portal language. The host constructs it with an Activity and a list
 * and sets a click callback. onBindViewHolder reads the row's entry and reloads the image only
 * when the view's tag holds a different icon string. It then sets the text and routes layout
 * clicks to the callback with that entry.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * Vertical Folder - list of resources with image, name and keywords
 */
public class VerticalFolderAdapter extends RecyclerView.Adapter<VerticalFolderAdapter.ResourceVerticalHolder> {
    /**
     * Passed as the corner radius to the round-image binder for every row icon.
     */
    private static final int radius = 20;

    /**
     * The listener is read when a row is clicked, so it can be set after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Do something on OnItemClick Action
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, ResourceDetailInfo info);
    }

    public OnItemClickListener itemClickListener;

    private List<ResourceDetailInfo> mResourceData;
    private Activity adapterContext;

    public VerticalFolderAdapter(Activity context, List<ResourceDetailInfo> dataList) {
        this.adapterContext = context;
        this.mResourceData = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mResourceData != null ? mResourceData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, not a property of the resource.
        return position;
    }

    public class ResourceVerticalHolder extends RecyclerView.ViewHolder {
        // resource_image ImageView
        public ImageView verticalImage;
        // resource_content TextView
        public TextView verticalContent;
        // resource_keyword TextView
        public TextView verticalKeyword;
        // resource LinearLayout
        public LinearLayout verticalLayout;

        /**
         * Looks up the row's layout, image, name and keyword views once so each bind reuses them.
         */
        public ResourceVerticalHolder(@NonNull View view) {
            super(view);

            // resource_layout_vertical
            verticalLayout = view.findViewById(R.id.resource_layout_vertical);

            // resource_image_vertical
            verticalImage = view.findViewById(R.id.resource_image_vertical);

            // name/nameen
            verticalContent = view.findViewById(R.id.resource_content_vertical);

            // keyword
            verticalKeyword = view.findViewById(R.id.resource_keyword_vertical);
        }
    }

    @Override
    @NonNull
    public ResourceVerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View resourceViewVertical = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_vertical,
                parent, false);
        return new ResourceVerticalHolder(resourceViewVertical);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceVerticalHolder holder, int position) {
        ResourceDetailInfo info = mResourceData.get(position);

        /* binding icon */
        String thumbnail = info.getIcon();
        // Any icon that StringUtils.isEmpty reports as empty becomes "", so the tag comparison
        // below always works on one fixed string for blank icons.
        if (StringUtils.isEmpty(thumbnail)) {
            thumbnail = "";
        }

        /* binding Image */
        if (!thumbnail.equals(holder.verticalImage.getTag())) {
            // Tagging before the load records what this recycled view shows: rebinding the same
            // icon skips the load, while a new one replaces tag and image.
            holder.verticalImage.setTag(thumbnail);
            // Unlike the other adapters, this passes the Activity itself rather than its
            // application context to the image binder.
            ImageUtil.bindRoundImageToView(adapterContext, holder.verticalImage, thumbnail,
                    radius);
        }

        String language = PortalConstant.LANGUAGE;
        // Only "zh" uses name and keyword; "en" and any other value show nameen and keywordEn
        // through two identical branches.
        if (language.equals("zh")) {
            /* CN Language */
            holder.verticalContent.setText(info.getName());
            holder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeyword()));
        } else if (language.equals("en")) {
            /* EN Language */
            holder.verticalContent.setText(info.getNameen());
            holder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        } else {
            /* Other Language */
            holder.verticalContent.setText(info.getNameen());
            holder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        }

        /* OnItemClick Action */
        holder.verticalLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            public void onClick(View view) {
                // info is captured at bind time, so the callback receives the entry this row
                // displayed.
                itemClickListener.onItemClick(view, info);
            }
        }));
    }

}
