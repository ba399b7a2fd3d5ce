/*
 * Shows each keyword string in a row with an endView separator after it, hiding the separator
 * after the last keyword and after blank ones.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemKeywordBinding

class ResKeywordAdapter(context: Context) : BindingRecyclerViewAdapter<ItemKeywordBinding, String>() {
    override fun layoutResId(): Int = R.layout.item_keyword

    override fun bindView(binding: ItemKeywordBinding, position: Int, t: String) {
        binding.tvKeyword.text = t

        // For example, ["a", "", "b"] shows endView only at position 0: position 1 is blank and
        // position 2 is last.
        if (mData.lastIndex == position) {
            binding.endView.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }

        if (t.isBlank()) {
            binding.endView.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }

        if (mData.lastIndex != position && !t.isBlank()) {
            binding.endView.visibility = View.VISIBLE
        }
    }
}
