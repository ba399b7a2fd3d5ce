/*
 * Holds the rows of a RecyclerView adapter in mItems and sends the notify call that matches each
 * change: a single-position insert, change or remove, or a full refresh when the list is cleared
 * or replaced.
 */
package com.huawei.cit.widget.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CITArrayAdapter<T> extends CITListAdapter
{
    protected List<T> mItems = new ArrayList<>();

    public void addItem(int pos, T item)
    {
        mItems.add(pos, item);
        notifyItemInserted(pos);
    }

    public void changeItem(int pos, T item)
    {
        mItems.set(pos, item);
        notifyItemChanged(pos);
    }

    public T getItem(int pos)
    {
        return mItems.get(pos);
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    /**
     * This is the live list, so edits made through it send no notification.
     */
    public List<T> getItems()
    {
        return mItems;
    }

    public void removeAll()
    {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int pos)
    {
        mItems.remove(pos);
        notifyItemRemoved(pos);
    }

    public void setItems(List<T> items)
    {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T o)
    {
        mItems.add(o);
        // The new item is appended, so its position is size minus one; with 3 items before, it
        // lands at position 3.
        notifyItemInserted(mItems.size() - 1);
    }

    public void setItems(T[] items)
    {
        // A null array is treated as empty, so the list is cleared.
        setItems(items != null ? Arrays.asList(items) : Collections.<T> emptyList());
    }
}
