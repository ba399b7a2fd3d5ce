/*
 * Renders a vertical list of app names and highlights one selected row, giving the row just below
 * it a white layout background and a rounded drawable behind its text. The selection lives in
 * latestPosition. A click stores the clicked holder's layout position there, rebinds every row
 * with notifyDataSetChanged so the colors move, then passes the position and item to the
 * registered listener. refreshPosition only resets the index to 0 and does not rebind, so the
 * change appears after the caller triggers a refresh. Names come from the Chinese field when
 * PortalConstant.LANGUAGE is "zh" and from the English field otherwise.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.AppDetailInfo;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * App adapter, control left app item click
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.PortalViewHolder> {
    /**
     * Click OnItemClickListener
     */
    public OnItemClickListener itemClickListener;

    /**
     * Held by reference as passed to the constructor. getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly.
     */
    private List<AppDetailInfo.AppContent> mData;

    private Activity adapterContext;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * click.
     */
    private int latestPosition = 0;

    public AppAdapter(Activity context, List<AppDetailInfo.AppContent> mData) {
        this.adapterContext = context;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Reset latestPosition to the first item
     */
    public void refreshPosition() {
        latestPosition = 0;
    }

    /**
     * Set OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PortalViewHolder holder, int position) {
        AppDetailInfo.AppContent content = mData.get(position);

        // Both branches set text color and background, because a recycled holder keeps the colors
        // of whatever row it showed before.
        if (position == latestPosition) {
            holder.getAppText().setTextColor(adapterContext.getResources().getColor(R.color.color_2783FC));
            holder.getAppText().setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
        } else {
            holder.getAppText().setTextColor(adapterContext.getResources().getColor(R.color.all_black));
            holder.getAppText().setBackgroundColor(adapterContext.getResources().getColor(R.color.app_background));
        }
        // Example: with latestPosition 2, row 3 takes this branch. The rounded drawable is applied
        // after the color set above, so it replaces that plain color for this row only.
        if (position == latestPosition + 1) {
            holder.getAppLayout().setBackgroundColor(adapterContext.getResources().getColor(R.color.all_white));
            holder.getAppText().setBackground(adapterContext.getResources().getDrawable(R.drawable.round_background));

        } else {
            holder.getAppLayout().setBackgroundColor(adapterContext.getResources().getColor(R.color.app_background));
        }

        // Only "zh" picks the Chinese name; "en" and every other language value show the English
        // name.
        if (PortalConstant.LANGUAGE.equals("zh")) {
            holder.getAppText().setText(content.getNameCn());
        } else if (PortalConstant.LANGUAGE.equals("en")) {
            holder.getAppText().setText(content.getNameEn());
        } else {
            holder.getAppText().setText(content.getNameEn());
        }

        holder.getAppLayout().setTag(position);
        holder.getAppLayout().setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection only moves when a listener is registered; with none, a click
                // changes nothing.
                if (itemClickListener != null) {
                    // getLayoutPosition gives the row's current place in the layout rather than
                    // the position captured at bind time.
                    latestPosition = holder.getLayoutPosition();
                    // A full rebind is needed because the old and new highlighted rows, and the
                    // rows below each of them, all change appearance.
                    notifyDataSetChanged();
                    itemClickListener.onItemClick(v, latestPosition, content);
                }
            }
        }));
    }

    @NonNull
    @Override
    public PortalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new PortalViewHolder(inflate);
    }

    /**
     * Portal app holder
     */
    public class PortalViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout appLayout;

        private TextView appText;

        public PortalViewHolder(@NonNull View itemView) {
            super(itemView);
            appLayout = itemView.findViewById(R.id.app_layout);
            appText = itemView.findViewById(R.id.app_tv);
        }

        public LinearLayout getAppLayout() {
            return appLayout;
        }

        public TextView getAppText() {
            return appText;
        }
    }

    /**
     * OnItemClickListener callback
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, int position,AppDetailInfo.AppContent app);
    }
}
