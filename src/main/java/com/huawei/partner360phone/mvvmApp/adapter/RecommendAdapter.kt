/*
 * Binds RecommendDetail items into ItemRecommendBinding rows through the
 * BindingRecyclerViewAdapter base. Name, logo and keywords follow the current locale name, and the
 * name and logo fall back to fields of other languages. The RecyclerView captured in
 * onAttachedToRecyclerView is used on every bind to size the icon, so the adapter must be attached
 * before binding. A tap reports the click and opens the resource through ActivityManager, using
 * the same localized name the row shows.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RecommendDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemRecommendBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class RecommendAdapter : BindingRecyclerViewAdapter<ItemRecommendBinding, RecommendDetail>() {
    private var mContext: Context? = null
    private var mOnConfigChanged = false
    /**
     * Set only in onAttachedToRecyclerView; reading it in bindView before then throws, because it
     * is lateinit.
     */
    private lateinit var recommendRecyclerView: RecyclerView

    override fun getItemId(position: Int): Long = position.toLong()
    override fun layoutResId(): Int = R.layout.item_recommend
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recommendRecyclerView = recyclerView
    }

    /**
     * Forces a full rebind only when a context is given and the flag is true; otherwise the call
     * just stores the values.
     */
    fun setOnConfigChanged(context: Context?, isChanged: Boolean) {
        mContext = context
        mOnConfigChanged = isChanged
        if (mContext != null && mOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    override fun bindView(binding: ItemRecommendBinding, index: Int, t: RecommendDetail) {
        // change icon size first
        ScreenAdapterUtil.setResourceIvSize(
            recommendRecyclerView,
            binding.recommendIv,
            binding.recommendLayout
        )

        // display local text
        val localeName = LanguageUtil.getLocaleName()
        // The name and logo helpers fall back to another language field when the preferred one is
        // null or empty, so a row can show text or a logo from a language other than the locale.
        val logoPath = getLogoIfLogoIsEmpty(t, localeName)
        val name = getNameIfNameIsEmpty(t, localeName)
        val keyword = getKeywordIfKeywordIsEmpty(t, localeName)

        // The tag caches the loaded path so recycled rows skip reloading the same logo; a null
        // logo clears the image with no placeholder.
        if (logoPath != null && logoPath != binding.recommendIv.tag) {
            binding.recommendIv.tag = logoPath
            val simpleImageOptions = ImageOptions().apply {
                cornersRadius = IMAGE_RADIUS
                placeholder = R.drawable.default_resource
            }
            binding.recommendIv.loadImage(logoPath, simpleImageOptions)
        } else if (logoPath == null) {
            binding.recommendIv.tag = null
            binding.recommendIv.setImageDrawable(null)
        }
        binding.recommendTitle.text = name?.trim()
        binding.recommendKeyword.text =
            CommonUtils.getKeyword(keyword).trim()
    }

    override fun onItemClick(binding: ItemRecommendBinding, index: Int, t: RecommendDetail) {
        super.onItemClick(binding, index, t)
        val name = getNameIfNameIsEmpty(t, LanguageUtil.getLocaleName())
        // Reports a fixed label literal instead of the item name, and an empty id when resourceId
        // is null.
        NewEventReporter.clickReport("内容推荐", t.resourceId ?: "")
        ActivityManager.openResource(
            t.resourceType?.toInt(),
            t.resourceId,
            t.resourceContent,
            t.resourcePath,
            name
        )
    }

    /**
     * Fallback order: simple_chinese takes nameCn, then the JSON name, then nameEn; en takes
     * nameEn, then JSON, then nameCn; any other locale takes JSON, then nameEn, then nameCn.
     * Example: with locale en, an empty nameEn and an empty JSON name, the result is nameCn, which
     * may itself be null.
     */
    private fun getNameIfNameIsEmpty(
        it: RecommendDetail,
        localeName: String?
    ): String? = when (localeName) {
        "simple_chinese" -> it.nameCn.orEmpty().ifEmpty {
            LanguageUtil.getLangNameFromJson(it.langNameJson, defaultFirst = true).orEmpty()
                .ifEmpty { it.nameEn }
        }
        "en" -> it.nameEn.orEmpty().ifEmpty {
            LanguageUtil.getLangNameFromJson(it.langNameJson, defaultFirst = true).orEmpty()
                .ifEmpty { it.nameCn }
        }
        else -> LanguageUtil.getLangNameFromJson(it.langNameJson, defaultFirst = true).orEmpty().ifEmpty {
            it.nameEn.orEmpty().ifEmpty { it.nameCn }
        }
    }

    /**
     * There is no en branch: simple_chinese prefers thumbnailCn and then the JSON logo, while
     * every other locale prefers the JSON logo and then thumbnailCn; the result is null when the
     * last fallback is null.
     */
    private fun getLogoIfLogoIsEmpty(
        it: RecommendDetail,
        localeName: String?
    ): String? = when (localeName) {
        "simple_chinese" -> it.thumbnailCn.orEmpty().ifEmpty {
            LanguageUtil.getLangLogoFromJson(it.langLogoJson, true)
        }
        else -> LanguageUtil.getLangLogoFromJson(it.langLogoJson, true).orEmpty().ifEmpty {
            it.thumbnailCn
        }
    }

    /**
     * Unlike name and logo there is no fallback, so a missing field for the chosen locale gives
     * null, and the comma split keeps surrounding spaces, e.g. "a, b" gives "a" and " b".
     */
    private fun getKeywordIfKeywordIsEmpty(
        it: RecommendDetail,
        localeName: String?
    ): List<String>? = when (localeName) {
        "simple_chinese" -> it.keywordCn?.split(",")
        "en" -> it.keywordEn?.split(",")
        else -> LanguageUtil.getLangKeywordFromJson(it.langKeywordJson)
    }

    companion object {
        /**
         * Corner radius passed to ImageOptions for recommendation icons.
         */
        private const val IMAGE_RADIUS = 20
    }
}
