/*
 * Shows resource search results, choosing a logo, title, description and keywords for the current
 * locale, and opens the resource when a row is tapped. bindView reads the locale name once and
 * passes each field through a private helper. It loads the logo only when the URL differs from the
 * one stored in the image view's tag, then fills the text views. onItemClick resolves the title in
 * the same way, opens the resource when it has a uuId, and reports the click in every case.
 * setOnConfigChanged supplies the context and flag that make binding re-apply the screen layout.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchResultsBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class SearchResultsAdapter : BindingRecyclerViewAdapter<NewItemSearchResultsBinding, ResourceDetailByPerson>() {
    /**
     * Ids are plain positions, so an id names a slot in the list, not a particular resource.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_search_results
    }

    private var mContext: Context? = null
    private var mOnConfigChanged = false

    fun setOnConfigChanged(mContext: Context?, mOnConfigChanged: Boolean) {
        this.mContext = mContext
        this.mOnConfigChanged = mOnConfigChanged
        // Redraws only when a context is given and the flag is true; passing false just stops the
        // relayout on later binds.
        if (this.mContext != null && this.mOnConfigChanged) {
            //屏幕状态改变时，刷新列表
            notifyDataSetChanged()
        }
    }

    override fun bindView(binding: NewItemSearchResultsBinding, position: Int, item: ResourceDetailByPerson) {
        // The flag stays set after the refresh, so every bind keeps calling adapterSearchResult
        // until it is reset with false.
        if (mOnConfigChanged) {
            //屏幕状态改变时，重新适配搜索结果布局
            ScreenAdapterUtil.adapterSearchResult(mContext, binding)
        }
        val locale = LanguageUtil.getLocaleName()
        val logoUrl: String? = getLogoIfLogoIsEmpty(item, locale)

        val title: String? = getNameIfNameIsEmpty(item, locale)

        val desc: String? = getDescIfDescIsEmpty(item, locale)

        val keyword: List<String>? = getKeywordIfKeywordIsEmpty(item, locale)

        if (logoUrl != null && logoUrl != binding.ivSearchResults.tag) {
            // 以图片地址作为tag，地址未变时不重复加载
            val logoKey = logoUrl
            binding.ivSearchResults.tag = logoKey
            val options = ImageOptions()
            options.cornersRadius = radius
            options.placeholder = R.drawable.default_resource
            binding.ivSearchResults.loadImage(logoUrl, options)
        } else if (logoUrl == null) {
            binding.ivSearchResults.tag = null
            binding.ivSearchResults.setImageResource(R.drawable.default_resource)
        }
        binding.searchResultsTitle.text = title
        // desc is resolved on every bind but shown only on a pad.
        if (PhoneUtils.isPad()) {
            binding.searchResultsContent.text = desc
        }

        binding.searchResultsKeyword.text = CommonUtils.getKeyword(keyword)
    }

    override fun onItemClick(binding: NewItemSearchResultsBinding, position: Int, item: ResourceDetailByPerson) {
        // name多语言
        val name: String? = getNameIfNameIsEmpty(item, LanguageUtil.getLocaleName())
        if (item.uuId != null) {
            ActivityManager.openResource(
                item.type,
                item.uuId,
                item.content,
                item.path,
                name
            )
        }
        // Reports even when uuId is null, passing an empty id in its place.
        NewEventReporter.clickReport(name, item.uuId ?: "")
    }

    /**
     * Example: with locale en, an empty nameen and a langNameJson that yields "Guide", the title
     * is "Guide"; if that is empty too, name is used.
     */
    private fun getNameIfNameIsEmpty(item: ResourceDetailByPerson, locale: String): String? {
        //获取名字：按当前语言依次兜底 name、langNameJson、nameen
        val name: String? = if ("simple_chinese" == locale) {
            if (item.name.isNullOrEmpty()) {
                val langName = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
                if (langName.isNullOrEmpty()) {
                    item.nameen
                } else {
                    langName
                }
            } else {
                item.name
            }
        } else if ("en" == locale) {
            if (item.nameen.isNullOrEmpty()) {
                val langName = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
                if (langName.isNullOrEmpty()) {
                    item.name
                } else {
                    langName
                }
            } else {
                item.nameen
            }
        } else {//其他语言
            // Other locales try langNameJson first, then nameen, then name.
            val langName = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
            if (langName.isNullOrEmpty()) {
                if (item.nameen.isNullOrEmpty()) {
                    item.name
                } else {
                    item.nameen
                }
            } else {
                langName
            }
        }
        return name
    }

    /**
     * Each locale reads exactly one source with no fallback, and a null result goes to
     * CommonUtils.getKeyword as it is.
     */
    private fun getKeywordIfKeywordIsEmpty(item: ResourceDetailByPerson, locale: String): List<String>? {
        val keyword: List<String>? = if ("simple_chinese" == locale) {
            item.keyword
        } else if ("en" == locale) {
            item.keywordEn
        } else {
            LanguageUtil.getLangKeywordFromJson(item.langKeywordJson)
        }
        return keyword
    }

    /**
     * Also one source per locale; for other locales getLangNameFromJson is called without the
     * defaultFirst argument that the title lookup passes.
     */
    private fun getDescIfDescIsEmpty(item: ResourceDetailByPerson, locale: String): String? {
        val desc: String? = if ("simple_chinese" == locale) {
            item.descriptionCn
        } else if ("en" == locale) {
            item.descriptionEn
        } else {
            LanguageUtil.getLangNameFromJson(item.langDescriptionJson)
        }
        return desc
    }

    /**
     * simple_chinese prefers icon and falls back to langLogoJson; every other locale, en included,
     * prefers langLogoJson and falls back to icon.
     */
    private fun getLogoIfLogoIsEmpty(item: ResourceDetailByPerson, locale: String): String? {
        val logoUrl = if ("simple_chinese" == locale) {
            if (item.icon.isNullOrEmpty()) {
                LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
            } else {
                item.icon
            }
        } else {
            val tempLogoUrl = LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
            if (tempLogoUrl.isNullOrEmpty()) {
                item.icon
            } else {
                tempLogoUrl
            }
        }
        return logoUrl
    }

    companion object {
        private const val TAG = "SearchResultsAdapter"
        /**
         * Corner radius handed to ImageOptions for each logo that is loaded.
         */
        private const val radius = 20
    }
}
