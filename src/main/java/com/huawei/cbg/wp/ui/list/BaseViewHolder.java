/*
 * Wraps a RecyclerView row so an adapter can attach click and long-click listeners. Each listener
 * is told this holder and the row's adapter position at the moment of the touch.
 */
package com.huawei.cbg.wp.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that reports clicks and long clicks on its item view with its adapter position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Told when a row is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder holder, int pos);
    }

    /**
     * Told when a row is long-pressed.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(BaseViewHolder holder, int pos);
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener returns early and leaves any earlier listener in place instead of
        // clearing it.
        if (listener == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it follows
                // moves. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(BaseViewHolder.this, getAdapterPosition());
            }
        });
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            return;
        }
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(BaseViewHolder.this, getAdapterPosition());
                // Returning true consumes the long press, so no click is sent for it as well.
                return true;
            }
        });
    }
}
