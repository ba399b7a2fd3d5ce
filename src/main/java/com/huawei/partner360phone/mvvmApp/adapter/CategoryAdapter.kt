/*
 * Renders the home navigation grid of CategoryDetail items, picking one of two item layouts for
 * the whole list from its size. setData fills the backing list, and RecyclerView then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder. The last of these passes each holder's
 * three views to a shared bindView, which loads the rounded logo, sets the name and installs a
 * click handler. Clicks are debounced through the lastClickTime shared with other adapters. A
 * click either goes to the host's HomeFragmentActionListener or opens CategoryActivity, and is
 * then reported for the first three positions only.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.StringUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.activity.CategoryActivity
import com.huawei.partner360phone.util.ActivityManager

/**
 *
 * 首页导航适配器
 *
 */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list, which setData replaces wholesale. An empty list never clears it.
     */
    private val mCategoryDate: MutableList<CategoryDetail> = mutableListOf()
    /**
     * Set by the host through setHomeFragmentActionListener. It may be null, in which case clicks
     * on the first three items do nothing.
     */
    private var mHomeFragmentActionListener: HomeFragmentActionListener? = null

    private fun bindView(
        categoryView: View,
        categoryImage: ImageView,
        categoryName: TextView,
        position: Int,
        item: CategoryDetail
    ) {
        val imageUrl = if (StringUtils.isEmpty(item.logoUrlCn)) {
            ""
        } else {
            item.logoUrlCn
        }

        categoryImage.run {
            // The tag holds the URL already loaded, so rebinding the same item skips a reload.
            if (imageUrl != null && imageUrl != tag) {
                tag = imageUrl
                val imageOptions = ImageOptions()
                imageOptions.apply {
                    this.cornersRadius = 40
                    this.placeholder = R.drawable.default_resource
                }

                this.loadImage(imageUrl, imageOptions)
            }
        }

        categoryName.run {
            this.text = item.nameCn
        }

        categoryView.run {
            tag = position
            setOnClickListener {
                // 500ms 内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // Uses the same debounce as the banner. Because the timestamp is shared, a tap
                // within 500 ms of a banner tap is ignored too.
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    // Positions 0 to 2 are handled by the host listener; every later position
                    // opens CategoryActivity with the item's id. The position is the one captured
                    // when the item was bound.
                    if (position < 3) {
                        mHomeFragmentActionListener?.onCategoryClick(position)
                    } else {
                        ActivityManager.start(
                            CategoryActivity::class.java,
                            mapOf("PARTNER360_CATEGORY_INFO" to item.id)
                        )
                    }
                    // CATEGORY_NAME_ARRAY has three entries, so getOrNull reports only positions 0
                    // to 2. A tap on position 4, for example, opens the activity without sending a
                    // report.
                    CATEGORY_NAME_ARRAY.getOrNull(position)?.let {
                        NewEventReporter.clickReport(it, "")
                    }
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun setData(list: List<CategoryDetail>, notifyState: Boolean = true) {
        // An empty list is only logged, so the previously shown categories stay on screen.
        if (list.isNotEmpty()) {
            mCategoryDate.clear()
            mCategoryDate.addAll(list)
            // Passing false lets the caller change the data and trigger the refresh itself.
            if (notifyState) {
                notifyDataSetChanged()
            }
        } else {
            PhX.log().i(TAG, "data list is nullOrEmpty")
        }
    }

    fun setHomeFragmentActionListener(mHomeFragmentActionListener: HomeFragmentActionListener?) {
        this.mHomeFragmentActionListener = mHomeFragmentActionListener
    }

    /**
     * 返回数据数量
     */
    override fun getItemCount(): Int {
        return mCategoryDate.size
    }

    /**
     * 获取Item的Id
     */
    override fun getItemId(position: Int): Long {
        // The id is just the position, so it moves with an item whenever the list shifts.
        return position.toLong()
    }

    /**
     * 根据数据数量返回不同的View类型
     */
    override fun getItemViewType(position: Int): Int {
        // The type depends on the total count, not the row, so all rows share one layout. Four
        // categories use the hdpi layout, and five or more use the mdpi layout.
        return if (mCategoryDate.size >= 5) {
            MDPI_VIEW
        } else {
            HDPI_VIEW
        }
    }

    /**
     * 将数据绑定到ItemView
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mCategoryDate[position]

        // Both holder types expose the same three views under matching names, so one bindView
        // serves both.
        when (holder) {
            is MdpiViewHolder -> {
                holder.run {
                    bindView(categoryView, categoryImage, categoryName, position, item)
                }
            }
            is HdpiViewHolder -> {
                holder.run {
                    bindView(categoryView, categoryImage, categoryName, position, item)
                }
            }
        }
    }

    /**
     * 创建ItemView
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MDPI_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_mdpi, parent, false)
                MdpiViewHolder(view)
            }
            HDPI_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_hdpi, parent, false)
                HdpiViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_mdpi, parent, false)
                MdpiViewHolder(view)
            }
        }
    }

    class MdpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryView = itemView.findViewById(R.id.category_mdpiView) as LinearLayout
        val categoryImage = itemView.findViewById(R.id.category_mdpiImage) as ImageView
        val categoryName = itemView.findViewById(R.id.category_mdpiName) as TextView
    }

    class HdpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryView = itemView.findViewById(R.id.category_hdpiView) as LinearLayout
        val categoryImage = itemView.findViewById(R.id.category_hdpiImage) as ImageView
        val categoryName = itemView.findViewById(R.id.category_hdpiName) as TextView
    }

    companion object {
        private val CATEGORY_NAME_ARRAY = arrayOf("行业方案", "网络方案", "产品")
        private const val TAG = "CategoryAdapter"
        private const val MDPI_VIEW = 1
        private const val HDPI_VIEW = 2
    }
}
