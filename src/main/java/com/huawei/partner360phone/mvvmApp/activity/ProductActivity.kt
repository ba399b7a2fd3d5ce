/*
 * Shows one product image that opens full-screen when tapped. The image path is taken from
 * mProductContent when it is non-blank (in initData and onNewIntent); otherwise it comes from the
 * loaded video detail's path. The same path is used as the share cover and as the image sent to
 * the large-image screen.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.databinding.ActivityProductBinding

/**
 * 产品页面
 */
open class ProductActivity : BaseProductVideoActivity<ActivityProductBinding>() {
    /**
     * Current image path. It is null until set from mProductContent or from the detail path.
     */
    var mImagePath: String? = null


    override fun needHandleAttrsShows(): Boolean {
        return false
    }

    /**
     * 加载视频详情的内容
     */
    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        super.handleVideoDetail(detail)
        // A non-blank mProductContent path set in initData is kept. The detail path is used only
        // when no path is held yet or the content is blank.
        if (mImagePath == null || mProductContent?.isBlank() == true) {
            val path = detail?.path
            mImagePath = path
            if (path != null) {
                mBinding.ivProduct.loadImage(mImagePath)
            }
        }
        // The share cover is set even when mImagePath is still null, for example when the detail
        // or its path is null.
        mShareResourceDialog?.setShareCoverUrl(mImagePath)
        hideLoadingView()
    }


    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        if (mProductContent != null && mProductContent?.isBlank() == false) {
            mImagePath = mProductContent
            mBinding.ivProduct.loadImage(mImagePath)
        }
    }


    /**
     * 初始化事件
     */
    override fun initEvent() {
        super.initEvent()
        mBinding.flPlayContainer.setOnClickListener {
            // 与上次点击间隔不足500毫秒时不响应
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is an imported shared property. Zero lets the first click through.
            // Clicks at 1000 and 1300 ms are 300 ms apart, so the second is ignored. It is updated
            // even for ignored clicks, so rapid tapping keeps pushing the window forward.
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                // The image info is published on the PhX event bus before LargeImageActivity is
                // started.
                PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(1, mImagePath, null)))
                ActivityManager.start(LargeImageActivity::class.java)
            }
        }

    }

    /**
     * 页面布局
     */
    override fun layoutResId(): Int {
        return R.layout.activity_product
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only re-applies a non-blank content path. Otherwise the previous mImagePath stays shown.
        if ((mProductContent != null && mProductContent?.isBlank() == false)) {
            mImagePath = mProductContent
            mBinding.ivProduct.loadImage(mImagePath)
        }
    }

}
