/*
 * Shows categories as logo-and-name tiles and chooses one of two item layouts for the whole list
 * by its size. Five or more categories use the mdpi layout; fewer use the hdpi layout. Each bind
 * loads the category's Chinese logo URL into a rounded image only when it differs from the URL
 * kept in the image view's tag, so rebinding the same data does not reload the image. A click
 * reports the view, the position read back from the row's tag and the category id. setData refills
 * the constructor's list in place and redraws every row.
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

import com.huawei.partner360library.bean.CategoryDetailInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * Category adapter
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Corner radius handed to ImageUtil.bindRoundImageToView for every category logo.
     */
    private static final int radius = 40;

    /**
     * mdpi category view type
     */
    private static final int MDPI_VIEW = 1;

    /**
     * hdpi category view type
     */
    private static final int HDPI_VIEW = 2;

    /**
     * Click OnItemClickListener
     */
    public OnItemClickListener itemClickListener;

    public Activity adapterContext;

    /**
     * setData clears and refills this same list object, so the list given to the constructor is
     * changed too. It has to be non-null and modifiable for setData and getItemViewType to work.
     */
    public List<CategoryDetailInfo> mData;

    public CategoryAdapter(Activity context, List<CategoryDetailInfo> mData) {
        this.mData = mData;
        this.adapterContext = context;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on list size, so every row shares it. For example, 5 categories
        // make every row MDPI_VIEW and 4 make every row HDPI_VIEW. Crossing that threshold makes
        // RecyclerView create holders of the other type.
        return mData.size() >= 5 ? MDPI_VIEW : HDPI_VIEW;
    }

    /**
     * Set OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryDetailInfo oa = mData.get(position);
        // The Chinese logo URL is used whatever the display language.
        String oaImageURL = oa.getLogoUrlCn();

        // An empty URL from StringUtils.isEmpty is replaced by "", so the equals call on the tag
        // below always has a string to call it on.
        if (StringUtils.isEmpty(oaImageURL)) {
            oaImageURL = "";
        }
        if (getItemViewType(position) == MDPI_VIEW) {
            MdpiOaViewHolder mdpiHolder = (MdpiOaViewHolder) holder;
            // The tag records the URL last loaded into this view. A recycled holder showing
            // another category fails the check and reloads; the same URL skips the load.
            if (!oaImageURL.equals(mdpiHolder.oaImage.getTag())) {
                mdpiHolder.oaImage.setTag(oaImageURL);
                // The application context is passed to the loader rather than the activity.
                ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), mdpiHolder.oaImage, oaImageURL, radius);
            }

            if (PortalConstant.LANGUAGE.equals("zh")) {
                mdpiHolder.oaName.setText(oa.getNameCn());
            } else if (PortalConstant.LANGUAGE.equals("en")) {
                mdpiHolder.oaName.setText(oa.getNameEn());
            } else {
                mdpiHolder.oaName.setText(oa.getNameEn());
            }
            // The position stored here is read back at click time and sent to the listener.
            mdpiHolder.oaView.setTag(position);
            mdpiHolder.oaView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from the category captured at this bind, and the position comes
                    // from the tag.
                    itemClickListener.onItemClick(v, (Integer) mdpiHolder.oaView.getTag(), oa.getId());
                }
            }));

        } else if (getItemViewType(position) == HDPI_VIEW) {
            HdpiOaViewHolder hdpiHolder = (HdpiOaViewHolder) holder;
            if (!oaImageURL.equals(hdpiHolder.oaImage.getTag())) {
                hdpiHolder.oaImage.setTag(oaImageURL);
                ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), hdpiHolder.oaImage, oaImageURL, radius);
            }
            if (PortalConstant.LANGUAGE.equals("zh")) {
                hdpiHolder.oaName.setText(oa.getNameCn());
            } else if (PortalConstant.LANGUAGE.equals("en")) {
                hdpiHolder.oaName.setText(oa.getNameEn());
            } else {
                hdpiHolder.oaName.setText(oa.getNameEn());
            }
            hdpiHolder.oaView.setTag(position);
            hdpiHolder.oaView.setOnClickListener( new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, (Integer) hdpiHolder.oaView.getTag(), oa.getId());
                }
            }));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than MDPI_VIEW gets the hdpi layout and holder.
        if (viewType == MDPI_VIEW) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_mdpi, parent, false);
            return new MdpiOaViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_hdpi, parent, false);
            return new HdpiOaViewHolder(inflate);
        }
    }

    /**
     * Set category data and refresh
     */
    public void setData(List<CategoryDetailInfo> categoryList) {
        // Clearing first means a null categoryList leaves the adapter empty rather than keeping
        // old data.
        mData.clear();
        if (categoryList != null) {
            mData.addAll(categoryList);
        }
        // A full refresh also re-evaluates the view type, which may switch every row between the
        // two layouts.
        notifyDataSetChanged();
    }

    /**
     * Mdpi category holder
     */
    public class MdpiOaViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout oaView;
        public ImageView oaImage;
        public TextView oaName;

        public MdpiOaViewHolder(View itemView) {
            super(itemView);
            oaView = itemView.findViewById(R.id.category_mdpiView);
            oaImage = itemView.findViewById(R.id.category_mdpiImage);
            oaName = itemView.findViewById(R.id.category_mdpiName);
        }
    }

    /**
     * Hdpi category holder
     */
    public class HdpiOaViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout oaView;
        public ImageView oaImage;
        public TextView oaName;

        public HdpiOaViewHolder(View itemView) {
            super(itemView);
            oaView = itemView.findViewById(R.id.category_hdpiView);
            oaImage = itemView.findViewById(R.id.category_hdpiImage);
            oaName = itemView.findViewById(R.id.category_hdpiName);
        }
    }


    /**
     * OnItemClickListener callback
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view,int position,int id);
    }
}
