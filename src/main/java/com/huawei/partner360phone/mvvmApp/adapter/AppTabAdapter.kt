/*
 * Shows the app page tabs with one highlighted "latest" tab whose text turns blue and whose icon
 * is shown, while all others are grey with the icon hidden. Items live in the base adapter's
 * mData; insertData appends or inserts before the last item, and latestPosition is changed either
 * by a click or by setCheckPosition, both of which rebind every row.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AppTabContent
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAppBinding

/**
 * @Description:  App页Tab处适配器
 */
class AppTabAdapter : BindingRecyclerViewAdapter<ItemAppBinding, AppTabContent>() {

    /**
     * Read once when the adapter is created, so a later system language change does not switch the
     * fallback name until a new adapter is built.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    private var latestPosition: Int = 0

    /**
     * Reads whatever item sits at latestPosition; insertData does not shift this index.
     */
    val latestPositionInfo get() = mData[latestPosition]

    fun insertData(list: List<AppTabContent>?, beforeLast: Boolean) {
        if (list.isNullOrEmpty()) {
            return
        }

        val insertPos: Int

        // With beforeLast the last item stays last: for 5 items and 2 new ones, the new ones take
        // indices 4 and 5 and the old last item moves to 6.
        if (beforeLast) {
            insertPos = mData.size - 1
            mData.addAll(mData.size - 1, list)
        } else {
            insertPos = mData.size
            mData.addAll(list)
        }

        notifyItemRangeInserted(insertPos, list.size)
    }

    override fun layoutResId(): Int {
        return R.layout.item_app
    }

    fun setCheckPosition(position: Int) {
        latestPosition = position
        notifyDataSetChanged()
    }

    override fun bindView(binding: ItemAppBinding, position: Int, t: AppTabContent) {
        // Title文字
        var title = if (isSystemChinese) t.nameCn else t.nameEn
        // A name found in langNameJson overrides the Chinese or English name; a null result keeps
        // the earlier title.
        if (!t.langNameJson.isNullOrEmpty()) {
            title = LanguageUtil.getLangNameFromJson(t.langNameJson) ?: title
        }
        binding.appTv.text = title

        val context = Partner360LibraryApplication.getAppContext()
        // Without an app context the row keeps its new text but its colour and icon are left as
        // they were.
        val resource = context?.resources ?: return

        // A title with a space may wrap onto a second line.
        if (title?.contains(" ") == true) {
            binding.appTv.maxLines = 2
        }

        if (position == latestPosition) {
            // 最新点击位置
            binding.appTv.setTextColor(resource.getColor(R.color.color_2783FC))
            val appIv = binding.appIv
            if (appIv?.visibility != View.VISIBLE) {
                appIv?.visibility = View.VISIBLE
            }
        } else {
            // 其余未曾被选中位
            binding.appTv.setTextColor(resource.getColor(R.color.color_333333))
            val appIv = binding.appIv
            if (appIv?.visibility != View.GONE) {
                appIv?.visibility = View.GONE
            }
        }
    }

    /**
     * A click on the tab that is already highlighted does nothing, which avoids a needless full
     * rebind.
     */
    override fun onItemClick(binding: ItemAppBinding, position: Int, t: AppTabContent) {
        if (position == latestPosition) {
            return
        }
        latestPosition = position
        notifyDataSetChanged()
    }
}
