/*
 * Shows a list of keyword strings, each passed through CommonUtils.parseString, with a divider
 * under every row except the last.
 */
package com.huawei.partner360phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * Keyword list adapter
 */
public class KeywordsListAdapter extends RecyclerView.Adapter<KeywordsListAdapter.KeywordsListViewHolder> {

    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<String> mData;
    private static final String TAG = KeywordsListAdapter.class.getCanonicalName();


    public KeywordsListAdapter(List<String> mData) {
        this.mData = mData;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(KeywordsListViewHolder holder, int position) {
        holder.keywordsTv.setText(CommonUtils.parseString(mData.get(position)));
        // Example: with 3 keywords, rows 0 and 1 show the divider and row 2 hides it. Both
        // branches set visibility because a recycled holder keeps its last state.
        if (position == mData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public KeywordsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false);
        return new KeywordsListViewHolder(inflate);
    }

    /**
     * Keywords holder
     */
    public class KeywordsListViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordsTv;
        public View divider;

        public KeywordsListViewHolder(View itemView) {
            super(itemView);
            keywordsTv = itemView.findViewById(R.id.tv_keyword);
            divider = itemView.findViewById(R.id.end_view);
        }
    }
}
