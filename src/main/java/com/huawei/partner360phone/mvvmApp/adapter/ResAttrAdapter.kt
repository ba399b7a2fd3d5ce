/*
 * Shows a scrolling list of attribute sections and picks one of four row layouts for each
 * RealResAttrInfo from its templateType string. The four layouts are a two-column product grid, a
 * solution list built by hand, a list of downloaded files, and a default block with a title, a
 * description and up to three images. setData swaps in the whole list and triggers a full redraw.
 * The click listener is read when product and file holders are created but each time a default
 * holder is bound, so set it before the first layout. Solution rows and image taps share the
 * library's lastClickTime value, so a tap within 500 ms of the last one is ignored.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.util.loadOriginalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import java.io.File

class ResAttrAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * TEXT, TEXT_AND_IMAGE, REAL_PRODUCT and CATEGORY have no case of their own in
         * onCreateViewHolder, so all four get the default ResAttrViewHolder.
         */
        private const val PRODUCT = 0
        private const val TEXT = 1
        private const val TEXT_AND_IMAGE = 2
        private const val REAL_PRODUCT = 3
        private const val CATEGORY = 4
        private const val SOLUTION = 5
        private const val FILE = 6
    }

    /**
     * Stays null until setData is called, and then holds the caller's list itself, not a copy.
     */
    private var mData: List<RealResAttrInfo>? = null
    /**
     * Product and file holders take this value when they are created, so a later change reaches
     * only holders created afterwards. The default holder reads it on every bind.
     */
    private var mOnAttrItemClickListener: OnAttrItemClickListener? = null
    /**
     * Used only to build file holders, which need it to find the download folder and to create
     * their inner adapter.
     */
    private var mContext:Context? = context

    /**
     * Maps each row's templateType to a view type. For example, "brochure" gives FILE (6), and any
     * unknown or null value gives TEXT_AND_IMAGE (2).
     */
    override fun getItemViewType(position: Int): Int {
        // When the list is empty, getItemCount is 0, so this branch only passes the call on to the
        // base class.
        return if (mData.isNullOrEmpty()) {
            super.getItemViewType(position)
        } else {
            when (mData!![position].templateType) {
                "product" -> PRODUCT
                "text" -> TEXT
                "textAndImage" -> TEXT_AND_IMAGE
                "realProduct" -> REAL_PRODUCT
                "category" -> CATEGORY
                "solution" -> SOLUTION
                "brochure" -> FILE
                else -> TEXT_AND_IMAGE
            }
        }
    }

    /**
     * The size is 0 both for a list that was never set and for an empty one.
     */
    override fun getItemCount(): Int = if (mData.isNullOrEmpty()) 0 else mData!!.size

    /**
     * Three view types get special holders, and every other value falls through to the generic
     * attribute layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PRODUCT -> {
                // attachToRoot is false because RecyclerView adds the row view itself, and
                // attaching it here would add it twice.
                val itemProductView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_attr_product, parent, false)
                ResMainProductViewHolder(itemProductView, mOnAttrItemClickListener)
            }

            SOLUTION -> {
                val itemProductView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_solution, parent, false)
                ResAttrSolutionViewHolder(itemProductView)
            }

            FILE -> {
                val itemProductView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_attr_file, parent, false)
                // The holder gets both the context and the listener now, because its inner file
                // adapter is created in the holder's field initialisers.
                ResAttrFileViewHolder(itemProductView, mContext, mOnAttrItemClickListener)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_attr, parent, false)
                ResAttrViewHolder(itemView)
            }
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no data, the holder keeps whatever content it last showed.
        if (mData.isNullOrEmpty() || mData!!.isEmpty()) {
            return
        }
        // Skips a position past the end of the current list instead of indexing out of range.
        if (position >= mData!!.size) {
            return
        }
        val data = mData!![position]


        // Dispatches on the holder's class, not the view type. The final cast holds because
        // onCreateViewHolder's default branch only creates ResAttrViewHolder.
        when(holder) {
            is ResMainProductViewHolder -> {
                holder.bindView(data)
            }
            is ResAttrSolutionViewHolder -> {
                holder.bindView(data)
            }
            is ResAttrFileViewHolder ->{
                holder.bindView(data)
            }
            else -> {
                (holder as ResAttrViewHolder).bindView(data,mOnAttrItemClickListener)
            }
        }
    }

    /**
     * Renders a solution section by inflating one child row per product on every bind, with no
     * inner RecyclerView.
     */
    class ResAttrSolutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val attrTitleTv: TextView = itemView.findViewById(R.id.tv_attr_title)
        private val solutionContent: LinearLayout = itemView.findViewById(R.id.ll_solution)
        private val emptySolution: View = itemView.findViewById(R.id.empty_solution)

        fun bindView(data: RealResAttrInfo) {
            // Recycled holders still hold the previous item's rows, and without this clear the new
            // rows would be added after them.
            solutionContent.removeAllViews()
            val title = data.attrTitle
            // A blank title leaves the text view unchanged.
            if (!title.isNullOrBlank()) {
                attrTitleTv.text = title
            }
            val itemList = data.productResInfoList
            if (itemList.isNotEmpty()) {
                emptySolution?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                // Each row is inflated with a null parent, so the root layout params from XML are
                // dropped. addView below sets the width to match_parent and the height to
                // wrap_content.
                itemList.forEachIndexed { index, itemData ->
                    val itemSolutionProductView =
                        LayoutInflater.from(itemView.context)
                            .inflate(R.layout.item_solution_products, null)
                    val solutionIv: ImageView = itemSolutionProductView.findViewById(R.id.solution_iv)
                    val solutionTv: TextView = itemSolutionProductView.findViewById(R.id.solution_tv)
                    val solutionTv2: TextView = itemSolutionProductView.findViewById(R.id.solution_tv2)
                    // Looked up as nullable so the code still works if the row layout has no
                    // bottom_view.
                    val bottomView:View? = itemSolutionProductView.findViewById(R.id.bottom_view)
                    // Hides the divider under the last row only. For three products, only index 2
                    // loses its bottom view.
                    if (index == itemList.lastIndex && bottomView != null && bottomView.visibility != View.GONE) {
                        bottomView.visibility = View.GONE
                    }
                    val productUrl = itemData.productImageUrl
                    // Each row gets its own options: corner radius 20, and default_resource shown
                    // if the image fails to load.
                    val options = ImageOptions().apply {
                        cornersRadius = 20
                        error = R.drawable.default_resource
                    }
                    solutionIv.loadImage(productUrl, options)
                    val name = itemData.name
                    solutionTv.text = name
                    val keyword = itemData.keyword
                    solutionTv2.text = keyword

                    // Debounce example: with lastClickTime at 1000 and a tap at 1300, the gap is
                    // 300, under 500, so the tap is dropped. lastClickTime still moves to 1300, so
                    // a run of taps each less than 500 ms apart keeps being dropped.
                    itemSolutionProductView.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        // While lastClickTime is 0, the first tap always passes.
                        val isNotClick = lastClickTime != 0L && currentTime - lastClickTime < 500L
                        lastClickTime = currentTime
                        if (isNotClick) {
                            return@setOnClickListener
                        }
                        // The resource type decides where the URL goes. Safe-web pages pass
                        // fileOrWebUrl as the fourth argument, real products pass it as the third,
                        // and every other type passes productImageUrl as the fourth.
                        when (itemData.type) {
                            Constants.RESOURCE_TYPE_SAFEWEB_PAGE -> {
                                ActivityManager.openAttrResource(itemData.type, itemData.resourceId, null, itemData.fileOrWebUrl, itemData.name)
                            }
                            Constants.REAL_PRODUCT_RESOURCE_TYPE ->{
                               ActivityManager.openAttrResource(itemData.type, itemData.resourceId, itemData.fileOrWebUrl, null, itemData.name)
                            }
                            else -> {
                                ActivityManager.openAttrResource(itemData.type, itemData.resourceId, null, itemData.productImageUrl, itemData.name)
                            }
                        }
                    }
                    solutionContent.addView(itemSolutionProductView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
                // The container is shown only after all rows are added, in case an earlier empty
                // item hid it.
                solutionContent?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            } else {
                // An empty product list hides the container and shows the empty-state view
                // instead. The old child rows were already removed at the top of bindView.
                solutionContent?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                emptySolution?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Default layout: an optional title, an optional description, and up to three images, each
     * hidden when its value is missing.
     */
    class ResAttrViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleContainer:LinearLayout = itemView.findViewById(R.id.ll_title_container)
        private val attrTitleTv: TextView = itemView.findViewById(R.id.tv_attr_title)
        private val attrDescTv: TextView = itemView.findViewById(R.id.tv_attr_desc)
        private val firstImageIv: ImageView = itemView.findViewById(R.id.iv_res_attr)
        private val secondImageIv: ImageView = itemView.findViewById(R.id.iv_res_attr2)
        private val thirdImageIv: ImageView = itemView.findViewById(R.id.iv_res_attr3)

        fun bindView(data: RealResAttrInfo, listener: OnAttrItemClickListener?) {
            val attrTitle = data.attrTitle
            // The whole title container is hidden, not just the text view, when the title is null
            // or blank.
            if (attrTitle.isNullOrBlank()) {
                titleContainer?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            } else {
                attrTitleTv.text = attrTitle
                titleContainer?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
            val attrDesc = data.attrDesc
            if (attrDesc.isNullOrBlank()) {
                attrDescTv?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            } else {
                attrDescTv.text = attrDesc
                attrDescTv?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }

            // Only indices 0 to 2 are shown, and any further URLs are ignored. For example, ["a",
            // "", "c"] shows the first image, hides the second because it is blank, and shows the
            // third.
            val imageUrlList = data.attrImageUrlList
            if (imageUrlList.isEmpty()) {
                firstImageIv?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                secondImageIv?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                thirdImageIv?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            } else {
                // A one-item list hides the second and third views here, because the loop below
                // never reaches their indices and they could still show a recycled row's images.
                if (imageUrlList.size < 2 && secondImageIv.visibility != View.GONE) {
                    secondImageIv.visibility = View.GONE
                }
                if (imageUrlList.size < 3 && thirdImageIv.visibility != View.GONE) {
                    thirdImageIv.visibility = View.GONE
                }
                imageUrlList.forEachIndexed { index, imageUrl ->
                    if (index == 0) {
                        if (imageUrl.isNullOrBlank()) {
                            firstImageIv?.let {
                                if (it.visibility != View.GONE) {
                                    it.visibility = View.GONE
                                }
                            }
                        } else {
                            firstImageIv.loadOriginalImage(imageUrl)
                            firstImageIv?.let {
                                if (it.visibility != View.VISIBLE) {
                                    it.visibility = View.VISIBLE
                                }
                            }
                            // Each bind sets a new listener that captures this bind's URL. A blank
                            // URL leaves the old listener in place, but the view is hidden.
                            firstImageIv.setOnClickListener {
                                val currentTime = System.currentTimeMillis()
                                val isNotClick = lastClickTime != 0L && currentTime - lastClickTime < 500L
                                lastClickTime = currentTime
                                if (isNotClick) {
                                    return@setOnClickListener
                                }
                                listener?.onAttrImageClick(it, imageUrl)
                            }
                        }
                    }

                    if (index == 1) {
                        if (imageUrl.isNullOrBlank()) {
                            secondImageIv?.let {
                                if (it.visibility != View.GONE) {
                                    it.visibility = View.GONE
                                }
                            }
                        } else {
                            secondImageIv.loadOriginalImage(imageUrl)
                            secondImageIv?.let {
                                if (it.visibility != View.VISIBLE) {
                                    it.visibility = View.VISIBLE
                                }
                            }
                            secondImageIv.setOnClickListener {
                                val currentTime = System.currentTimeMillis()
                                val isNotClick = lastClickTime != 0L && currentTime - lastClickTime < 500L
                                lastClickTime = currentTime
                                if (isNotClick) {
                                    return@setOnClickListener
                                }
                                listener?.onAttrImageClick(it, imageUrl)
                            }
                        }
                    }

                    if (index == 2) {
                        if (imageUrl.isNullOrBlank()) {
                            thirdImageIv?.let {
                                if (it.visibility != View.GONE) {
                                    it.visibility = View.GONE
                                }
                            }
                        } else {
                            thirdImageIv.loadOriginalImage(imageUrl)
                            thirdImageIv?.let {
                                if (it.visibility != View.VISIBLE) {
                                    it.visibility = View.VISIBLE
                                }
                            }
                            thirdImageIv.setOnClickListener {
                                val currentTime = System.currentTimeMillis()
                                val isNotClick = lastClickTime != 0L && currentTime - lastClickTime < 500L
                                lastClickTime = currentTime
                                if (isNotClick) {
                                    return@setOnClickListener
                                }
                                listener?.onAttrImageClick(it, imageUrl)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Wraps an inner product grid. Its layout manager, adapter and click handling are set once in
     * init, so rebinding only changes the data and visibility.
     */
    class ResMainProductViewHolder(itemView: View, listener: OnAttrItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val productRv: RecyclerView = itemView.findViewById(R.id.rv_attr_product)
        private val attrTitleTv: TextView = itemView.findViewById(R.id.tv_attr_title)
        private val emptyProduct : View = itemView.findViewById(R.id.empty_product)
        private val productAdapter = ResAttrProductAdapter()

        init {
            // Two columns, scrolling vertically, not reversed.
            productRv.layoutManager = GridLayoutManager(productRv.context, 2, RecyclerView.VERTICAL, false)
            productRv.adapter = productAdapter
            // Tells RecyclerView that changes to the adapter's contents don't change the inner
            // list's own size.
            productRv.setHasFixedSize(true)
            productAdapter.setOnAttrProductClickListener(object : ResAttrProductAdapter.OnAttrProductClickListener {
                override fun onAttrProductClick(view: View, data: SimpleResInfo) {
                    // Uses the same URL placement by resource type as the solution rows, so both
                    // sections open a given resource in the same way.
                    when (data.type) {
                        Constants.RESOURCE_TYPE_SAFEWEB_PAGE -> {
                            ActivityManager.openAttrResource(data.type, data.resourceId, null, data.fileOrWebUrl, data.name)
                        }
                        Constants.REAL_PRODUCT_RESOURCE_TYPE ->{
                            ActivityManager.openAttrResource(data.type, data.resourceId, data.fileOrWebUrl, null, data.name)
                        }
                        else -> {
                            ActivityManager.openAttrResource(data.type, data.resourceId, null, data.productImageUrl, data.name)
                        }
                    }

                    // Called after openAttrResource for every resource type, using the listener
                    // captured when the holder was created.
                    listener?.onAttrMainProductClick()
                }
            })
        }

        fun bindView(data: RealResAttrInfo) {
            val attrTitle = data.attrTitle
            if (!attrTitle.isNullOrBlank()) {
                attrTitleTv.text = attrTitle
            }

            val itemList = data.productResInfoList
            if (itemList.isNotEmpty()) {
                // The inner adapter only gets new data when the list is non-empty. An empty list
                // just hides the grid and shows the empty view.
                productAdapter.setData(itemList)
                emptyProduct?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                productRv?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            } else {
                productRv?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                emptyProduct?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * Lists the section's files. It combines the section's product entries with any files already
     * on the device under the parent resource's download folder.
     */
    class ResAttrFileViewHolder(itemView: View, private val mContext: Context?, private val openFileListener: OnAttrItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val attrTitleTv: TextView = itemView.findViewById(R.id.tv_attr_title)
        private val rvAttrFile: RecyclerView = itemView.findViewById(R.id.rv_attr_file)
        private val emptyFile: View = itemView.findViewById(R.id.empty_file)
        /**
         * Created once per holder with the context it was given, so every bind reuses the same
         * inner adapter.
         */
        private val resAttrFileAdapter:ResAttrFileAdapter = ResAttrFileAdapter(mContext)
        init {
            rvAttrFile.layoutManager = LinearLayoutManager(rvAttrFile.context,RecyclerView.VERTICAL,false)
            rvAttrFile.adapter = resAttrFileAdapter
            rvAttrFile.setHasFixedSize(true)
        }
        fun bindView(data: RealResAttrInfo) {
            val attrTitle = data.attrTitle
            if (!attrTitle.isNullOrBlank()) {
                attrTitleTv.text = attrTitle
            }
            // The folder is externalCacheDir/DownloadFile/<parentResourceId>/, with a trailing
            // slash. Each section reads the folder for its own parent resource.
            val filesPath = "${mContext?.externalCacheDir?.absolutePath}/DownloadFile/${data.parentResourceId}/"
            // listFiles returns null when the folder doesn't exist or isn't a directory. That case
            // and an empty folder both skip setFileList below.
            var fileList = File(filesPath).listFiles()
            openFileListener?.let {
                // Set again on each bind, and only when a listener was given when the holder was
                // created.
                resAttrFileAdapter.setOnAttrItemClickListener(it)
            }
            if (!fileList.isNullOrEmpty()) {
                // The local file list is only replaced when the folder has entries, so an empty
                // folder leaves the list from the holder's previous bind.
                resAttrFileAdapter.setFileList(fileList!!.toList())
            }

            val itemList = data.productResInfoList
            if (itemList.isNotEmpty()) {
                // Called after setFileList, so the inner adapter already has the local files when
                // it gets the product entries.
                resAttrFileAdapter.setData(itemList)
                emptyFile?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                rvAttrFile?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            } else {
                rvAttrFile?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                emptyFile?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Replaces the list by reference without copying it. Later changes the caller makes to that
     * list are not announced until setData is called again.
     */
    fun setData(data: List<RealResAttrInfo>?) {
        this.mData = data
        // A null or empty list also notifies. From then on,
        // getItemCount reports 0.
        notifyDataSetChanged()
    }

    /**
     * Set this before the first setData so that the product and file holders created in the first
     * layout get the listener.
     */
    fun setOnAttrItemClickListener(listener: OnAttrItemClickListener) {
        this.mOnAttrItemClickListener = listener
    }

    /**
     * onAttrImageClick fires from the default section's images with that image's URL.
     * onAttrMainProductClick fires after a product-grid tap has already opened the resource.
     */
    interface OnAttrItemClickListener {
        fun onAttrImageClick(view: View, imageUrl: String)

        fun onAttrMainProductClick()
    }
}
