/*
 * Base RecyclerView adapter over a List<T>. Subclasses supply holders through getHolder(). Each
 * bind passes the item at that position to the holder's bindData(), and the item count is the list
 * size, so an empty list shows nothing.
 */
package com.huawei.cit.widget.commonAdapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的adapter
 */
public abstract class CitBaseViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 存储数据的List容器
    private List<T> dataList = new ArrayList<T>();

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because every holder comes from getHolder(), which returns a
        // CitBaseViewHolder<T>.
        CitBaseViewHolder<T> viewHolder = (CitBaseViewHolder<T>) holder;
        viewHolder.bindData(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    /**
     * A null argument is ignored and the old list is kept. Otherwise the given list itself is
     * stored, not copied, so later changes to it change what the adapter reports. No notify call
     * is made here, so the RecyclerView redraws only after the caller notifies the adapter.
     */
    public void setDataToList(List<T> dataTempList) {
        if (dataTempList == null) {
            return;
        }
        this.dataList = dataTempList;
    }

    /**
     * 获取ViewHolder
     * 
     * @param parent viewgroup
     * @param viewType view类型
     * @return viewholder
     */
    public abstract CitBaseViewHolder<T> getHolder(ViewGroup parent, int viewType);
}
