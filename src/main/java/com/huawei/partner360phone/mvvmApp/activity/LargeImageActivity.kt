/*
 * Shows one image full-screen, taken from a LargeImageEvent delivered through the PhX event bus.
 * The observer is bound to this activity as its lifecycle owner. An imageType of 1 loads the image
 * from a path. Any other type uses the event's bitmap. If the chosen source is blank or null, the
 * view is left unchanged.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityLargeImageBinding
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent

/**
 * 大图预览
 */
class LargeImageActivity : BaseActivity<ActivityLargeImageBinding>() {

    override fun layoutResId(): Int {
        return R.layout.activity_large_image
    }

    override fun initData() {
    }

    override fun initView(intent: Intent?) {
        // Nothing is read from the launching intent; the image arrives only through this event.
        PhX.events().on(LargeImageEvent::class.java).observe(this) { event ->
            val imageType = event.data.imageType
            val imagePath = event.data.imagePath
            val imageBitmap = event.data.imageBitmap
            // Type 1 ignores the bitmap, and any other type ignores the path.
            if (imageType == 1) {
                if (!imagePath.isNullOrBlank()) {
                    mBinding.largePhotoView.loadImage(imagePath)
                }
            } else {
                if (imageBitmap != null) {
                    mBinding.largePhotoView.setImageBitmap(imageBitmap)
                }
            }
        }
    }

}
