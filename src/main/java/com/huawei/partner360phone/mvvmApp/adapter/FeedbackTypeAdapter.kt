/*
 * Shows feedback type strings as a single-choice list. latestPosition holds the chosen index and
 * starts at 0, so the first item is selected before any click. A click on another item moves the
 * selection and redraws the list. Callers read the choice through getLatestPosition.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemFeedbackTypeBinding

class FeedbackTypeAdapter(private var mContext: Context?) :
    BindingRecyclerViewAdapter<NewItemFeedbackTypeBinding, String>() {

    private var latestPosition: Int = 0

    fun getLatestPosition(): Int {
        return latestPosition
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_feedback_type
    }

    override fun bindView(binding: NewItemFeedbackTypeBinding, position: Int, data: String) {
        binding.tvFeedbackType.text = data
        // The selected row gets the highlighted background and blue text; every other row gets the
        // unselected background and grey text. With a null mContext, no drawable is set and the
        // text colour is left alone.
        if (position == latestPosition) {
            binding.llFeedbackType.background =
                    mContext?.getDrawable(R.drawable.feedback_type_background)
            mContext?.getColor(R.color.color_2783FC)?.let {
                binding.tvFeedbackType.setTextColor(it)
            }
        } else {
            binding.llFeedbackType.background =
                    mContext?.getDrawable(R.drawable.feedback_type_background_unselect)
            mContext?.getColor(R.color.color_C9CACE)?.let {
                binding.tvFeedbackType.setTextColor(it)
            }
        }
    }

    override fun onItemClick(binding: NewItemFeedbackTypeBinding, position: Int, data: String) {
        // Clicking the row that is already selected does nothing, which avoids a needless full
        // redraw.
        if (position == latestPosition) {
            return
        }
        latestPosition = position
        notifyDataSetChanged()
    }
}
