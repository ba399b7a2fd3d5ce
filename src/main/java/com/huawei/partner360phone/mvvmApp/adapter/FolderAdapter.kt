package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAppBinding

/**
 * Shows folders as a single-choice list with a name in Chinese or English. lastPosition marks the
 * selected row and starts at 0. Both setCheckPosition and a click on another row change it and
 * redraw every row.
 */
class FolderAdapter : BindingRecyclerViewAdapter<ItemAppBinding, FolderDetail>() {

    /**
     * The language is read once, when the adapter is built, so a later system language change is
     * not picked up by an existing adapter.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    private var lastPosition = 0

    override fun layoutResId(): Int {
        return R.layout.item_app
    }

    /**
     * Unlike onItemClick, this does not skip a position that is already selected, and it always
     * redraws.
     */
    fun setCheckPosition(position: Int) {
        lastPosition = position
        notifyDataSetChanged()
    }

    override fun bindView(binding: ItemAppBinding, position: Int, data: FolderDetail) {
        binding.appTv.text = if (isSystemChinese) data.nameCN else data.nameEN
        // If the application context is null, the row keeps its name but gets no colours or
        // backgrounds.
        Partner360LibraryApplication.getAppContext()?.resources?.apply {
            binding.appTv.setBackgroundColor(
                if (position == lastPosition) getColor(R.color.white) else getColor(R.color.app_background)
            )
            binding.appTv.setTextColor(if (position == lastPosition) getColor(R.color.color_2783FC) else getColor(R.color.black))
            // The row just after the selected one gets special styling. For example, with
            // lastPosition 2, row 2 has a white background and blue text. Row 3 has its text
            // background replaced by round_background and its layout set to white. All other rows
            // use app_background.
            if (position == lastPosition + 1) {
                binding.appTv.background = getDrawable(R.drawable.round_background)
                binding.appLayout.setBackgroundColor(getColor(R.color.white))
            } else {
                binding.appLayout.setBackgroundColor(getColor(R.color.app_background))
            }
        }
    }

    override fun onItemClick(binding: ItemAppBinding, position: Int, data: FolderDetail) {
        if (position == lastPosition) {
            return
        }
        lastPosition = position
        notifyDataSetChanged()
    }
}
