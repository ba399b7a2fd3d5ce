/*
 * Shows each BannerDetail as a full-size image in a carousel built on the banner library's
 * BannerAdapter, which calls onCreateHolder to make a bare ImageView and onBindView to fill it.
 * Binding reloads the image only when its URL differs from the one kept in the view's tag. It also
 * sets a click handler that, after a 500 ms debounce on the shared lastClickTime, reports the
 * click and opens the linked resource.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.StringUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.youth.banner.adapter.BannerAdapter

/**
 *
 * 轮播图适配器
 *
 */
class BannerImageAdapter(list: List<BannerDetail>) :
    BannerAdapter<BannerDetail, BannerImageAdapter.BannerViewHolder>(list) {

    override fun onBindView(holder: BannerViewHolder?, data: BannerDetail?, position: Int, size: Int) {
        if (holder != null) {
            // Blank URLs become an empty string, so they compare equal to an earlier blank tag and
            // skip a reload.
            val imageUrl = if (StringUtils.isEmpty(data?.imageUrl)) {
                ""
            } else {
                data?.imageUrl
            }
            // The tag remembers the URL already shown, so rebinding a recycled holder to the same
            // banner does not restart the load.
            if (imageUrl != holder.itemView.tag) {
                holder.itemView.tag = imageUrl
                // The cast holds because onCreateHolder builds each itemView as an ImageView.
                val view = holder.itemView as ImageView
                val imageOptions = ImageOptions()
                imageOptions.placeholder = R.drawable.default_resource
                view.loadImage(imageUrl, imageOptions)
            }

            holder.itemView.setOnClickListener {
                // 500ms 内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is updated even for rejected taps. With taps at 1000, 1300 and
                // 1700 ms, only the first opens, because each later tap comes less than 500 ms
                // after the one before it.
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    data?.run {
                        NewEventReporter.clickReport("banner", id)
                        // The name passed on follows the system language: Chinese uses
                        // assContentNameCn, and any other language uses assContentNameEn.
                        ActivityManager.openResource(
                            resourceType?.toInt(),
                            assContentId,
                            assContent,
                            assContentPath,
                            if (LanguageUtil.isSystemChinese()) assContentNameCn else assContentNameEn
                        )
                    }
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent?.context)
        // -1 is MATCH_PARENT for both width and height, and FIT_XY stretches the image to fill the
        // slot whatever its aspect ratio.
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    class BannerViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)
}
