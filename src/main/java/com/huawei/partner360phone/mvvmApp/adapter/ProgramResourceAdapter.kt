/*
 * Shows a list of ResourceDetailByPerson items in a RecyclerView, uses one of two row layouts for
 * the whole list, and opens the resource the user taps. setData replaces the backing list and
 * stores the app name that picks the layout. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder passes its views to bindView, which fills in the cover, the localized texts and
 * the divider. setOnConfigureChanged stores a context and a flag that bindView reads to resize the
 * cover through ScreenAdapterUtil, so it has to run before the rebind it triggers. The display
 * language is chosen once, when the adapter is created.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ProgramResourceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that setData clears and refills in place, so positions always match the list
     * that was last passed in.
     */
    private var mResourceDate = mutableListOf<ResourceDetailByPerson>()
    private var appName: String? = null
    private var mContext: Context? = null
    private var mOnConfigureChanged = false
    /**
     * Read once at construction, so a later change of system language only shows up in a new
     * adapter instance.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    companion object {
        private const val SOLUTION_TYPE = 1
        private const val PRODUCTS_TYPE = 2
        private const val TAG = "ProgramResourceAdapter"
        private const val radius = 20
    }

    /**
     * Ids are just positions, so they change when items shift and say nothing about which resource
     * a row holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Position is ignored, so every row gets the same type: the product layout when appName equals
     * the fixed literal, and the solution layout otherwise, including when appName is null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (appName == "产品推荐") PRODUCTS_TYPE else SOLUTION_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resourceData = mResourceDate[position] ?: return
        when (holder) {
            is SolutionViewHolder -> {
                bindView(
                    resourceData,
                    position,
                    holder.resourceImage,
                    holder.resourceTitle,
                    holder.resourceContent,
                    holder.resourceKeyword,
                    holder.resourceView,
                    false
                )
            }
            is ProductViewHolder -> {
                bindView(
                    resourceData,
                    position,
                    holder.resourceImage,
                    holder.resourceTitle,
                    holder.resourceContent,
                    holder.resourceKeyword,
                    holder.resourceView,
                    true
                )
            }
            else -> {}
        }

        holder.itemView.setOnClickListener {
            // ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level property, so a tap elsewhere that writes it also
            // counts, and it is updated even when a tap is ignored; with taps at 1000, 1400 and
            // 1800 ms, the second and third each come 400 ms after the previous write and are
            // dropped.
            val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                // Only items with an id are opened, with the localized name as title; the click is
                // still reported for items without an id, using an empty id.
                if (resourceData.uuId != null) {
                    val name = if (isSystemChinese) resourceData.name else resourceData.nameen
                    ActivityManager.openResource(
                        resourceData.type,
                        resourceData.uuId,
                        resourceData.content,
                        resourceData.path,
                        name
                    )
                }
                NewEventReporter.clickReport(
                    resourceData.name,
                    resourceData.uuId ?: ""
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SOLUTION_TYPE -> {
                val view = inflater.inflate(R.layout.new_item_resource_horizontal, parent, false)
                SolutionViewHolder(view)
            }
            PRODUCTS_TYPE -> {
                val view = inflater.inflate(R.layout.new_item_products, parent, false)
                ProductViewHolder(view)
            }
            else -> {
                // Fallback for unknown types, although getItemViewType only returns the two known
                // ones.
                val view = inflater.inflate(R.layout.new_item_resource_horizontal, parent, false)
                SolutionViewHolder(view)
            }
        }
    }

    /**
     * An empty list keeps the previous items and skips notifying, but appName is still
     * overwritten, so the next rebind may use another layout type; with isNotify false the caller
     * must refresh the view itself.
     */
    fun setData(list: List<ResourceDetailByPerson>, mAppName: String?, isNotify: Boolean = true) {
        appName = mAppName
        if (list.isNotEmpty()) {
            mResourceDate.clear()
            mResourceDate.addAll(list)
            if (isNotify) {
                notifyDataSetChanged()
            }
        } else {
            PhX.log().i("ProgramResourceAdapter", "data list is nullOrEmpty")
        }
    }

    override fun getItemCount(): Int {
        return mResourceDate.size
    }

    fun setOnConfigureChanged(context: Context?, isChanged: Boolean) {
        mContext = context
        mOnConfigureChanged = isChanged
        // The flag is stored even when the context is null, but no rebind happens then, and later
        // binds pass the null context to ScreenAdapterUtil.
        if (mContext == null) return
        if (isChanged) {
            notifyDataSetChanged()
        }
    }

    private fun bindView(
        resourceData: ResourceDetailByPerson,
        position: Int,
        image: ImageView,
        title: TextView,
        content: TextView,
        keyword: TextView,
        line: View,
        isProducts: Boolean,
    ) {
        // The cover is resized only after a configuration change, for the product or solution
        // layout depending on isProducts.
        if (mOnConfigureChanged) {
            ScreenAdapterUtil.adapterProgramResource(mContext, image, isProducts)
        }
        val imagePath = resourceData.icon
        // The tag remembers the path already loaded into this recycled ImageView, so rebinding the
        // same icon skips a reload, while a different path loads a rounded image with the default
        // placeholder.
        if (imagePath != null && image.tag != imagePath) {
            image.tag = imagePath
            val simpleImageOptions = ImageOptions().apply {
                cornersRadius = radius
                placeholder = R.drawable.default_resource
            }
            image.loadImage(imagePath, simpleImageOptions)
        } else if (imagePath == null) {
            // Clearing the tag makes the next non-null path load again instead of matching a stale
            // tag.
            image.tag = null
            image.setImageResource(R.drawable.default_resource)
        }
        title.text =
            if (isSystemChinese) resourceData.name else resourceData.nameen
        content.text =
            if (isSystemChinese) resourceData.descriptionCn else resourceData.descriptionEn
        keyword.text = if (isSystemChinese) {
            CommonUtils.getKeyword(resourceData.keyword)
        } else {
            CommonUtils.getKeyword(resourceData.keywordEn)
        }
        // Hides the divider under the last row only; with 5 items, position 4 gets INVISIBLE,
        // which keeps its space, unlike GONE.
        line.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Holds the views of the solution row, looked up once per inflation so binding does not repeat
     * findViewById.
     */
    class SolutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resourceImage: ImageView = itemView.findViewById(R.id.iv_solution_cover_horizontal)
        val resourceTitle: TextView = itemView.findViewById(R.id.tv_solution_title)
        val resourceContent: TextView = itemView.findViewById(R.id.tv_solution_desc)
        val resourceKeyword: TextView = itemView.findViewById(R.id.tv_solution_keyword)
        val resourceView: View = itemView.findViewById(R.id.view_folder_resource_divider_line_horizontal)
    }

    /**
     * Holds the views of the product row; it looks up the same divider id as the solution holder.
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resourceImage: ImageView = itemView.findViewById(R.id.iv_products_cover_horizontal)
        val resourceTitle: TextView = itemView.findViewById(R.id.tv_products_title_horizontal)
        val resourceContent: TextView = itemView.findViewById(R.id.tv_products_desc_horizontal)
        val resourceKeyword: TextView = itemView.findViewById(R.id.tv_products_keyword_horizontal)
        val resourceView: View = itemView.findViewById(R.id.view_folder_resource_divider_line_horizontal)
    }
}
