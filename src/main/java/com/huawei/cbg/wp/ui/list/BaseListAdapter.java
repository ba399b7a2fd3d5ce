/*
 * Abstract RecyclerView adapter: subclasses build holders in createBaseViewHolder, and
 * onCreateViewHolder hands each new holder the current click and long-click listeners.
 */
package com.huawei.cbg.wp.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public BaseViewHolder.OnItemClickListener onItemClickListener;

    public BaseViewHolder.OnItemLongClickListener onItemLongClickListener;


    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets the listeners set when it is created; later setter calls only change
        // the fields, not holders that already exist.
        BaseViewHolder baseViewHolder = createBaseViewHolder(parent, viewType);
        baseViewHolder.setOnItemClickListener(onItemClickListener);
        baseViewHolder.setOnItemLongClickListener(onItemLongClickListener);
        return baseViewHolder;
    }

    /**
     * Must return a non-null holder, since onCreateViewHolder calls setters on it at once.
     */
    public abstract BaseViewHolder createBaseViewHolder(ViewGroup viewGroup, int viewType);

}
