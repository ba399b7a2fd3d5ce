/*
 * Turns a list of folders into one flat list of rows for a RecyclerView: each folder gives a title
 * row, its resource cards and a divider row, and each row's itemType is also its view type.
 * setData rebuilds that list; the RecyclerView then asks for view types, builds one of four
 * holders and binds it. Resource cards go through bindView, which picks the logo, name, keyword
 * and description for the current locale and sets a click that opens the resource. A
 * GridLayoutManager gets a span lookup so vertical cards take one span and every other row takes
 * two. onAttachedToRecyclerView must run before a vertical card is bound, because binding reads
 * the RecyclerView it stored.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.NewResourceListInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class FolderAndResourceAdapter(private var mContext: Context?) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Assigned only in onAttachedToRecyclerView. Binding a vertical card before that throws
     * UninitializedPropertyAccessException, since the property is lateinit.
     */
    private lateinit var resourceRecyclerView: RecyclerView
    /**
     * Read once when the adapter is created, so a later language change does not alter how
     * initData picks folder titles.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()
    /**
     * Flat list of rows in display order. Each entry's itemType drives the view type, the span
     * size and the holder used.
     */
    private val mTotalResourceList = ArrayList<NewResourceListInfo>()
    private var mOnConfigureChanged = false

    private fun addDividerLineSource() {
        // A divider row is an empty resource whose only set field is itemType.
        val divideLine = NewResourceListInfo()
        divideLine.itemType = ITEM_LAYOUT_DIVIDER_LINE
        mTotalResourceList.add(divideLine)
    }

    /**
     * 添加文件夹标题
     */
    private fun addTitleSource(title: String?) {
        val resource = NewResourceListInfo()
        resource.itemType = ITEM_LAYOUT_TITLE
        // Only folderTitle is set on a title row. A null title stays null, and onBindViewHolder
        // shows it as empty text.
        resource.folderTitle = title?.trim()
        mTotalResourceList.add(resource)
    }

    /**
     * 复用展示 Holder 的展示UI
     */
    private fun bindView(
        itemView: View,
        ivCover: ImageView,
        mTvDesc: TextView,
        mTvBrowseNumber: TextView?,
        mTvKeyword: TextView,
        data: NewResourceListInfo
    ) {
        // The locale name picks which language fields the four helpers read.
        val langName = LanguageUtil.getLocaleName()
        val logo = getLogoIfLogoIsEmpty(data, langName)
        val name = getNameIfNameIsEmpty(data, langName)
        val keyword = getKeywordIfKeywordIsEmpty(data, langName)
        val desc = getDescIfDescIsEmpty(data, langName)

        // The tag records the logo already loaded, so a recycled view showing the same logo is not
        // reloaded. A null logo shows the placeholder.
        if (logo == null) {
            ivCover.tag = null
            ivCover.setImageResource(R.drawable.default_resource)
        } else if (logo != ivCover.tag) {
            ivCover.tag = logo
            ivCover.loadImage(
                logo, ImageOptions().apply {
                    cornersRadius = IMAGE_RADIUS
                    placeholder = R.drawable.default_resource
                }
            )
        }

        mTvDesc.text = name?.trim()

        // Pad 端额外展示描述
        if (PhoneUtils.isPad()) {
            if (mTvBrowseNumber?.visibility != View.VISIBLE) {
                mTvBrowseNumber?.visibility = View.VISIBLE
            }
            mTvBrowseNumber?.text = desc?.trim()
        }

        val keywords = CommonUtils.getKeyword(keyword)
        mTvKeyword.text = keywords?.trim()
        itemView.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value, so a tap on another view that uses it
            // also counts. It is updated even when a click is dropped. Example: taps at 1000, 1300
            // and 1700 ms open the resource only at 1000; the later taps are each under 500 ms
            // after the tap before them.
            val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
            lastClickTime = currentTimeMillis
            if (!isFastClick) {
                // The name passed here and to the report is the locale-resolved name, not the raw
                // field.
                ActivityManager.openResource(
                    data.type, data.uuId, data.content,
                    data.path, name
                )
                // A null uuId is reported as an empty string.
                NewEventReporter.clickReport(name, data.uuId ?: "")
            }
        }
    }


    /**
     * Picks a field by locale key alone: "simple_chinese" reads descriptionCn, "en" reads
     * descriptionEn, and any other key reads the JSON. An empty result is not replaced from
     * another field.
     */
    private fun getDescIfDescIsEmpty(
        data: NewResourceListInfo,
        langName: String?
    ): String? {
        return when (langName) {
            "simple_chinese" -> data.descriptionCn
            "en" -> data.descriptionEn
            else -> LanguageUtil.getLangNameFromJson(data.langDescriptionJson)
        }
    }

    /**
     * Same locale choice as the description: no fallback when the chosen keyword list is null.
     */
    private fun getKeywordIfKeywordIsEmpty(
        data: NewResourceListInfo,
        langName: String?
    ): List<String>? {
        return when (langName) {
            "simple_chinese" -> data.keyword
            "en" -> data.keywordEn
            else -> LanguageUtil.getLangKeywordFromJson(data.langKeywordJson)
        }
    }

    /**
     * Chinese prefers icon and falls back to the JSON logo, and every other locale does the
     * reverse. Example: an English locale with an empty JSON logo and icon "a.png" returns
     * "a.png". Null only when both are null or empty.
     */
    private fun getLogoIfLogoIsEmpty(
        data: NewResourceListInfo,
        langName: String?
    ): String? {
        return if (langName == "simple_chinese") {
            if (data.icon.isNullOrEmpty()) {
                LanguageUtil.getLangLogoFromJson(data.langLogoJson, true)
            } else {
                data.icon
            }
        } else {
            var logo = LanguageUtil.getLangLogoFromJson(data.langLogoJson, true)
            if (logo.isNullOrEmpty()) {
                logo = data.icon
            }
            logo
        }
    }

    /**
     * Each locale tries three sources in turn. Chinese goes name, JSON, nameen; "en" goes nameen,
     * JSON, name; any other goes JSON, nameen, name. The result is null or empty only if all three
     * are.
     */
    private fun getNameIfNameIsEmpty(
        data: NewResourceListInfo,
        langName: String?
    ): String? {
        return when (langName) {
            "simple_chinese" -> {
                var name = data.name
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(
                        data.langNameJson, defaultFirst = true
                    )
                    if (name.isNullOrEmpty()) {
                        name = data.nameen
                    }
                }
                name
            }
            "en" -> {
                var name = data.nameen
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(
                        data.langNameJson, defaultFirst = true
                    )
                    if (name.isNullOrEmpty()) {
                        name = data.name
                    }
                }
                name
            }
            else -> {
                var name = LanguageUtil.getLangNameFromJson(
                    data.langNameJson, defaultFirst = true
                )
                if (name.isNullOrEmpty()) {
                    name = data.nameen
                    if (name.isNullOrEmpty()) {
                        name = data.name
                    }
                }
                name
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so a row's id changes whenever setData shifts rows.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mTotalResourceList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        resourceRecyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Installed only for a GridLayoutManager. With a span count of 2, vertical cards sit
            // two to a line, while titles, dividers and single horizontal cards fill the width.
            layoutManager.spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 纵向条目占一格，其余条目占两格
                    return if (mTotalResourceList[position].itemType == ITEM_LAYOUT_VERTICAL) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getItemViewType(position: Int): Int {
        // The value comes from initData or from the add helpers, and onCreateViewHolder maps it
        // back to a layout.
        return mTotalResourceList[position].itemType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mTotalResourceList[position]
        if (holder is FolderVerticalViewHolder) {
            // Sizes the cover from the stored RecyclerView, which is why attachment must come
            // first. The vertical card passes null for the description view, so it shows no
            // description even on a pad.
            ScreenAdapterUtil.setResourceIvSize(resourceRecyclerView, holder.mIvCover, holder.mLlResource, true)
            val itemView = holder.itemView
            bindView(
                itemView,
                holder.mIvCover,
                holder.mTvDesc,
                null,
                holder.mTvKeyword,
                data
            )
        } else if (holder is FolderHorizontalViewHolder) {
            val itemView = holder.itemView
            bindView(
                itemView,
                holder.mIvCover, holder.mTvDesc, holder.mTvDescription, holder.mTvKeyword,
                data
            )
        } else if (holder is FolderTitleViewHolder) {
            // The title layout's root view must itself be a TextView, or this cast throws.
            val itemView = holder.itemView as TextView
            itemView.text = data.folderTitle
        } else if (holder is FolderDividerLineViewHolder) {
            val itemView = holder.itemView
            // A recycled divider is made visible again whatever its earlier state.
            if (itemView.visibility != View.VISIBLE) {
                itemView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type that is not horizontal, title or divider, ITEM_LAYOUT_VERTICAL included,
        // gets the vertical card layout.
        return when (viewType) {
            ITEM_LAYOUT_HORIZONTAL -> {
                val view = inflater.inflate(R.layout.item_foler_resource_horizontal, parent, false)
                FolderHorizontalViewHolder(view)
            }
            ITEM_LAYOUT_TITLE -> {
                val view = inflater.inflate(R.layout.item_folder_resource_title, parent, false)
                FolderTitleViewHolder(view)
            }
            ITEM_LAYOUT_DIVIDER_LINE -> {
                val view =
                    inflater.inflate(R.layout.item_folder_resource_divider_line, parent, false)
                FolderDividerLineViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_folder_resource, parent, false)
                FolderVerticalViewHolder(view)
            }
        }
    }

    fun setData(folderList: List<NewFolderListInfo>?) {
        // A null or empty list returns early without clearing, so the old rows remain. setData
        // never calls a notify method, so the caller must refresh the view.
        if (folderList?.size ?: 0 == 0) {
            return
        }
        mTotalResourceList.clear()
        initData(folderList)
    }

    private fun initData(folderList: List<NewFolderListInfo>?) {
        folderList?.forEach { folderInfo ->
            var folderName = if (isSystemChinese) folderInfo.nameCN else folderInfo.nameEN
            if (folderInfo.langNameJson.isNullOrEmpty().not()) {
                // JSON 多语言翻译
                val name = LanguageUtil.getLangNameFromJson(folderInfo.langNameJson)
                if (name != null) {
                    folderName = name
                }
            }

            // 添加 文件夹的名称
            addTitleSource(folderName)

            // 添加该文件下的资源
            val resourceList = folderInfo.resource
            // A folder with one resource shows it as a full-width horizontal card, and two or more
            // become vertical cards. Example: three resources give five rows: title, three cards,
            // divider. itemType is written onto the caller's own resource objects. A folder with
            // no resources still adds a title and a divider.
            if (resourceList != null && resourceList.size > 0) {
                var resource: NewResourceListInfo
                if (resourceList.size == 1) {
                    resource = resourceList[0]
                    resource.itemType = ITEM_LAYOUT_HORIZONTAL
                } else {
                    resourceList.forEach { wrapResource ->
                        resource = wrapResource
                        resource.itemType = ITEM_LAYOUT_VERTICAL
                    }
                }

                mTotalResourceList.addAll(resourceList)
            }

            // 添加分割线
            addDividerLineSource()
        }
    }

    class FolderHorizontalViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val mIvCover = itemView.findViewById<ImageView>(R.id.iv_folder_resource_cover_horizontal)
        val mTvDesc = itemView.findViewById<TextView>(R.id.tv_folder_resource_desc_horizontal)
        val mTvDescription =
            itemView.findViewById<TextView>(R.id.tv_folder_resource_description_horizontal)
        val mTvKeyword = itemView.findViewById<TextView>(R.id.tv_folder_resource_keyword_horizontal)
    }

    class FolderVerticalViewHolder(itemView: View) : ViewHolder(itemView) {
        val mLlResource = itemView.findViewById<LinearLayout>(R.id.ll_folder_resource)
        val mIvCover = itemView.findViewById<ImageView>(R.id.iv_folder_resource_cover)
        val mTvDesc = itemView.findViewById<TextView>(R.id.tv_folder_resource_desc)
        val mTvKeyword = itemView.findViewById<TextView>(R.id.tv_folder_resource_keyword)

    }

    class FolderTitleViewHolder(itemView: View) : ViewHolder(itemView)

    class FolderDividerLineViewHolder(itemView: View) : ViewHolder(itemView)

    class BottomHintViewHolder(itemView: View) : ViewHolder(itemView)

    class WebViewResourceViewHolder(itemView: View) : ViewHolder(itemView) {
        val webViewContainer: FrameLayout =
            itemView.findViewById(R.id.configuration_tool_webView_container)
    }

    /**
     * Only true with a non-null context rebinds every row. False just stores the flag.
     */
    fun setOnConfigureChanged(configureChanged: Boolean) {
        mOnConfigureChanged = configureChanged
        // 配置改变之后立即刷新内容
        if (mContext != null && mOnConfigureChanged) {
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG = "FolderAndResourceAdapter"
        /**
         * These values are both itemType on each row and the RecyclerView view types.
         */
        private const val ITEM_LAYOUT_VERTICAL = 0
        private const val ITEM_LAYOUT_HORIZONTAL = 1
        private const val ITEM_LAYOUT_TITLE = 2
        private const val ITEM_LAYOUT_DIVIDER_LINE = 3
        private const val IMAGE_RADIUS = 20
    }
}
