/*
 * Binds the user's favourites list, picking a locale-dependent logo, name and keyword for each row
 * and either opening the item's resource on tap or, in remove mode, toggling its selection. Row
 * selection lives on each CollectionDetail's selectState, while selectedCount mirrors it and is
 * pushed to the OnRemoveCountChangeListener after every change. The getter removeCollection reads
 * those flags back as favourite ids for the caller to delete, and removeCollection(id) then drops
 * matching rows. showRemoveImage switches the mode and setOnConfigurationChange sets the context
 * and rotation flag that bindView reads.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CollectionDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCollectionBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 收藏列表适配器
 */
class CollectionAdapter(context: Context?) : BindingRecyclerViewAdapter<NewItemCollectionBinding, CollectionDetail>() {
    /**
     * 当前是否显示移除操作
     */
    private var isShowRemove = false

    /**
     * Set by setOnConfigurationChange; while true, every bind re-applies ScreenAdapterUtil sizing
     * to the row image.
     */
    private var mOnConfigChanged = false

    /**
     * 标记选中的个数
     */
    var selectedCount = 0
        /**
         * Kept in step by selectAll, unSelectAll and onItemClick; removeCollection(id) does not
         * change it.
         */
        private set

    private val isSystemChinese: Boolean

    private var mContext: Context? = null

    /**
     * 移除收藏选择之后的个数回调监听
     */
    private var onRemoveCountChangeListener: OnRemoveCountChangeListener? = null

    /**
     * 收藏需要移除的item选择状态变更之后的回调监听
     */
    interface OnRemoveCountChangeListener {
        /**
         * 移除的选择个数
         * @param count  选择个数
         */
        fun onCountChanged(count: Int)
    }

    /**
     * Simplified Chinese and English use the plain keyword fields directly; any other locale takes
     * the keyword from langKeywordJson. The result is a comma-separated string that bindView
     * splits.
     */
    private fun getKeywordIfKeywordIsEmpty(dBean: CollectionDetail, localeName: String): String? {
        return if (localeName == "simple_chinese") {
            dBean.keywordCn
        } else if (localeName == "en") {
            dBean.keywordEn
        } else {
            CommonUtils.getKeyword(LanguageUtil.getLangKeywordFromJson(dBean.langKeywordJson))
        }
    }

    /**
     * Chinese prefers thumbnailCn and falls back to the JSON logo; other locales do the reverse.
     * For example, a non-Chinese locale with an empty JSON logo and a thumbnailCn of "a.png"
     * returns "a.png".
     */
    private fun getLogoIfLogoIsEmpty(dBean: CollectionDetail, localeName: String): String? {
        var logo: String? = ""
        if (localeName == "simple_chinese") {
            if (dBean.thumbnailCn == null || dBean.thumbnailCn!!.isEmpty()) {
                logo = LanguageUtil.getLangLogoFromJson(dBean.langLogoJson, true)
            } else {
                logo = dBean.thumbnailCn
            }
        } else {
            logo = LanguageUtil.getLangLogoFromJson(dBean.langLogoJson, true)
            if (logo == null || logo.isEmpty()) {
                logo = dBean.thumbnailCn
            }
        }
        return logo
    }

    /**
     * Each branch tries three sources until one is non-empty: Chinese nameCn, JSON name, nameEn;
     * English nameEn, JSON name, nameCn; others JSON name, nameEn, nameCn.
     */
    private fun getNameIfNameIsEmpty(dBean: CollectionDetail, localeName: String): String? {
        var name: String? = ""
        if (localeName == "simple_chinese") {
            if (dBean.nameCn == null || dBean.nameCn!!.isEmpty()) {
                name = LanguageUtil.getLangNameFromJson(dBean.langNameJson, defaultFirst = true)
                if (name == null || name.isEmpty()) {
                    name = dBean.nameEn
                }
            } else {
                name = dBean.nameCn
            }
        } else if (localeName == "en") {
            if (dBean.nameEn == null || dBean.nameEn!!.isEmpty()) {
                name = LanguageUtil.getLangNameFromJson(dBean.langNameJson, defaultFirst = true)
                if (name == null || name.isEmpty()) {
                    name = dBean.nameCn
                }
            } else {
                name = dBean.nameEn
            }
        } else {
            name = LanguageUtil.getLangNameFromJson(dBean.langNameJson, defaultFirst = true)
            if (name == null || name.isEmpty()) {
                name = dBean.nameEn
                if (name == null || name.isEmpty()) {
                    name = dBean.nameCn
                }
            }
        }
        return name
    }

    /**
     * 获取收藏的移除选择列表
     */
    val removeCollection: List<String>
        get() {
            // Only rows whose selectState is true are collected, and rows with a null favoritesId
            // are skipped. The list is empty when nothing is selected.
            val removeCollectionList: MutableList<String> = ArrayList()
            if (mData!!.size > 0) {
                for (i in mData!!.indices) {
                    if (mData!![i]!!.selectState) {
                        val favoritesId = mData!![i]!!.favoritesId
                        favoritesId?.let { removeCollectionList.add(it) }
                    }
                }
            }
            return removeCollectionList
        }

    override fun layoutResId(): Int {
        return R.layout.new_item_collection
    }

    /**
     * 移除指定 collectionId 对应的收藏项
     */
    fun removeCollection(collectionId: String?) {
        val positions: MutableList<Int> = ArrayList()
        val size = mData!!.size
        // Collects every matching index in ascending order, so duplicate ids are all removed.
        for (index in 0 until size) {
            val bean: CollectionDetail? = mData!!.get(index)
            if (bean!!.favoritesId == collectionId) {
                positions.add(index)
            }
        }
        // Removing from the highest index down keeps the lower indices valid. With matches at 1
        // and 3, index 3 goes first; removing 1 first would shift the second match to 2.
        for (position in positions.asReversed()) {
            mData!!.removeAt(position)
            notifyItemRemoved(position)
        }
        // Rebinds the remaining rows so positions captured in their bindings match the shrunk
        // list.
        notifyItemRangeChanged(0, mData!!.size)
    }

    /**
     * 全部选择
     */
    fun selectAll() {
        for (dBean in mData!!) {
            dBean!!.selectState = true
        }
        // Every row is now selected, so the count equals the list size.
        selectedCount = mData!!.size
        notifyItemRangeChanged(0, mData!!.size)
        if (onRemoveCountChangeListener != null) {
            onRemoveCountChangeListener!!.onCountChanged(selectedCount)
        }
    }

    /**
     * 设置收藏列表中的移除选择监听回调
     */
    fun setOnCollectionClickListener(listener: OnRemoveCountChangeListener) {
        onRemoveCountChangeListener = listener
    }

    /**
     * 设置是否是根据屏幕旋转加载的
     */
    fun setOnConfigurationChange(context: Context?, isOnConfigChanged: Boolean) {
        mContext = context
        mOnConfigChanged = isOnConfigChanged
        // A full refresh only happens when a context is present and the change came from rotation,
        // so bindView can resize images with it.
        if(mContext != null && isOnConfigChanged){
            notifyDataSetChanged()
        }
    }

    /**
     * 展示可移除收藏的区域
     */
    fun showRemoveImage(isShowRemoveIcon: Boolean) {
        isShowRemove = isShowRemoveIcon
        notifyItemRangeChanged(0, mData!!.size)
    }

    /**
     * 全部不选
     */
    fun unSelectAll() {
        for (dBean in mData!!) {
            dBean!!.selectState = false
        }
        selectedCount = 0
        notifyItemRangeChanged(0, mData!!.size)
        if (onRemoveCountChangeListener != null) {
            onRemoveCountChangeListener!!.onCountChanged(selectedCount)
        }
    }

    /**
     * The rotation resizing runs before the image load so the new size applies to this bind.
     */
    override fun bindView(binding: NewItemCollectionBinding, position: Int, item: CollectionDetail) {
        if (mOnConfigChanged) {
            ScreenAdapterUtil.adapterCollection(mContext, binding.ivCollection)
        }
        val localeName = LanguageUtil.getLocaleName()
        val logoUrl = getLogoIfLogoIsEmpty(item, localeName)
        val title = getNameIfNameIsEmpty(item, localeName)
        val keyword = getKeywordIfKeywordIsEmpty(item, localeName)
        // The tag holds the last loaded URL, so rebinding the same item skips reloading it. A null
        // URL clears the tag and shows the default image.
        if (logoUrl == null) {
            binding.ivCollection.tag = null
            binding.ivCollection.setImageResource(R.drawable.default_resource)
        } else if (logoUrl != binding.ivCollection.tag) {
            binding.ivCollection.tag = logoUrl
            binding.ivCollection.loadImage(logoUrl, ImageOptions().apply {
                cornersRadius = radius
                placeholder = R.drawable.default_resource
            })
        }
        // In remove mode the select icon is shown and reflects selectState; otherwise it is
        // hidden.
        if (isShowRemove) {
            if (binding.ivCollectionSelectState != null && binding.ivCollectionSelectState.visibility != View.VISIBLE) {
                binding.ivCollectionSelectState.visibility = View.VISIBLE
            }
            if (item.selectState) {
                binding.ivCollectionSelectState.background = mContext?.getDrawable(R.mipmap.ic_collection_selected)
            } else {
                binding.ivCollectionSelectState.background = mContext?.getDrawable(R.mipmap.ic_collection_unselect)
            }
        } else {
            if (binding.ivCollectionSelectState != null && binding.ivCollectionSelectState.visibility != View.GONE) {
                binding.ivCollectionSelectState.visibility = View.GONE
            }
        }
        binding.tvCollectionTitle.text = title
        // Splits the keyword string on commas before CommonUtils.getKeyword formats it; a null
        // keyword passes null through.
        binding.tvCollectionKeyword.text = CommonUtils.getKeyword(keyword?.split(","))
    }
    /**
     * In remove mode a tap only toggles selection and reports the new count; otherwise it opens
     * the resource and sends a click report.
     */
    override fun onItemClick(binding: NewItemCollectionBinding, position: Int, item: CollectionDetail) {
        super.onItemClick(binding, position, item)
        val nameIfNameIsEmpty = getNameIfNameIsEmpty(item, LanguageUtil.getLocaleName())
        if (isShowRemove) {
            item.selectState = !item.selectState
            if (item.selectState) {
                selectedCount++
            } else {
                // The count is not decremented below zero.
                if (this.selectedCount > 0) {
                    selectedCount--
                }
            }
            notifyItemChanged(position)
            if (onRemoveCountChangeListener != null) {
                onRemoveCountChangeListener!!.onCountChanged(selectedCount)
            }
        } else {
            ActivityManager.openResource(item.resourceType?.toInt(), item.resourceId, item.resourceContent, item.resourcePath,nameIfNameIsEmpty)
            // A null resourceId is reported as an empty string.
            item.resourceId?.let { NewEventReporter.clickReport(nameIfNameIsEmpty, it) } ?:
            NewEventReporter.clickReport(nameIfNameIsEmpty, "")
        }
    }
    companion object{
        /**
         * Corner radius passed to ImageOptions for every row logo.
         */
        private const val radius = 20;
        private const val TAG = "CollectionAdapter"
    }
    /**
     * Runs after the property initializers, so mContext ends up as the constructor argument
     * instead of null.
     */
    init {
        isSystemChinese = LanguageUtil.isSystemChinese()
        mContext = context
    }
}
