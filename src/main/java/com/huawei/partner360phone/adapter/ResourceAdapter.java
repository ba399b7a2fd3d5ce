/*
 * Lists app resources in a RecyclerView with one of two row layouts, picked by comparing the app
 * name given at construction against two string resources. getItemViewType gives every row the
 * same type. onCreateViewHolder inflates the products layout or the horizontal solution layout to
 * match. onBindViewHolder runs the same type test to cast the holder and hands it to
 * setProductsView or setSolutionView. Both share the thumbnail tag check, language-based text,
 * click routing to the registered listener and hiding of the bottom view on the last row, while
 * setData refills the constructor's list and redraws everything.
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

import com.huawei.partner360library.bean.ResourceDetailInfoByApp;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int radius = 20;
    /**
     * Returned for the solution name and also for any unrecognised app name.
     */
    private static final int SOLUTION_TYPE = 1;
    /**
     * Returned only when the app name equals the products_recommend string.
     */
    private static final int PRODUCTS_TYPE = 2;

    /**
     * The listener field is read at click time, so setting it after binding still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Do something on OnItemClick Action
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, ResourceDetailInfoByApp info);
    }

    public OnItemClickListener itemClickListener;

    /**
     * The very list passed to the constructor; setData empties and refills it in place, so it must
     * be mutable.
     */
    private List<ResourceDetailInfoByApp> mResourceData;
    private Activity adapterContext;

    /**
     * Decides the layout of all rows; equals is called on it, so it must not be null.
     */
    private String mAppName;

    public ResourceAdapter(Activity context, List<ResourceDetailInfoByApp> dataList, String appName) {
        this.adapterContext = context;
        this.mResourceData = dataList;
        this.mAppName = appName;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mResourceData != null ? mResourceData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, not a property of the item.
        return position;
    }

    /**
     * The position is ignored, so every row gets the same type. For example, an app name equal to
     * the solution string gives SOLUTION_TYPE, one equal to products_recommend gives
     * PRODUCTS_TYPE, and any other name also gives SOLUTION_TYPE.
     */
    @Override
    public int getItemViewType(int position) {

        /* Init View By App Name */
        if (mAppName.equals(adapterContext.getResources().getString(R.string.solution))) {
            return SOLUTION_TYPE;
        } else if (mAppName.equals(adapterContext.getResources().getString(R.string.products_recommend))) {
            return PRODUCTS_TYPE;
        } else {
            return SOLUTION_TYPE;
        }
    }

    public static class SolutionViewHolder extends RecyclerView.ViewHolder {
        // resource_image ImageView
        public ImageView resourceImage;
        // resource_title TextView
        public TextView resourceTitle;
        // resource_content TextView
        public TextView resourceContent;
        // resource_keyword TextView
        public TextView resourceKeyword;
        // resource LinearLayout
        public LinearLayout resourceLayout;
        // resource_view View
        public View resourceView;

        public SolutionViewHolder(@NonNull View view) {
            super(view);

            // resource_layout
            resourceLayout = view.findViewById(R.id.horizontal_layout);

            // icon
            resourceImage = view.findViewById(R.id.resource_image_horizontal);

            // name/nameen
            resourceTitle = view.findViewById(R.id.resource_title_horizontal);

            // descriptionCn/descriptionEn
            resourceContent = view.findViewById(R.id.resource_content_horizontal);

            // keyword
            resourceKeyword = view.findViewById(R.id.resource_keyword_horizontal);

            // resource_view
            resourceView = view.findViewById(R.id.resource_view_horizontal);
        }
    }

    public static class ProductsViewHolder extends RecyclerView.ViewHolder {
        // product ImageView
        public ImageView productImage;
        // product title TextView
        public TextView productTitle;
        // product content TextView
        public TextView productContent;
        // product keyword TextView
        public TextView productKeyword;
        // product LinearLayout
        public LinearLayout productLayout;
        // product_view View
        public View productView;

        public ProductsViewHolder(@NonNull View view) {
            super(view);

            // product_layout
            productLayout = view.findViewById(R.id.product_layout);

            // product_image
            productImage = view.findViewById(R.id.product_image);

            // name/nameen
            productTitle = view.findViewById(R.id.product_title);

            // product_content
            productContent = view.findViewById(R.id.product_content);

            // product_keyword
            productKeyword = view.findViewById(R.id.product_keyword);

            // product_view
            productView = view.findViewById(R.id.product_view);
        }
    }

    /**
     * autofresh data
     *
     * @param dataList
     */
    public void setData(List<ResourceDetailInfoByApp> dataList) {
        // Refilling the same list object keeps the reference held since construction;
        // notifyDataSetChanged then rebinds all rows.
        mResourceData.clear();
        if (dataList != null) {
            mResourceData.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        /* Init View By App Name */
        if (viewType == PRODUCTS_TYPE) {
            View productView = inflater.inflate(R.layout.item_products, parent, false);
            return new ProductsViewHolder(productView);
        } else {
            View resourceView = inflater.inflate(R.layout.item_resource_horizontal, parent, false);
            return new SolutionViewHolder(resourceView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResourceDetailInfoByApp info = mResourceData.get(position);

        /* binding icon */
        String thumbnail;
        // A blank icon becomes "", so both fill methods compare a non-null string against the
        // view's tag.
        if (StringUtils.isEmpty(info.getIcon())) {
            thumbnail = "";
        } else {
            thumbnail = info.getIcon();
        }

        /* Init Resource-View By App Name */
        if (getItemViewType(position) != PRODUCTS_TYPE) {
            // The cast matches the holder made in onCreateViewHolder because both steps take the
            // type from the same app-name test.
            setSolutionView(thumbnail, (SolutionViewHolder) holder, info, position);
        } else {
            setProductsView(thumbnail, (ProductsViewHolder) holder, info, position);
        }
    }

    /**
     * The left is a picture/the right is a text format
     *
     * @param thumbnail text image
     * @param holder SolutionViewHolder
     * @param info data ResourceDetailInfoByApp
     * @param position int
     */
    private void setSolutionView(String thumbnail, SolutionViewHolder holder, ResourceDetailInfoByApp info, int position) {
        // The tag stores the last icon bound to this recycled view, so the image reloads only when
        // the icon string differs.
        if (!thumbnail.equals(holder.resourceImage.getTag())) {
            holder.resourceImage.setTag(thumbnail);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), holder.resourceImage, thumbnail,
                    radius);
        }

        String language = PortalConstant.LANGUAGE;
        // "zh" shows name, descriptionCn and keyword; "en" and all other values show the English
        // fields through two identical branches.
        if (language.equals("zh")) {
            /* CN Language */
            holder.resourceTitle.setText(info.getName());
            holder.resourceContent.setText(info.getDescriptionCn());
            holder.resourceKeyword.setText(CommonUtils.getKeyword(info.getKeyword()));
        } else if (language.equals("en")) {
            /* EN Language */
            holder.resourceTitle.setText(info.getNameen());
            holder.resourceContent.setText(info.getDescriptionEn());
            holder.resourceKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        } else {
            /* Other Language */
            holder.resourceTitle.setText(info.getNameen());
            holder.resourceContent.setText(info.getDescriptionEn());
            holder.resourceKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        }

        /* OnItemClick Action */
        holder.resourceLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // info is the entry captured for this row at bind time, and the listener field is
                // looked up when the click happens.
                itemClickListener.onItemClick(view, info);
            }
        }));

        /* Show bottom view */
        if (position == getItemCount() - 1) {
            // Hides the bottom view on the last row only; with 3 rows, positions 0 and 1 show it
            // and position 2 hides it.
            holder.resourceView.setVisibility(View.GONE);
        } else {
            // Restored explicitly because a recycled holder may last have been bound as the final
            // row with the view hidden.
            holder.resourceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Product view - image with title, description and keywords
     *
     * @param thumbnail text image
     * @param holder ProductsViewHolder
     * @param info data ResourceDetailInfoByApp
     * @param position int
     */
    private void setProductsView(String thumbnail, ProductsViewHolder holder, ResourceDetailInfoByApp info, int position) {
        // Same tag check as the solution rows: the image reloads only when this view last showed a
        // different icon string.
        if (!thumbnail.equals(holder.productImage.getTag())) {
            holder.productImage.setTag(thumbnail);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), holder.productImage, thumbnail,
                    radius);
        }

        // Each ternary below tests only "zh", so every other language, "en" included, gets nameen,
        // descriptionEn and keywordEn, the same choice setSolutionView makes.
        String language = PortalConstant.LANGUAGE;
        // title text
        holder.productTitle.setText(language.equals("zh") ? info.getName() : info.getNameen());
        // content text
        holder.productContent.setText(language.equals("zh") ? info.getDescriptionCn() : info.getDescriptionEn());
        // keyword text
        holder.productKeyword.setText(CommonUtils.getKeyword(language.equals("zh") ? info.getKeyword() : info.getKeywordEn()));

        /* OnItemClick Action */
        holder.productLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, info);
            }
        }));

        /* Show bottom view */
        if (position == getItemCount() - 1) {
            // Hidden on the last row and set back to VISIBLE otherwise, so a recycled holder never
            // keeps a stale hidden state.
            holder.productView.setVisibility(View.GONE);
        } else {
            holder.productView.setVisibility(View.VISIBLE);
        }
    }
}
