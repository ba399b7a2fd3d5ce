/*
 * Lists author and maintainer entries showing name and organisation, where tapping a row's copy
 * icon puts the displayed name text on the clipboard. The copy click shares the lastClickTime
 * throttle with AppLanguageAdapter, so a click there within 500 ms also blocks a copy here.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAuthorInfoBinding

/**
 * @Description:  作者信息适配器
 */
class AuthorInfoAdapter(context: Context?) : BindingRecyclerViewAdapter<ItemAuthorInfoBinding, AuthorAndMaintainerInfo>() {

    private var mContext: Context? = context

    override fun layoutResId(): Int {
        return R.layout.item_author_info
    }

    override fun bindView(binding: ItemAuthorInfoBinding, position: Int, t: AuthorAndMaintainerInfo) {
        binding.tvAuthorName.text = t.nameAndAccount
        binding.tvAuthorOrganize.text = t.organization
        binding.ivCopyInfo.setOnClickListener {
            // Ignore a click that follows the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Any click less than 500 ms after the previous one is dropped, and the time is still
            // recorded, so fast repeated taps keep being ignored.
            val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
            lastClickTime = currentTimeMillis
            if (isFastClick) return@setOnClickListener
            // Copies the text shown in the view at click time, which is the nameAndAccount set
            // above.
            val copyContent = binding.tvAuthorName.text
            val cbm = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip gets a null label and holds only plain text.
            cbm.setPrimaryClip(ClipData.newPlainText(null, copyContent))
        }
    }
}
