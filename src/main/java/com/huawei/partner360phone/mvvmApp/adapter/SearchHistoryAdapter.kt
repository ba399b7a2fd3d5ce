/*
 * Lists past search strings and shows or hides a remove icon on every row at once. The flag set
 * through removeHistory is applied by bindView during the redraw it triggers.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchHistoryBinding

class SearchHistoryAdapter : BindingRecyclerViewAdapter<NewItemSearchHistoryBinding, String>() {
    override fun layoutResId(): Int {
        return R.layout.new_item_search_history
    }

    private var isShowRemove = false

    /**
     * Only stores the flag and redraws every row; the list data itself is left unchanged.
     */
    fun removeHistory(isShowRemove: Boolean) {
        this.isShowRemove = isShowRemove
        notifyDataSetChanged()
    }

    override fun bindView(binding: NewItemSearchHistoryBinding, position: Int, item: String) {
        binding.tvHistory.text = item
        if (isShowRemove) {
            // ivRemoveHistory可能为空
            if (binding.ivRemoveHistory != null && binding.ivRemoveHistory!!.visibility != View.VISIBLE) {
                binding.ivRemoveHistory!!.visibility = View.VISIBLE
            }
        } else {
            // The hidden state uses GONE, so the icon also gives up its layout space.
            if (binding.ivRemoveHistory != null && binding.ivRemoveHistory!!.visibility != View.GONE) {
                binding.ivRemoveHistory!!.visibility = View.GONE
            }
        }
    }
}
