/*
 * Flattens folders and their resources into one list of mixed rows: a title row for each folder
 * that has resources, then that folder's resources, then one bottom-hint row at the end.
 * getItemViewType reads each row's itemType to pick one of three layouts in onCreateViewHolder.
 * onAttachedToRecyclerView sizes rows on a grid so resource rows sit side by side and the other
 * rows span wider. onBindViewHolder fills each row; resource rows load a cover, pick Chinese or
 * English text by system language, and open the resource on click behind a shared debounce.
 * setOnConfigureChanged stores a context and a flag that makes later binds resize covers.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 生态资源专区
 */
class EcologyResourceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds rows of all three kinds in display order; getData hands out this same mutable list, so
     * changes made through it show up without any notify call.
     */
    private val mEcologyResourceList: MutableList<ResourceDetailByFolder> = ArrayList()

    private var mContext: Context? = null
    /**
     * Set only by setOnConfigureChanged and stays true until that is called again with false, so
     * every resource bind until then re-runs the cover sizing.
     */
    private var mOnConfigureChanged = false
    /**
     * Read once when the adapter is built, so a language switch afterwards is not seen by this
     * instance.
     */
    val isSystemChinese = LanguageUtil.isSystemChinese()

    /**
     * 获取数据
     */
    fun getData() = mEcologyResourceList

    override fun getItemViewType(position: Int): Int {
        // Rows with no itemType fall back to the resource layout.
        return mEcologyResourceList[position].itemType ?: ITEM_LAYOUT_VERTICAL
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Only rows whose itemType is exactly ITEM_LAYOUT_VERTICAL take one span; titles, the
            // hint and rows with a null type take two.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type: Int? = mEcologyResourceList[position].itemType
                    return if (type != null && type == ITEM_LAYOUT_VERTICAL) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        // The lookup is installed only for a GridLayoutManager; with any other layout manager,
        // spans play no part.
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resource = mEcologyResourceList[position]
        when (holder) {
            is FolderTitleViewHolder -> {
                val title = holder.itemView as TextView
                title.text = resource.title
            }
            is BottomHintViewHolder -> {
                val bottomHint = holder.itemView
                if (bottomHint.visibility != View.VISIBLE) bottomHint.visibility = View.VISIBLE
            }
            is EcologyResourceViewHolder -> {
                // Uses the context stored by setOnConfigureChanged, which may be null if that call
                // passed null with the flag true.
                if (mOnConfigureChanged) {
                    ScreenAdapterUtil.adapterEcologyResource(mContext, holder.mIvCover)
                }
                // The tag records the icon already requested for this view, so rebinding with the
                // same icon skips reloading. A null icon clears the tag and shows the placeholder.
                if (resource.icon != null && resource.icon != holder.mIvCover.tag) {
                    holder.mIvCover.tag = resource.icon
                    holder.mIvCover.loadImage(resource.icon, ImageOptions().apply {
                        cornersRadius = 20
                        placeholder = R.drawable.default_resource
                    })
                } else if (resource.icon == null) {
                    holder.mIvCover.tag = null
                    holder.mIvCover.setImageResource(R.drawable.default_resource)
                }
                // 系统语言为中文时，取name中文字段；为其他语言时，取nameen英文字段
                holder.mTvDesc.text = if (isSystemChinese) resource.name else resource.nameen
                // 系统语言为中文时，取keyword字段；为其他语言时，取keywordEn字段
                holder.mTvKeyword.text = CommonUtils.getKeyword(if (isSystemChinese) resource.keyword else resource.keywordEn)
                // The listener is replaced on each bind, so it always captures the resource now
                // shown at this position.
                holder.itemView.setOnClickListener {
                    // 500毫秒内的重复点击不响应
                    val currentTime = System.currentTimeMillis()
                    // lastClickTime is a shared top-level property, so the 500 ms window spans
                    // every place that uses it. It is updated even for ignored taps: clicks at
                    // 1000, 1300 and 1700 ms are all dropped after the first, because each gap is
                    // under 500.
                    val isClickValid = lastClickTime == 0L || currentTime - lastClickTime >= 500L
                    lastClickTime = currentTime
                    if (isClickValid) {
                        val name = if (isSystemChinese) resource.name else resource.nameen
                        ActivityManager.openResource(resource.type, resource.uuId, resource.content, resource.path, name)
                        // Reports the Chinese name whatever the language, and an empty id when
                        // uuId is null.
                        NewEventReporter.clickReport(resource.name, resource.uuId ?: "")
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = mEcologyResourceList.size

    /**
     * Ids are positions, so a row's id changes when rows before it are added or removed.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than title or bottom, including ITEM_LAYOUT_VERTICAL, gets the resource
        // layout.
        return when (viewType) {
            ITEM_LAYOUT_TITLE -> {
                val view = inflater.inflate(R.layout.item_folder_resource_title, parent, false)
                FolderTitleViewHolder(view)
            }
            ITEM_LAYOUT_BOTTOM -> {
                val view = inflater.inflate(R.layout.item_bottom_hint, parent, false)
                BottomHintViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.new_item_ecology_resource, parent, false)
                EcologyResourceViewHolder(view)
            }
        }
    }

    fun setData(folderList: List<FolderDetail>?, resourceList: Map<String, List<ResourceDetailByFolder>>?) {
        // A null or empty folder list returns before clearing, so the rows already shown stay in
        // place.
        if (folderList?.size ?: 0 == 0) return
        mEcologyResourceList.clear()
        folderList?.forEach {
            val data = resourceList?.get(it.id)
            // Folders absent from the map or with an empty list get no title row either.
            if (data != null && data.isNotEmpty()) {
                addTitleResource(it)
                data.forEach { resource ->
                    resource.itemType = ITEM_LAYOUT_VERTICAL
                    resource.title = if (isSystemChinese) {
                        it.nameCN
                    } else {
                        it.nameEN
                    }
                }
                mEcologyResourceList.addAll(data)
            }
        }
        // The hint row is appended after all folders, even when no folder added anything.
        addBottomHintResource()
        if (mEcologyResourceList.size > 0) {
            notifyDataSetChanged()
        }
    }

    // 添加底部提示文案
    private fun addBottomHintResource() {
        // A blank row whose only set field is itemType, so that it binds as the hint.
        val bottomHint = ResourceDetailByFolder()
        bottomHint.itemType = ITEM_LAYOUT_BOTTOM
        mEcologyResourceList.add(bottomHint)
    }

    // 添加标题
    private fun addTitleResource(it: FolderDetail) {
        // 系统语言为中文时，取nameCN中文字段；为其他语言时，取nameEN英文字段
        val title = if (isSystemChinese) {
            it.nameCN
        } else {
            it.nameEN
        }
        val folderTitle = ResourceDetailByFolder()
        folderTitle.itemType = ITEM_LAYOUT_TITLE
        // Null when the folder has no name in the chosen language.
        folderTitle.title = title?.trim()
        mEcologyResourceList.add(folderTitle)
    }

    /**
     * 配置变化后刷新数据
     */
    fun setOnConfigureChanged(context: Context?, onConfigureChanged: Boolean) {
        // Context and flag are stored even when context is null, but a refresh happens only when
        // both a context is given and the flag is true.
        mOnConfigureChanged = onConfigureChanged
        mContext = context
        if (context != null) {
            if (onConfigureChanged) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Has no fields; binding casts itemView itself to TextView, so the title layout's root must be
     * a TextView.
     */
    class FolderTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class BottomHintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // 通用视图
    class EcologyResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 获取资源封面
        val mIvCover: ImageView = itemView.findViewById(R.id.iv_ecology_resource)

        // 获取资源名字
        val mTvDesc: TextView = itemView.findViewById(R.id.title_ecology_resource)

        // 获取资源关键字
        val mTvKeyword: TextView = itemView.findViewById(R.id.keywords_ecology_resource)
    }

    /**
     * These values are what setData writes into itemType and what getItemViewType and the span
     * lookup compare against.
     */
    companion object {
        // 通用有封面列表ViewHolder
        private const val ITEM_LAYOUT_VERTICAL = 0

        // 生态资源标题对应的ViewHolder
        private const val ITEM_LAYOUT_TITLE = 1

        // 列表底部提示文案对应的ViewHolder
        private const val ITEM_LAYOUT_BOTTOM = 2
    }
}
