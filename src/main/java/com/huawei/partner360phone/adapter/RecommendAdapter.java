/*
 * Shows recommended items in a RecyclerView, each row with a rounded thumbnail, a title and a
 * keyword line chosen by the current portal language. The host passes an Activity and a list at
 * construction, registers a click callback, and may swap contents with setData, which refills that
 * same list and redraws every row. onCreateViewHolder inflates the row layout and onBindViewHolder
 * fills it. The image load is skipped when the recycled view's tag already holds the same
 * thumbnail string. A click on a row's layout goes to the registered listener along with that
 * row's data object.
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

import com.huawei.partner360library.bean.RecommendDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.Arrays;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private static final String TAG = RecommendAdapter.class.getName();

    /**
     * The field is read only when a row is clicked, so the listener can be set before or after
     * rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Do something on OnItemClick Action
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, RecommendDetailInfo info);
    }

    /**
     * Read inside each row's click handler at click time, not captured at bind time.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Passed as the corner radius to the round-image binder for every thumbnail.
     */
    private static final int radius = 20;

    /**
     * The very list given to the constructor; setData clears and refills it in place, so it must
     * be a mutable list.
     */
    private List<RecommendDetailInfo> mRecommendData;
    private Activity adapterContext;

    public RecommendAdapter(Activity context, List<RecommendDetailInfo> dataList) {
        this.adapterContext = context;
        this.mRecommendData = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mRecommendData != null ? mRecommendData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it names a position rather than a particular item.
        return position;
    }

    /**
     * Looks up the four views of item_recommend once per holder so binding does not search the
     * tree again.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        // recommend ImageView
        public ImageView recommendView;
        // recommend TextView
        public TextView recommendTitle;
        // recommend TextView
        public TextView recommendKeyword;
        // recommend LinearLayout
        public LinearLayout recommendLayout;

        public RecommendViewHolder(View view) {
            super(view);

            // recommend_layout
            recommendLayout = view.findViewById(R.id.recommend_layout);

            // thumbnailCn
            recommendView = view.findViewById(R.id.recommend_iv);

            // nameCn/nameEn
            recommendTitle = view.findViewById(R.id.recommend_title);

            // keywordCn/keywordEn
            recommendKeyword = view.findViewById(R.id.recommend_keyword);
        }
    }

    /**
     * autofresh data
     *
     * @param dataList
     */
    public void setData(List<RecommendDetailInfo> dataList) {
        // Clearing then adding keeps the same list object; a list that rejects clear, such as one
        // from Arrays.asList, would throw here.
        mRecommendData.clear();
        if (dataList != null) {
            mRecommendData.addAll(dataList);
        }
        // The whole list may have changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still gives the row its layout params.
        View recommendViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new RecommendViewHolder(recommendViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        RecommendDetailInfo info = mRecommendData.get(position);

        /* binding thumbnail */
        String thumbnail = info.getThumbnailCn();
        // Any thumbnail that StringUtils.isEmpty reports as empty becomes "", so every blank
        // thumbnail compares equal in the tag check below.
        if (StringUtils.isEmpty(thumbnail)) {
            thumbnail = "";
        }

        // The tag caches the last thumbnail bound to this recycled view: a view tagged "a.png"
        // rebound to an item with "a.png" skips the load, while an item with "b.png" gets a new
        // tag and a fresh load.
        if (!thumbnail.equals(holder.recommendView.getTag())) {
            holder.recommendView.setTag(thumbnail);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), holder.recommendView, thumbnail, radius);
        }

        // Cleared first so a recycled row does not keep the previous item's keywords when this
        // item has none.
        holder.recommendKeyword.setText("");
        String language = PortalConstant.LANGUAGE;
        // Only "zh" uses the Chinese fields; "en" and any other value take the identical English
        // branches.
        if (language.equals("zh")) {
            /* CN Language */
            if (info.getKeywordCn() != null) {
                // The comma-separated keywords are split into a list, e.g. "cloud,storage" gives
                // ["cloud", "storage"]; String.split drops trailing empty strings, so "a,b," also
                // gives two entries.
                holder.recommendKeyword.setText(CommonUtils.getKeyword(Arrays.asList(info.getKeywordCn().split(","))));
            }
            holder.recommendTitle.setText(info.getNameCn());
        } else if (language.equals("en")) {
            /* EN Language */
            if (info.getKeywordEn() != null) {
                holder.recommendKeyword.setText(CommonUtils.getKeyword(Arrays.asList(info.getKeywordEn().split(","))));
            }
            holder.recommendTitle.setText(info.getNameEn());
        } else {
            /* Other Language */
            if (info.getKeywordEn() != null) {
                holder.recommendKeyword.setText(CommonUtils.getKeyword(Arrays.asList(info.getKeywordEn().split(","))));
            }
            holder.recommendTitle.setText(info.getNameEn());
        }

        /* OnItemClick Action */
        holder.recommendLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            public void onClick(View view) {
                // info is this row's entry captured at bind time, so the callback gets the item
                // the row showed.
                itemClickListener.onItemClick(view, info);
            }
        }));
    }
}
