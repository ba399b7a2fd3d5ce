/*
 * Generic RecyclerView adapter that inflates one data-binding layout per row, passes each item to
 * a subclass's bindView, and routes debounced row clicks to an optional listener and to the
 * onItemClick hook. Callers replace or append the single backing list with setData or addData.
 * After attachment, a scroll listener fires the load-more callback when the list stops scrolling
 * with its last row visible under a LinearLayoutManager.
 */
package com.huawei.partner360library.mvvm.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.lastClickTime

/**
 * Mvvm Base Adapter
 */
abstract class BindingRecyclerViewAdapter<VB : ViewDataBinding, T> :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {
    /**
     * Receives debounced row clicks before the subclass onItemClick hook; when null, only the hook
     * runs.
     */
    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Every count, bind and click reads this one list, and mData returns this same instance, so
     * edits made through mData bypass the adapter's notifications.
     */
    private val mutableData: MutableList<T> = ArrayList()

    /**
     * 布局
     */
    abstract fun layoutResId(): Int

    /**
     * 绑定
     * @param binding
     * @param position Int
     * @param item T
     */
    abstract fun bindView(binding: VB, position: Int, item: T)

    /**
     * 点击事件
     * @param binding
     * @param position
     * @param item
     */
    open fun onItemClick(binding: VB, position: Int, item: T) {}

    /**
     * set datas
     * @param newData List<T>
     * @param notifyChanged Boolean
     */
    fun setData(newData: List<T>?, notifyChanged: Boolean = true) {
        // A null list is logged and ignored, leaving the current rows untouched, while an empty
        // list clears every row.
        if (newData != null) {
            mutableData.clear()
            mutableData.addAll(newData)
            // With notifyChanged false, the rows change without a refresh, so the caller must
            // notify before RecyclerView next reads the count.
            if (notifyChanged) {
                notifyDataSetChanged()
            }
        } else {
            PhX.log().e("BindingRecyclerViewAdapter", "data list is null")
        }
    }

    /**
     * add datas
     * @param newData List<T>
     */
    fun addData(newData: List<T>?) {
        if (newData != null) {
            // Appending to a non-empty list notifies only the new range: with 10 rows and 5 added,
            // items 10 to 14 are reported inserted and then changed.
            if (mutableData.isNotEmpty()) {
                val lastSize = mutableData.size
                mutableData.addAll(lastSize, newData)
                notifyItemRangeInserted(lastSize, newData.size)
                notifyItemRangeChanged(lastSize, mutableData.size - lastSize)
            } else {
                // An empty list falls back to a full refresh.
                mutableData.addAll(newData)
                notifyDataSetChanged()
            }
        } else {
            PhX.log().e("BindingRecyclerViewAdapter", "add data list is null")
        }
    }

    /**
     * Get data
     * @return List<T>
     */
    val mData: MutableList<T>
        get() = mutableData

    /**
     * get data size
     * @return Int
     */
    override fun getItemCount(): Int {
        return mutableData.size
    }

    /**
     * create viewholder
     * @param parent ViewGroup
     * @param viewType Int
     * @return BindingViewHolder<VB>
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VB> {
        val viewBinding =
            DataBindingUtil.inflate<VB>(
                LayoutInflater.from(parent.context),
                layoutResId(),
                parent,
                false
            )
        return BindingViewHolder(viewBinding)
    }

    /**
     * bind data
     * @param holder BindingViewHolder<VB>
     * @param position Int
     */
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        if (mutableData.isEmpty()) {
            return
        }
        val item = mutableData[position]
        bindView(holder.viewBinding, position, item)
        // The listener is reinstalled on every bind and captures the position and item of that
        // bind.
        holder.viewBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var isValid = true
                val currentTime = System.currentTimeMillis()
                // lastClickTime is a shared top-level value, so the 500 ms window spans every
                // adapter instance and any other code that writes it; 0 means no click has been
                // recorded yet.
                if (lastClickTime != 0L) {
                    val delay = currentTime - lastClickTime
                    // ignore clicks within 500 ms of the previous one
                    if (delay < 500L) {
                        isValid = false
                    }
                }
                // The time is stored even for rejected clicks, so taps 400 ms apart are all
                // suppressed after the first.
                lastClickTime = currentTime
                // The external listener runs first, then the subclass hook, both with the same
                // captured item.
                if (isValid) {
                    onItemClickListener?.onItemClick(v, position, item)
                    this@BindingRecyclerViewAdapter.onItemClick(holder.viewBinding, position, item)
                }
            }
        })
    }

    /**
     * listen to item change
     * @param recyclerView RecyclerView
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new scroll listener is added on every attach.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    // This fires only when the last visible position is the final index: with 20
                    // items, a last visible position of 19 gives 20 == 19 + 1. It repeats on every
                    // idle state while the list stays at the bottom.
                    if (layoutManager is LinearLayoutManager && itemCount == (layoutManager.findLastVisibleItemPosition() + 1)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener?.onLoadMore()
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置点击监听
     * @param onItemClickListener
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 加载更多
     * @param onLoadMoreListener
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }


    /**
     * 点击事件
     */
    interface OnItemClickListener<T> {
        fun onItemClick(v: View, position: Int, item: T)
    }

    /**
     * 加载更多
     */
    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
