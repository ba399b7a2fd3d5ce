/*
 * Shows a paged two-column grid of collection entries loaded through CollectionViewModel, with an
 * edit mode for selecting and batch-deleting them. Pages are requested in initData and onLoadMore
 * and arrive through the collectionInfo observer. The isCollectionDataAdded flag allows only one
 * page request at a time. The EDIT_COLLECTION broadcast switches edit mode, and the adapter
 * reports selection counts back to update the bottom bar. A successful batch delete removes the
 * sent ids, leaves edit mode and notifies the host activity through OnEditListener. The select-all
 * and remove buttons share one 500 ms debounce timestamp.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CollectionDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentCollectionBinding
import com.huawei.partner360phone.mvvmApp.adapter.CollectionAdapter
import com.huawei.partner360phone.mvvmApp.event.CollectionChangeEvent
import com.huawei.partner360phone.mvvmApp.viewModel.CollectionViewModel

class NewCollectionFragment : BaseFragment<NewFragmentCollectionBinding>() {
    /**
     * Set in onAttach from the host activity, and told when edit mode ends after a successful
     * delete.
     */
    private lateinit var onEditListener: OnEditListener

    interface OnEditListener {
        fun onEditChange(isShow: Boolean)
    }

    private val collectionViewModel: CollectionViewModel by lazy {
        CollectionViewModel()
    }

    private val collectionAdapter: CollectionAdapter by lazy {
        CollectionAdapter(activity)
    }

    /**
     * Passed to every data request. initView replaces it with the saved-state value, which is null
     * when there is no saved state, and the let guards then skip the request.
     */
    private var collectionType: Int? = 10001

    // 当前页码
    private var pageNum = 1

    // 首次加载时根据数据决定是否展示缺省页
    private var isFirstInitData = true

    // 是否还有下一页
    private var hasNextPage = false

    // 当前页码展示是否完成
    private var isCollectionDataAdded = false

    // 是否展示了删除按钮
    private var isRemove = false
    /**
     * Mirrors whether every item is selected, and decides which way the select-all button toggles.
     */
    private var isSelectAll = false
    /**
     * Ids sent in the last batch delete, kept so the success observer removes exactly those items.
     */
    private val collectionRemoveData = mutableListOf<String>()
    /**
     * Favorite id of the last item tapped outside edit mode; it is removed from the grid when a
     * CollectionChangeEvent carries true.
     */
    private var choosePositionId: String? = null
    private fun initCollectionClick() {
        collectionAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<CollectionDetail> {
            override fun onItemClick(view: View, position: Int, entity: CollectionDetail) {
                if (!isRemove) {
                    choosePositionId = entity.favoritesId
                }
            }
        })

        collectionAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Only fetch when another page exists and the previous one has been appended.
                // Example: page 1 is shown and hasNextPage is true, so pageNum becomes 2 and the
                // flag stays false until the observer appends page 2.
                if (hasNextPage && isCollectionDataAdded) {
                    pageNum += 1
                    collectionType?.let {
                        collectionViewModel.getCollectionData(pageNum, it)
                    }
                    isCollectionDataAdded = false
                }
            }
        })
        collectionAdapter.setOnCollectionClickListener(object : CollectionAdapter.OnRemoveCountChangeListener {
            override fun onCountChanged(count: Int) {
                if (count > 0) {
                    mBinding.ivRemoveCollection.background = activity?.getDrawable(R.mipmap.ic_collection_trash_clickable)
                    mBinding.tvRemoveCollection.text = String.format(getString(R.string.remove_collection_count), count)
                    activity?.getColor(R.color.color_F13732)?.let { mBinding.tvRemoveCollection.setTextColor(it) }
                    // When all items are selected, e.g. 4 of 4, the button flips to
                    // cancel-select-all; 3 of 4 shows select-all again.
                    if (count == collectionAdapter.itemCount) {
                        isSelectAll = true
                        mBinding.tvSelectAllCollection.text = getString(R.string.cancel_select_all_collection)
                        mBinding.ivSelectAllCollection.background = activity?.getDrawable(R.mipmap.ic_collection_cancel_select_all)
                    } else {
                        isSelectAll = false
                        mBinding.tvSelectAllCollection.text = getString(R.string.select_all_collection)
                        mBinding.ivSelectAllCollection.background = activity?.getDrawable(R.mipmap.ic_collection_select_all)
                    }
                } else {
                    mBinding.ivRemoveCollection.background = activity?.getDrawable(R.mipmap.ic_collection_trash)
                    mBinding.tvRemoveCollection.text = getString(R.string.remove_collection)
                    activity?.getColor(R.color.color_FAC2C0)?.let { mBinding.tvRemoveCollection.setTextColor(it) }
                }
            }
        })
    }

    private fun initRemoveClick() {
        mBinding.llRemoveCollection.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 如果已经点击过一次，而且时间间隔未达到防连击指定间隔
            val shouldClick = if (lastClickTime != 0L && currentTime - lastClickTime < 500L) {
                // 不可以点击
                false
            } else {
                // 可以点击
                true
            }
            lastClickTime = currentTime
            if (shouldClick) {
                if (collectionAdapter.selectedCount > 0) {
                    // Copy the adapter's selected ids before the request, so the success observer
                    // works on the set that was sent.
                    collectionRemoveData.clear()
                    collectionRemoveData.addAll(collectionAdapter.removeCollection)
                    collectionViewModel.batchDeleteFavouriteRecords(collectionRemoveData)
                }
            }
        }
    }

    private fun initSelectAllClick() {
        mBinding.llSelectAllCollection.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 如果已经点击过一次，而且时间间隔未达到防连击指定间隔
            val shouldClick = if (lastClickTime != 0L && currentTime - lastClickTime < 500L) {
                // 不可以点击
                false
            } else {
                // 可以点击
                true
            }
            lastClickTime = currentTime
            if (shouldClick) {
                // Toggles on the stored flag rather than the adapter's count; the adapter call
                // updates each item's selection.
                if (isSelectAll) {
                    isSelectAll = false
                    mBinding.tvSelectAllCollection.text = getString(R.string.select_all_collection)
                    mBinding.ivSelectAllCollection.background = activity?.getDrawable(R.mipmap.ic_collection_select_all)
                    collectionAdapter.unSelectAll()
                } else {
                    isSelectAll = true
                    mBinding.tvSelectAllCollection.text = getString(R.string.cancel_select_all_collection)
                    mBinding.ivSelectAllCollection.background = activity?.getDrawable(R.mipmap.ic_collection_cancel_select_all)
                    collectionAdapter.selectAll()
                }
            }
        }
    }

    private fun observeCollectionData() {
        collectionViewModel.collectionInfo.observe(this, { collectionBean ->
            val list = collectionBean.list
            // Only the first emission decides between the empty view and the list; later pages do
            // not change it.
            if (isFirstInitData) {
                if (list.isNullOrEmpty()) {
                    showDefaultView(5)
                } else {
                    hideDefaultView()
                }
                isFirstInitData = false
            }

            // Appends only while a request is outstanding, so a re-delivered value is not appended
            // a second time.
            if (!isCollectionDataAdded) {
                hasNextPage = collectionBean.hasNextPage
                collectionAdapter.addData(list)
                isCollectionDataAdded = true
            }
        })

        collectionViewModel.collectionStatus.observe(this, {
            // A false status shows the empty view even if data is already listed.
            if (!it) {
                showDefaultView(5)
            }
        })

        collectionViewModel.batchDeleteFavouriteRecords.observe(this, { isRemoveSuccess ->
            if (isRemoveSuccess) {
                // On success, drop the deleted ids from the grid, clear the selection, leave edit
                // mode, notify the host and hide the edit bar.
                isRemove = false
                collectionRemoveData.forEach { id ->
                    collectionAdapter.removeCollection(id)
                }
                collectionAdapter.unSelectAll()
                collectionAdapter.showRemoveImage(isRemove)
                onEditListener.onEditChange(isRemove)
                if (mBinding.llEditCollection?.visibility != View.GONE) {
                    mBinding.llEditCollection?.visibility = View.GONE
                }
            }
        })
    }

    override fun initData() {
        collectionType?.let { collectionViewModel.getCollectionData(pageNum, it) }
        observeCollectionData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        collectionType = savedInstanceState?.getInt("COLLECTION_TYPE", 10001)

        // 关闭item变化动画
        (mBinding.rvCollection.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (mBinding.rvCollection.itemAnimator as SimpleItemAnimator).changeDuration = 0

        collectionAdapter.let {
            mBinding.rvCollection.apply {
                // 两列网格布局
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                adapter = it
                setHasFixedSize(true)
            }
        }
        initCollectionClick()
        initSelectAllClick()
        initRemoveClick()
        // The event data is cast to Boolean; true removes the item whose id was last stored in
        // choosePositionId.
        PhX.events().on(CollectionChangeEvent::class.java).observe(this, {
            val isFavorite = it.data as Boolean
            if (isFavorite) {
                collectionAdapter.removeCollection(choosePositionId)
            }
        })
    }

    override fun layoutResId() = R.layout.new_fragment_collection

    override fun needRegisterBroadcast() = true

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        if (intent.action == "com.huawei.partner360.EDIT_COLLECTION") {
            // The extra defaults to false, so a broadcast without it leaves edit mode.
            isRemove = intent.getBooleanExtra("COLLECTION_IS_SHOW_REMOVE", false)
            collectionAdapter.showRemoveImage(isRemove)
            if (isRemove) {
                if (mBinding.llEditCollection?.visibility != View.VISIBLE) {
                    mBinding.llEditCollection?.visibility = View.VISIBLE
                }
            } else {
                // Leaving edit mode clears selections so they do not carry into the next edit
                // session.
                collectionAdapter.unSelectAll()
                if (mBinding.llEditCollection?.visibility != View.GONE) {
                    mBinding.llEditCollection?.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OnEditListener.
        onEditListener = activity as OnEditListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The adapter is told of the change before the base class handles it.
        collectionAdapter.setOnConfigurationChange(activity, true)
        super.onConfigurationChanged(newConfig)
    }
}
