/*
 * Binds featured list rows, each showing its rank, a logo, a name and keywords chosen for the
 * current locale. bindView and onItemClick both read the locale name from LanguageUtil and pass it
 * to three resolvers. The resolvers choose between the item's plain fields and its language JSON
 * in a set order. A click opens the resource through ActivityManager and reports it with the
 * resolved name.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemFeaturedListBinding
import com.huawei.partner360phone.util.ActivityManager

class FeaturedListAdapter : BindingRecyclerViewAdapter<ItemFeaturedListBinding, FeaturedListDetailInfo>() {

    // 获取语言对应的keyword，从json中获取
    private fun getKeywordIfKeywordIsEmpty(
        item: FeaturedListDetailInfo,
        localeStr: String?
    ): List<String>? {
        // "simple_chinese" splits keyword and "en" splits keywordEn on commas, with no trimming,
        // so "a, b" gives "a" and " b". Any other locale reads the JSON. Unlike the name, a
        // missing field here gives null with no fallback.
        var itemKeyword: List<String>? = null
        when (localeStr) {
            "simple_chinese" -> {
                item.keyword?.let {
                    val keywords = it.split(",")
                    itemKeyword = keywords
                }
            }
            "en" -> {
                item.keywordEn?.let {
                    val keywords = it.split(",")
                    itemKeyword = keywords
                }
            }
            else -> {
                itemKeyword = LanguageUtil.getLangKeywordFromJson(item.langKeywordJson)
            }
        }
        return itemKeyword
    }

    // 获取语言对应的logo，从json中获取
    private fun getLogoIfLogoIsEmpty(item: FeaturedListDetailInfo, localeStr: String?): String? {
        // Chinese prefers icon and then the JSON logo; every other locale, English included,
        // prefers the JSON logo and then icon.
        var logo: String? = null
        when (localeStr) {
            "simple_chinese" -> {
                // 语言是中文时，优先显示中文字段
                logo = item.icon
                if (logo.isNullOrEmpty()) {
                    logo = LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
                }
            }
            else -> {
                // 语言是其他语言时，优先获取其他语言对应字段，如果其他语言字段为空，显示中文字段
                logo = LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
                if (logo.isNullOrEmpty()) {
                    logo = item.icon
                }
            }
        }
        return logo
    }

    // 获取语言对应的name，从json中获取
    private fun getNameIfNameIsEmpty(item: FeaturedListDetailInfo, localeStr: String?): String? {
        // Each locale tries three sources in its own order. With locale "en", an empty nameen and
        // nothing found in the JSON, the result is the Chinese name.
        var name: String? = null
        when (localeStr) {
            "simple_chinese" -> {
                // 语言是中文时，优先显示中文字段
                name = item.name
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
                    if (name.isNullOrEmpty()) {
                        name = item.nameen
                    }
                }
            }
            "en" -> {
                // 语言是英文时，优先显示英文字段，语言英文字段为空则从json取语言对应字段，再为空显示中文字段
                name = item.nameen
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
                    if (name.isNullOrEmpty()) {
                        name = item.name
                    }
                }
            }
            else -> {
                // 优先获取其他语言对应字段，如果其他语言字段为空，取英文字段，英文字段为空取中文字段
                name = LanguageUtil.getLangNameFromJson(item.langNameJson, defaultFirst = true)
                if (name.isNullOrEmpty()) {
                    name = item.nameen
                    if (name.isNullOrEmpty()) {
                        name = item.name
                    }
                }
            }
        }
        return name
    }

    override fun layoutResId(): Int {
        return R.layout.item_featured_list
    }

    override fun bindView(binding: ItemFeaturedListBinding, position: Int, item: FeaturedListDetailInfo) {
        // Read on every bind, so rows bound after a locale change use the new language.
        val localeStr = LanguageUtil.getLocaleName()
        // 获取语言对应的logo
        val logo = getLogoIfLogoIsEmpty(item, localeStr)
        // 获取语言对应的name
        val name = getNameIfNameIsEmpty(item, localeStr)
        // 获取语言对应的keyword
        val keyword = getKeywordIfKeywordIsEmpty(item, localeStr)

        // The tag holds the last logo requested for this view, so rebinding with the same logo
        // skips reloading. A null logo sets the default image first and is still passed on to
        // loadImage.
        if (logo != binding.ivFeatured.tag) {
            binding.ivFeatured.apply {
                tag = logo
                if (logo == null) {
                    setImageResource(R.drawable.default_resource)
                }
                loadImage(logo, ImageOptions().apply {
                    cornersRadius = IMAGE_RADIUS
                    placeholder = R.drawable.default_resource
                })
            }
        }

        // Positions start at zero, so the first row shows "1".
        binding.tvFeaturedPosition.text = (position + 1).toString()
        binding.tvFeaturedName.text = name
        binding.tvFeaturedKeyword.text = CommonUtils.getKeyword(keyword)?.trim()
    }

    override fun onItemClick(binding: ItemFeaturedListBinding, position: Int, item: FeaturedListDetailInfo) {
        // 获取语言对应的name
        val name = getNameIfNameIsEmpty(item, LanguageUtil.getLocaleName())

        ActivityManager.openResource(
            item.type, item.resourceId, item.content, item.path, name
        )
        // The name may be null here if every name source was empty.
        NewEventReporter.clickReport(name, item.resourceId)
    }

    companion object {
        /**
         * Corner radius passed to loadImage for the featured logo.
         */
        private const val IMAGE_RADIUS = 7
    }
}
