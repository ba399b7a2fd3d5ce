/*
 * Works like the folder list but uses the menu item layout and drawables. It marks one
 * NewFolderListInfo row as selected through latestPosition, which changes by tap or
 * setCheckPosition. Each change redraws the full list, and bindView restyles every row from that
 * index. Data comes only from the base adapter's mData.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildFolderMenuBinding

class ChildFolderMenuAdapter : BindingRecyclerViewAdapter<ItemChildFolderMenuBinding, NewFolderListInfo>() {
    /**
     * Captured at construction, so later language changes do not affect the Cn/En choice.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()
    private var latestPosition = 0

    override fun layoutResId() = R.layout.item_child_folder_menu

    /**
     * Lets the owner move the highlight programmatically, for example to mirror the plain folder
     * list.
     */
    fun setCheckPosition(latestPosition: Int) {
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun bindView(binding: ItemChildFolderMenuBinding, position: Int, t: NewFolderListInfo) {
        var name = if (isSystemChinese) t.nameCN else t.nameEN
        if (!t.langNameJson.isNullOrEmpty()) {
            // A non-null name parsed from langNameJson replaces the Cn/En field.
            name = LanguageUtil.getLangNameFromJson(t.langNameJson) ?: name
        }
        binding.tvMenuChildFolder.text = name
        // With no app context, the background and colour are left untouched for this row.
        Partner360LibraryApplication.getAppContext()?.resources?.let {
            if (position == latestPosition) {
                binding.llMenuChildFolder.background = it.getDrawable(R.drawable.bg_child_folder_menu_rv)
                binding.tvMenuChildFolder.setTextColor(it.getColor(R.color.color_2783FC))
            } else {
                binding.llMenuChildFolder.background = it.getDrawable(R.drawable.bg_child_folder_menu_rv_unselected)
                binding.tvMenuChildFolder.setTextColor(it.getColor(R.color.color_1A1A1A))
            }
        }

    }

    override fun onItemClick(binding: ItemChildFolderMenuBinding, latestPosition: Int, t: NewFolderListInfo) {
        // Ignores taps on the row already selected; any other tap stores it and redraws all rows.
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }
}
