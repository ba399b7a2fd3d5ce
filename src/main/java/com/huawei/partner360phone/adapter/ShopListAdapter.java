package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.TenantInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * Single-choice list of tenants. The row whose id equals mDefaultId starts selected, and tapping
 * another row moves the selection and notifies the listener.
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder> {
    private static final String TAG = ShopListAdapter.class.getName();

    /**
     * Do something on item choose Action
     */
    @FunctionalInterface
    public interface OnItemCheckChangeListener {
        void onItemChecked(int position);
    }

    public OnItemCheckChangeListener itemCheckChangeListener;

    private List<TenantInfo> mData;

    private Context adapterContext;

    /**
     * 设置选中位置
     */
    private int mLastPosition = -1;

    /**
     * default TenantInfo
     */
    private int mDefaultId;

    /**
     * @param data TenantInfo
     * @param context Context
     * @param defaultId TenantInfo default ID
     */
    public ShopListAdapter(List<TenantInfo> data, Context context, int defaultId) {
        adapterContext = context;
        mData = data;
        mDefaultId = defaultId;
    }

    @Override
    public ShopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View shopListViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ShopListViewHolder(shopListViewHolder);
    }

    /**
     * Left empty. RecyclerView calls the payload overload below, which does all the binding.
     */
    @Override
    public void onBindViewHolder(ShopListViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ShopListViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind: logo plus a selection mark taken from
        // mLastPosition, which starts at the mDefaultId row. A non-empty payload, sent by notifyItemChanged(pos, 0), only redraws the
        // mark from mLastPosition and skips reloading the logo.
        if (payloads.isEmpty()) {
            TenantInfo tenantInfoBean = mData.get(position);
            String logo = tenantInfoBean.getBigLogoUrl();
            /* bind shop logo */
            ImageUtil.bindImageToView(adapterContext, holder.shopLogo, logo);
            /* 存在defaultid，选中位置为default位置 */
            if (mLastPosition == -1 && tenantInfoBean.getId() == mDefaultId) {
                mLastPosition = position;
            }
            holder.shopRb.setImageResource(mLastPosition == position ? R.drawable.selected : R.drawable.unselect);
            holder.shopFlag.setVisibility(mLastPosition == position ? View.VISIBLE : View.GONE);
        } else {
            holder.shopRb.setImageResource(mLastPosition == position ? R.drawable.selected :
                    R.drawable.unselect);
            holder.shopFlag.setVisibility(mLastPosition == position ? View.VISIBLE : View.GONE);
        }

        holder.shopContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected row does nothing. Otherwise this row is marked at
                // once, the previous row gets a partial refresh to clear its mark, and then the
                // listener is told.
                if (mLastPosition != position) {
                    holder.shopRb.setImageResource(R.drawable.selected);
                    holder.shopFlag.setVisibility(View.VISIBLE);
                    if (mLastPosition != -1) {
                        // The payload value itself is unused; it only has to be present so the
                        // partial branch is taken.
                        notifyItemChanged(mLastPosition, 0);
                    }
                    mLastPosition = position;
                    if (itemCheckChangeListener != null) {
                        itemCheckChangeListener.onItemChecked(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ShopListViewHolder extends RecyclerView.ViewHolder {
        // shop_rb
        public ImageView shopRb;
        // shop_logo
        public ImageView shopLogo;
        // shop_flag
        public ImageView shopFlag;
        // shop_container
        public RelativeLayout shopContainer;

        public ShopListViewHolder(View view) {
            super(view);

            // shop_rb
            shopRb = view.findViewById(R.id.shop_rb);

            // shop_logo
            shopLogo = view.findViewById(R.id.shop_logo);

            // shop_flag
            shopFlag = view.findViewById(R.id.shop_flag);

            // shop_container
            shopContainer = view.findViewById(R.id.shop_container);
        }
    }

    /**
     * No rows are refreshed here; the new default marks a row only while none is selected yet.
     */
    public void setDefaultId(int defaultId) {
        mDefaultId = defaultId;
    }

    /**
     * select the current line
     *
     * @param listener listener
     */
    public void setOnItemCheckListener(OnItemCheckChangeListener listener) {
        this.itemCheckChangeListener = listener;
    }
}
