/*
 * Shows a list of languages, each row naming a language and showing a check mark only on the
 * selected row. The selected index lives in checkedPosition. A click on another row sets it, and
 * its setter redraws every row, so the old mark hides and the new one shows.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.LangInfo
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemWebLanguageBinding

class WebLanguageAdapter : BindingRecyclerViewAdapter<ItemWebLanguageBinding, LangInfo>() {

    /**
     * Starts at 0, so the first row is marked until a click. Setting it directly redraws the whole
     * list, even when the value is the same.
     */
    var checkedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun layoutResId(): Int = R.layout.item_web_language

    override fun bindView(binding: ItemWebLanguageBinding, position: Int, t: LangInfo) {
        binding.tvWebLanguage.text = t.referLangName
        binding.isCheckedLanguage?.visibility = if (checkedPosition == position) View.VISIBLE else View.GONE
    }

    override fun onItemClick(binding: ItemWebLanguageBinding, position: Int, t: LangInfo) {
        // A click on the row that is already marked returns early, which skips a needless full
        // redraw.
        if (position == checkedPosition) {
            return
        }
        // the setter refreshes the list
        checkedPosition = position
    }
}
