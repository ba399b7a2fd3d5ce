/*
 * Shows five emoji faces on a satisfaction scale. Each row picks its drawable by position, from
 * very bad at 0 to very good at 4, and by its Boolean item: true gives the coloured face and false
 * gives the unselected one. The generic bindView casts the binding and the item, then hands off to
 * the typed overload, which holds all the drawing logic. Drawables come from the Context passed to
 * the constructor.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSatifsfactionEmojiBinding

/**
 * context may be null; then each getDrawable call is skipped through ?. and the row's background
 * is set to null.
 */
class SatisfactionEmojiAdapter(private val context: Context?) : BindingRecyclerViewAdapter<ViewDataBinding, Boolean?>() {

    override fun layoutResId(): Int {
        return R.layout.new_item_satifsfaction_emoji
    }
    override fun bindView(binding: ViewDataBinding, position: Int, item: Boolean?) {
        // The binding cast relies on layoutResId inflating the emoji layout, and casting a null
        // item to Boolean throws.
        bindView(binding as NewItemSatifsfactionEmojiBinding, position, item as Boolean)
    }
    fun bindView(binding: NewItemSatifsfactionEmojiBinding, position: Int, item: Boolean) {
        // Only positions 0 through 4 have a branch; at any other position the view keeps whatever
        // background it already has.
        when (position) {
            // For example, position 0 with item true shows the very-bad face, and with false it
            // shows that face's unselected form.
            0 -> {
                if (item) {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_very_bad)
                } else {
                    binding.satisfactionEmoji.background =
                        context?.getDrawable(R.mipmap.ic_satisfaction_very_bad_unselected)
                }
            }

            1 -> {
                if (item) {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_bad)
                } else {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_bad_unselected)
                }
            }

            2 -> {
                if (item) {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_normal)
                } else {
                    binding.satisfactionEmoji.background =
                        context?.getDrawable(R.mipmap.ic_satisfaction_normal_unselected)
                }
            }

            3 -> {
                if (item) {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_good)
                } else {
                    binding.satisfactionEmoji.background =
                        context?.getDrawable(R.mipmap.ic_satisfaction_good_unselected)
                }
            }

            // The last face, at position 4, is the very-good one, so a fifth list entry is needed
            // for it to appear.
            4 -> {
                if (item) {
                    binding.satisfactionEmoji.background = context?.getDrawable(R.mipmap.ic_satisfaction_very_good)
                } else {
                    binding.satisfactionEmoji.background =
                        context?.getDrawable(R.mipmap.ic_satisfaction_very_good_unselected)
                }
            }
        }
    }
}
