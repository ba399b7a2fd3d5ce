/*
 * Shows a list of bitmaps as comment image thumbnails, each with a remove button and a
 * tap-to-enlarge action. Callers replace the whole list through changeData and register a listener
 * to learn which position's remove button was pressed. Tapping a thumbnail first posts the bitmap
 * in a LargeImageEvent and then starts LargeImageActivity.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.graphics.Bitmap
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentImageBinding
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager

class CommentImageAdapter : BindingRecyclerViewAdapter<NewItemCommentImageBinding, Bitmap>() {

    private var removeImageClickListener: OnRemoveImageClickListener? = null

    /**
     * Replaces rather than appends: the old items are cleared first, then the whole list is
     * refreshed.
     */
    fun changeData(data: List<Bitmap>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_comment_image
    }

    fun setOnRemoveImageClickListener(listener: OnRemoveImageClickListener) {
        this.removeImageClickListener = listener
    }

    override fun bindView(binding: NewItemCommentImageBinding, position: Int, t: Bitmap) {
        binding.ivCommentImage.setImageBitmap(t)
        binding.ivRemoveCommentImage.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level variable, so taps elsewhere that update it also
            // count. It is updated even when a tap is ignored, so taps at 0, 300 and 600 ms fire
            // only the first.
            val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                // Passes the position captured when the row was bound; with no listener registered
                // the tap does nothing.
                removeImageClickListener?.onRemoveImageClickListener(position)
            }
        }
    }

    override fun onItemClick(binding: NewItemCommentImageBinding, position: Int, t: Bitmap) {
        super.onItemClick(binding, position, t)
        PhX.events()
            .send(LargeImageEvent(LargeImageEvent.ImageInfo(2, null, t)))
        ActivityManager.start(LargeImageActivity::class.java)
    }

    interface OnRemoveImageClickListener {
        fun onRemoveImageClickListener(position: Int)
    }
}
