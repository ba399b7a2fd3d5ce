/*
 * Draws a row of category labels with one of them highlighted. The row whose position equals
 * latestPosition gets bold text and a visible indicator, and every other row gets normal text and
 * a hidden indicator. The highlight moves either from outside through setCheckedPosition or when a
 * row is tapped, and both paths redraw every row.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.graphics.Typeface
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchTypeBinding

class SearchAndCollectionCategoryAdapter : BindingRecyclerViewAdapter<NewItemSearchTypeBinding, String>() {
    override fun layoutResId(): Int {
        return R.layout.new_item_search_type
    }

    /**
     * Starts at 0, so the first category is highlighted before any call.
     */
    private var latestPosition = 0

    /**
     * Unlike onItemClick, this redraws even when the position is unchanged, and it does not check
     * the range, so a position past the end highlights no row.
     */
    fun setCheckedPosition(latestPosition: Int) {
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun bindView(binding: NewItemSearchTypeBinding, position: Int, item: String) {
        binding.tvSearchCategory.text = item
        if (position == latestPosition) {
            binding.tvSearchCategory.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // searchTypeIndicator is nullable in the binding, so only layouts that contain it are
            // touched, and visibility is written only when it differs.
            if (binding.searchTypeIndicator != null && binding.searchTypeIndicator!!.visibility != View.VISIBLE) {
                binding.searchTypeIndicator!!.visibility = View.VISIBLE
            }
        } else {
            binding.tvSearchCategory.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            if (binding.searchTypeIndicator != null && binding.searchTypeIndicator!!.visibility != View.GONE) {
                binding.searchTypeIndicator!!.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(binding: NewItemSearchTypeBinding, position: Int, item: String) {
        // Tapping the row that is already highlighted returns early and skips a full redraw.
        if (position == latestPosition) {
            return
        }
        latestPosition = position
        notifyDataSetChanged()
    }
}
