/*
 * Shows folder names as a horizontal list with one selected item, set either by a tap or from
 * outside through setCheckPosition. Any change to the data or the selection triggers a full
 * notifyDataSetChanged. Each bind then restyles every row from latestPosition, applying the
 * highlighted or plain background and text colour.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildFolderBinding

class ChildFolderAdapter : BindingRecyclerViewAdapter<ItemChildFolderBinding, NewFolderListInfo>() {
    /**
     * Read once, so the Cn/En fallback keeps the language that was active when the adapter was
     * created.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()
    private var latestPosition = 0

    override fun layoutResId() = R.layout.item_child_folder

    /**
     * Lets the owner sync the highlight with a selection made elsewhere, without a click.
     */
    fun setCheckPosition(latestPosition: Int) {
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    /**
     * Replaces the base class's mData wholesale; the selected index is not reset.
     */
    fun setData(data: List<NewFolderListInfo>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun bindView(
        binding: ItemChildFolderBinding,
        position: Int,
        t: NewFolderListInfo
    ) {
        var name = if (isSystemChinese) t.nameCN else t.nameEN
        if (!t.langNameJson.isNullOrEmpty()) {
            // A non-null name parsed from langNameJson takes priority over the Cn/En field.
            name = LanguageUtil.getLangNameFromJson(t.langNameJson) ?: name
        }
        binding.tvChildFolder.text = name
        // If the app context is null, the styling is skipped, and a recycled row keeps whatever
        // look it had before.
        Partner360LibraryApplication.getAppContext()?.resources?.let {
            if (position == latestPosition) {
                binding.llChildFolder.background = it.getDrawable(R.drawable.bg_child_folder_rv)
                binding.tvChildFolder.setTextColor(it.getColor(R.color.color_2783FC))
            } else {
                binding.llChildFolder.background = it.getDrawable(R.drawable.bg_child_folder_rv_unselected)
                binding.tvChildFolder.setTextColor(it.getColor(R.color.color_1A1A1A))
            }
        }
    }

    override fun onItemClick(binding: ItemChildFolderBinding, latestPosition: Int, t: NewFolderListInfo) {
        // Repeated taps on the selected folder are ignored; otherwise the whole list redraws with
        // the new selection.
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }
}
