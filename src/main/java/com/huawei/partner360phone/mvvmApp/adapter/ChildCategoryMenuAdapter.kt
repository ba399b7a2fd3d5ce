/*
 * Lists child categories as a menu and highlights the one at latestPosition. bindView chooses each
 * label by language, hides the divider on the last row and colours the selected row. A click on a
 * different row moves latestPosition and redraws the whole list.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildCategoryMenuBinding

class ChildCategoryMenuAdapter : BindingRecyclerViewAdapter<ItemChildCategoryMenuBinding, CategoryDetail>() {
    /**
     * Read once at construction, so a later change of system language is not reflected here.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    /**
     * Selected row, starting at the first entry. It is public so callers can read it or preset it.
     */
    var latestPosition = 0

    override fun layoutResId() = R.layout.item_child_category_menu

    override fun bindView(binding: ItemChildCategoryMenuBinding, position: Int, t: CategoryDetail) {
        var name = if (isSystemChinese) t.nameCn else t.nameEn
        // A name parsed from langNameJson overrides the Cn/En choice, unless parsing returns null.
        if (!t.langNameJson.isNullOrEmpty()) {
            name = LanguageUtil.getLangNameFromJson(t.langNameJson) ?: name
        }
        binding.tvChildMenu.text = name
        // The divider is hidden only under the last row.
        binding.lineChildMenu?.visibility = if (position == mData.size - 1) View.GONE else View.VISIBLE
        val resources = Partner360LibraryApplication.getAppContext().resources
        if (latestPosition == position) {
            binding.tvChildMenu.setTextColor(resources.getColor(R.color.color_2783FC))
        } else {
            binding.tvChildMenu.setTextColor(resources.getColor(R.color.color_2A2A2A))
        }
        // Row 0 always shows the bundled "all" icon instead of a logo.
        if (position == 0) {
            binding.ivChildMenu.setImageResource(R.mipmap.ic_child_menu_all)
        } else {
            binding.ivChildMenu.loadImage(t.logoUrlCn)
        }
    }

    override fun onItemClick(binding: ItemChildCategoryMenuBinding, latestPosition: Int, t: CategoryDetail) {
        // Tapping the current row does nothing; any other row updates the selection and redraws
        // every row.
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }
}
