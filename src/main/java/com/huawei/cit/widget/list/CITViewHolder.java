/*
 * Wraps one RecyclerView row and gives adapters short setters that find a child view by id and set
 * its text, image, color or visibility. getView caches each lookup in a SparseArray, so
 * findViewById runs once per found id per holder. setOnClickListener and setOnLongClickListener
 * store the item listener and make the holder itself the row's listener. The holder then forwards
 * the row's layout position.
 */
package com.huawei.cit.widget.list;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.image.PxGlide;

public class CITViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    private final SparseArray<View> mViewCache = new SparseArray<>();

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnLongClickListener;

    public CITViewHolder(View itemView)
    {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment. An id that is not found caches null, and it is looked up again on
     * the next call.
     */
    public <T extends View> T getView(int id) {
        View view = mViewCache.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            mViewCache.put(id, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null) {
            // The layout position is the position as currently drawn, which can differ from the
            // adapter position while updates are pending.
            mOnItemClickListener.onItemClicked(this, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {

        if (mOnLongClickListener != null) {
            mOnLongClickListener.onItemLongClicked(this, getLayoutPosition());
            return true;
        }
        // Without a listener, returning false leaves the long click unconsumed.
        return false;
    }

    public void setImage(int id, Drawable drawable) {
        ImageView view = getView(id);
        view.setImageDrawable(drawable);
    }

    public void setImage(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public void setText(int id, int stringResId) {
        TextView view = getView(id);
        view.setText(stringResId);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // The holder, not the listener, is attached, so passing null keeps the row clickable but
        // does nothing on click.
        this.itemView.setOnClickListener(this);
    }

    public void setOnLongClickListener(OnItemLongClickListener listener) {
        mOnLongClickListener = listener;
        this.itemView.setOnLongClickListener(this);
    }

    public void setImage(int id, String path) {
        ImageView imageView = getView(id);
        // The image at path is loaded into the view through PxGlide, using the view's own context.
        PxGlide.image()
                .from(imageView.getContext(), path)
                .loadInto(imageView);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
    }

    /**
     * 单击监听器
     */
    public static interface OnItemClickListener
    {
        /**
         * The position passed here is the layout position at the time of the click.
         */
        void onItemClicked(CITViewHolder vh, int position);
    }

    /**
     * 长按监听器
     */
    public static interface OnItemLongClickListener
    {
        void onItemLongClicked(CITViewHolder vh, int position);
    }

}
