/*
 * Shows product videos in a horizontal RecyclerView that snaps one page at a time, with an "n /
 * total" indicator. handleVideoDetail fills the adapter, sets the share cover from the first item
 * and shows or hides the indicator. The scroll listener updates the indicator, the page listener
 * and the share URL when the last visible page changes. Horizontal swiping and the indicator are
 * enabled only in portrait. The page listener is told of pause, resume, destroy and configuration
 * changes, and the screen is kept on while resumed.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityProductVideoBinding
import com.huawei.partner360phone.mvvmApp.adapter.ProductVideoAdapter
import com.huawei.partner360phone.widget.MyLinearLayoutManager

/**
 * 产品视频
 */
class ProductVideoActivity : BaseProductVideoActivity<ActivityProductVideoBinding>() {
    /**
     * Last reported page index. It starts at 0 to match the initial "1 / count" text.
     */
    private var mLastIndicator = 0
    private var mOnProductVideoPageListener: ProductVideoAdapter.OnProductVideoPageListener? = null

    //用户滚动列表事件
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll state change, such as dragging, settling or idle, so the index
        // comparison keeps repeated states from resending updates.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // With no layout manager the index is null, which differs from any Int, so page 0 is
            // reported.
            val indicator = mLayoutManager?.findLastVisibleItemPosition()
            if (mLastIndicator != indicator) {
                PhX.log().d(TAG, "indicator:$indicator")
                // Moving to page index 1 gives "2 / 2". The total here is the fixed
                // PRODUCT_VIDEO_COUNT, while handleVideoDetail uses the adapter item count.
                mBinding.tvIndicator.text = "${(indicator?:0) + 1} / $PRODUCT_VIDEO_COUNT"
                mLastIndicator = indicator?:0
                mOnProductVideoPageListener?.onProductPageChanged(indicator?:0)
                val coverImage = mProductVideoAdapter?.getCoverImageByPosition(mLastIndicator)
                mShareResourceDialog?.setShareViewUrl(coverImage)
            }
        }
    }
    private var mLayoutManager: MyLinearLayoutManager? = null
    private var mProductVideoAdapter: ProductVideoAdapter? = null


    /**
     * 加载视频详情的内容
     */
    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        super.handleVideoDetail(detail)
        if (detail != null){
            mProductVideoAdapter?.setData(detail)
            val coverImage = mProductVideoAdapter?.getCoverImageByPosition(0)
            mShareResourceDialog?.setShareCoverUrl(coverImage)
            val count = mProductVideoAdapter?.itemCount?: 0
            if (count == 0) {
                // Writes GONE only when the view is not already GONE.
                mBinding.tvIndicator?.visibility?.takeIf { it != View.GONE }?.let {
                    mBinding.tvIndicator.visibility = View.GONE
                }
            } else {
                mBinding.tvIndicator.text = "1 / $count"
                // In landscape the indicator stays hidden even when there are items.
                mBinding.tvIndicator?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            }
        } else {
            mBinding.tvIndicator?.visibility?.takeIf { it != View.GONE }?.let {
                mBinding.tvIndicator.visibility = View.GONE
            }
        }
        hideLoadingView()
    }

    override fun initView(intent: Intent?) {
        super.initView(intent)
        initProductVideo()
    }

    private fun initProductVideo() {
        mBinding.rvProductContent.run {
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if a fling
            // listener is already set. This method runs again from onNewIntent, so the old
            // listener is cleared first.
            onFlingListener = null
            //吸附效果，每次只翻一页
            PagerSnapHelper().attachToRecyclerView(this)
            mLayoutManager = MyLinearLayoutManager(this@ProductVideoActivity,RecyclerView.HORIZONTAL,false)
            mLayoutManager?.setCanScrollHorizontally(mIsPortrait)
            layoutManager = mLayoutManager
            // Each call builds a new layout manager and adapter from the current mProductContent,
            // replacing the previous ones.
            mProductVideoAdapter = ProductVideoAdapter(this@ProductVideoActivity, mProductContent)
            adapter = mProductVideoAdapter
            addOnScrollListener(mScrollListener)
        }
        if (!mIsPortrait) {
            mBinding.tvIndicator?.visibility?.takeIf { it != View.GONE }?.let {
                mBinding.tvIndicator.visibility = View.GONE
            }
        }
        // The view with id tv_peidan, if present, is made visible.
        findViewById<View>(R.id.tv_peidan)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }


    /**
     * 页面布局
     */
    override fun layoutResId(): Int {
        return R.layout.activity_product_video
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // mIvWatermark is filled from the adapter, only when unset, before
        // super.onConfigurationChanged runs.
        if (mIvWatermark == null) {
            mIvWatermark = mProductVideoAdapter?.getWatermarkView()
        }
        super.onConfigurationChanged(newConfig)
        //控制半屏不可以滑动
        mOnProductVideoPageListener?.onConfigureChanged(newConfig, mIsPortrait)
        mLayoutManager?.setCanScrollHorizontally(mIsPortrait)
        mBinding.tvIndicator?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is held only between onResume and onPause.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mOnProductVideoPageListener?.onPause()
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mOnProductVideoPageListener?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is notified before its reference and the other references are cleared.
        mOnProductVideoPageListener?.onDestroy()
        mBinding.rvProductContent.removeOnScrollListener(mScrollListener)
        mProductVideoAdapter = null
        mOnProductVideoPageListener = null
        mLayoutManager = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initProductVideo()
    }

    /**
     * Passing null removes the page listener.
     */
    fun setOnProductVideoPageListener(onProductVideoPageListener: ProductVideoAdapter.OnProductVideoPageListener?) {
        mOnProductVideoPageListener = onProductVideoPageListener
    }

    companion object {
        private const val TAG = "ProductVideoActivity"
        /**
         * Fixed total shown in the indicator text after scrolling.
         */
        private const val PRODUCT_VIDEO_COUNT = 2
    }
}
