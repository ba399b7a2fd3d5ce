/*
 * Base ViewHolder that inflates its item layout, routes click, long-click and touch events on the
 * whole item view to an optional CitBaseAdapterListener, and leaves view lookup (initView) and
 * data binding (bindData) to subclasses. Click callbacks report the holder's current adapter
 * position.
 */
package com.huawei.cit.widget.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
public abstract class CitBaseViewHolder<T> extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private CitBaseAdapterListener myAdapterListener;

    /**
     * 构造函数，初始化数据
     * 
     * @param context 上下文
     * @param viewGroup ViewGroup对象
     * @param resourceId layout Id
     * @param adapterListener 事件监听
     */
    public CitBaseViewHolder(Context context, ViewGroup viewGroup, int resourceId, CitBaseAdapterListener adapterListener) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // passed only so the layout parameters are resolved.
        super(LayoutInflater.from(context).inflate(resourceId, viewGroup, false));
        // The listener may be null; every handler checks for that, so a holder without a listener
        // just ignores events.
        myAdapterListener = adapterListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        // initView runs inside the base constructor, before the subclass constructor body and
        // field initializers. It must not rely on subclass fields set there.
        initView(itemView);
    }

    /**
     * getContext
     * 
     * @return context
     */
    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void onClick(View view) {
        if (myAdapterListener != null) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1), for example while the
            // item is being removed.
            myAdapterListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (myAdapterListener != null) {
            myAdapterListener.onItemLongClick(getAdapterPosition());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (myAdapterListener != null) {
            myAdapterListener.onItemTouchEvent(v, event);
        }
        // Returning false leaves the touch unconsumed, so the view still detects clicks and long
        // clicks after the listener sees the event.
        return false;
    }

    /**
     * initView
     *
     * @param itemView viewItem
     */
    public abstract void initView(View itemView);

    /**
     * bind data 绑定数据模型
     * 
     * @param model 数据模型
     */
    public abstract void bindData(T model);

    /**
     * 定义ViewHolder的内部监听
     */
    public interface CitBaseAdapterListener {

        /**
         * onItemClick
         * 
         * @param position int 位置
         */
        void onItemClick(int position);

        /**
         * onItemLongClick
         * 
         * @param position int 位置
         */
        void onItemLongClick(int position);

        /**
         * onItemTouchEvent
         * 
         * @param v view对象
         * @param event 事件
         */
        void onItemTouchEvent(View v, MotionEvent event);
    }
}
