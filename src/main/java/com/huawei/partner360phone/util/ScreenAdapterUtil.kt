/*
 * Resizes views to fit the screen width by sorting the device into one of five width buckets.
 * initDeviceConfig turns the screen's pixel width and density into a dp width and stores it in the
 * shared field sw. Each adapter method then picks dp sizes from the bucket sw falls in, converts
 * them with dp2px and assigns the layout params back to the view. adapterShareDialog and
 * adapterMyShop read sw without recomputing it, so they depend on an earlier initDeviceConfig
 * call. setResourceIvSize and setWatermarkParams ignore sw and size views from the RecyclerView's
 * measured width or from pad and orientation flags.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360phone.databinding.NewActivityFeedbackBinding
import com.huawei.partner360phone.databinding.NewItemSearchResultsBinding
import com.youth.banner.Banner

object ScreenAdapterUtil {
    private const val TAG = "ScreenAdapterUtil"
    /**
     * Baseline density at which one dp equals one pixel, used to turn pixel width into dp.
     */
    private const val DPI_SW_NUMBER = 160
    /**
     * Shared dp width that every when-block switches on, overwritten by each initDeviceConfig
     * call. It starts at 1, so any method run before initialization falls into the smallest
     * bucket.
     */
    private var sw: Int = 1

    fun initDeviceConfig(context: Context?) {
        val screenMetrics: DisplayMetrics? = PhoneUtils.getScreenMetrics(context)
        val screenWidth = PhoneUtils.getScreenWidth(context) ?: 0
        // Integer math, for example 160 * 1080 / 480 = 360, which selects the 1..425 bucket. If
        // the metrics are null the divisor is 1, so sw becomes 160 times the pixel width. If the
        // width is null, sw becomes 0. Either result can fall outside 1..2000, and then no branch
        // in the adapters matches and sizes stay as inflated.
        sw = DPI_SW_NUMBER * screenWidth / (screenMetrics?.densityDpi ?: 1)
        // Only logs the raw metrics and does not affect sw.
        PhX.log()
                .d(
                    TAG,
                    ("screenWidth: ${screenMetrics?.widthPixels}, "
                            + "screenHeight: ${screenMetrics?.heightPixels}, "
                            + "screenDensityDpi: ${screenMetrics?.densityDpi}, "
                            + "screenDensity: ${screenMetrics?.density}")
                )
    }

    fun adapterShareDialog(layout: FrameLayout?) {
        if (layout == null) return
        // The view's params must be MarginLayoutParams, otherwise the cast throws.
        val flp = layout.layoutParams as ViewGroup.MarginLayoutParams
        // Uses whatever sw was last computed elsewhere, because this method does not call
        // initDeviceConfig.
        when (sw) {
            in 1..425 -> flp.topMargin = 44.dp2px()
            in 426..545 -> flp.topMargin = 60.dp2px()
            in 546..660 -> flp.topMargin = 75.dp2px()
            in 661..810 -> flp.topMargin = 88.dp2px()
            in 811..2000 -> flp.topMargin = 110.dp2px()
        }
        // Assigning the params back makes the view request a new layout with the new margin.
        layout.layoutParams = flp
    }

    /**
     * Scales a header container's height, an optional square icon, the logo width and the flag
     * size together for one bucket. It does not recompute sw.
     */
    fun adapterMyShop(
        cl: ConstraintLayout,
        view: ImageView?,
        ivLogo: ImageView,
        ivFlag: ImageView
    ) {
        val constraintLayoutParams = cl.layoutParams
        // The icon may be null, so its params are read and written through safe calls and skipped
        // when absent.
        val lp = view?.layoutParams
        val constraintLayoutParamsLogo = ivLogo.layoutParams
        val constraintLayoutParamsFlag = ivFlag.layoutParams
        when (sw) {
            in 1..425 -> {
                constraintLayoutParams.height = 80.dp2px()
                lp?.height = 16.dp2px()
                lp?.width = 16.dp2px()
                constraintLayoutParamsLogo.width = 216.dp2px()
                constraintLayoutParamsFlag.width = 67.dp2px()
                constraintLayoutParamsFlag.height = 28.dp2px()
            }
            in 426..545 -> {
                constraintLayoutParams.height = 108.dp2px()
                lp?.height = 22.dp2px()
                lp?.width = 22.dp2px()
                constraintLayoutParamsLogo.width = 291.dp2px()
                constraintLayoutParamsFlag.width = 90.dp2px()
                constraintLayoutParamsFlag.height = 37.dp2px()
            }
            in 546..660 -> {
                constraintLayoutParams.height = 136.dp2px()
                lp?.height = 27.dp2px()
                lp?.width = 27.dp2px()
                constraintLayoutParamsLogo.width = 340.dp2px()
                constraintLayoutParamsFlag.width = 114.dp2px()
                constraintLayoutParamsFlag.height = 47.dp2px()
            }
            in 661..810 -> {
                constraintLayoutParams.height = 160.dp2px()
                lp?.height = 32.dp2px()
                lp?.width = 32.dp2px()
                constraintLayoutParamsLogo.width = 432.dp2px()
                constraintLayoutParamsFlag.width = 134.dp2px()
                constraintLayoutParamsFlag.height = 56.dp2px()
            }
            in 811..2000 -> {
                constraintLayoutParams.height = 200.dp2px()
                lp?.height = 40.dp2px()
                lp?.width = 40.dp2px()
                constraintLayoutParamsLogo.width = 540.dp2px()
                constraintLayoutParamsFlag.width = 167.dp2px()
                constraintLayoutParamsFlag.height = 70.dp2px()
            }
        }
        cl.layoutParams = constraintLayoutParams
        // Reassign only when the icon exists, since lp is null otherwise.
        if (view != null) {
            view.layoutParams = lp
        }
        ivLogo.layoutParams = constraintLayoutParamsLogo
        ivFlag.layoutParams = constraintLayoutParamsFlag
    }

    fun adapterFrontBanner(context: Context?, banner: Banner<*, *>) {
        // Recomputes sw first, so this method and the adapters below do not depend on an earlier
        // call.
        initDeviceConfig(context)
        val bannerLayoutParams = banner.layoutParams
        when (sw) {
            in 1..425 -> {
                // With sw = 360 this branch gives a 150dp banner height.
                bannerLayoutParams.height = 150.dp2px()
            }
            in 426..545 -> {
                bannerLayoutParams.height = 203.dp2px()
            }
            in 546..660 -> {
                bannerLayoutParams.height = 255.dp2px()
            }
            in 661..810 -> {
                bannerLayoutParams.height = 300.dp2px()
            }
            in 811..2000 -> {
                bannerLayoutParams.height = 375.dp2px()
            }
        }
        banner.layoutParams = bannerLayoutParams
    }

    fun adapterProgramResource(context: Context?, iv: ImageView, isOneIv: Boolean) {
        initDeviceConfig(context)
        val lp = iv.layoutParams
        // A single image only gets a new height and keeps its laid-out width. Paired images get
        // both sides set, at about 1.7:1 (136x80 up to 340x200).
        if (isOneIv) {
            when (sw) {
                in 1..425 -> {
                    lp.height = 93.dp2px()
                }
                in 426..545 -> {
                    lp.height = 126.dp2px()
                }
                in 546..660 -> {
                    lp.height = 158.dp2px()
                }
                in 661..810 -> {
                    lp.height = 186.dp2px()
                }
                in 811..2000 -> {
                    lp.height = 233.dp2px()
                }
            }
        } else {
            when (sw) {
                in 1..425 -> {
                    lp.width = 136.dp2px()
                    lp.height = 80.dp2px()
                }
                in 426..545 -> {
                    lp.width = 184.dp2px()
                    lp.height = 108.dp2px()
                }
                in 546..660 -> {
                    lp.width = 231.dp2px()
                    lp.height = 136.dp2px()
                }
                in 661..810 -> {
                    lp.width = 272.dp2px()
                    lp.height = 160.dp2px()
                }
                in 811..2000 -> {
                    lp.width = 340.dp2px()
                    lp.height = 200.dp2px()
                }
            }
        }
        iv.layoutParams = lp
    }

    fun adapterFeedback(context: Context?, binding: NewActivityFeedbackBinding) {
        initDeviceConfig(context)
        val etFeedbackDescription = binding.etFeedbackDescription
        // The description field must sit in a LinearLayout, or the cast throws.
        val lp = etFeedbackDescription.layoutParams as LinearLayout.LayoutParams
        when (sw) {
            in 1..425 -> {
                // Applies equal padding on all four sides, and it grows with the bucket like the
                // height.
                etFeedbackDescription.setPadding(15.dp2px())
                lp.height = 138.dp2px()
            }

            in 426..545 -> {
                etFeedbackDescription.setPadding(20.dp2px())
                lp.height = 186.dp2px()
            }

            in 546..660 -> {
                etFeedbackDescription.setPadding(25.dp2px())
                lp.height = 235.dp2px()
            }

            in 661..810 -> {
                etFeedbackDescription.setPadding(30.dp2px())
                lp.height = 276.dp2px()
            }

            in 811..2000 -> {
                etFeedbackDescription.setPadding(38.dp2px())
                lp.height = 345.dp2px()
            }
        }
        etFeedbackDescription.layoutParams = lp
    }

    fun adapterFeedbackUploadImage(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        val lp = iv.layoutParams
        // The upload thumbnail stays square, with width and height always equal within a bucket.
        when (sw) {
            in 1..425 -> {
                lp.height = 52.dp2px()
                lp.width = 52.dp2px()
            }
            in 426..545 -> {
                lp.height = 70.dp2px()
                lp.width = 70.dp2px()
            }
            in 546..660 -> {
                lp.height = 88.dp2px()
                lp.width = 88.dp2px()
            }
            in 661..810 -> {
                lp.height = 104.dp2px()
                lp.width = 104.dp2px()
            }
            in 811..2000 -> {
                lp.height = 130.dp2px()
                lp.width = 130.dp2px()
            }
        }
        iv.layoutParams = lp
    }

    fun adapterCollection(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        val cl = iv.layoutParams

        when (sw) {
            in 1..425 -> {
                // Only the height changes here, so the width still comes from the layout.
                cl.height = 95.dp2px()
            }
            in 426..545 -> {
                cl.height = 128.dp2px()
            }
            in 546..660 -> {
                cl.height = 161.dp2px()
            }
            in 661..810 -> {
                cl.height = 190.dp2px()
            }
            in 811..2000 -> {
                cl.height = 237.dp2px()
            }
        }

        iv.layoutParams = cl
    }

    fun adapterEcologyResource(context: Context?, iv: ImageView) {
        initDeviceConfig(context)
        val cl = iv.layoutParams

        when (sw) {
            in 1..425 -> {
                // Same height-only scaling as adapterCollection, with taller values per bucket.
                cl.height = 125.dp2px()
            }
            in 426..545 -> {
                cl.height = 169.dp2px()
            }
            in 546..660 -> {
                cl.height = 213.dp2px()
            }
            in 661..810 -> {
                cl.height = 250.dp2px()
            }
            in 811..2000 -> {
                cl.height = 313.dp2px()
            }
        }

        iv.layoutParams = cl
    }

    fun adapterSearchResult(
        context: Context?,
        binding: NewItemSearchResultsBinding
    ) {
        initDeviceConfig(context)
        val ivSearchResults = binding.ivSearchResults
        val searchResultsInfoLayout = binding.searchResultsInfoLayout
        val searchResultsContent = binding.searchResultsContent
        val searchResultsLine = binding.searchResultsLine

        // All four views must be direct children of a ConstraintLayout, otherwise these casts
        // throw.
        val clIv = ivSearchResults.layoutParams as ConstraintLayout.LayoutParams
        val clInfoLayout = searchResultsInfoLayout.layoutParams as ConstraintLayout.LayoutParams
        val clContent = searchResultsContent.layoutParams as ConstraintLayout.LayoutParams
        val clLine = searchResultsLine.layoutParams as ConstraintLayout.LayoutParams

        when (sw) {
            in 1..425 -> {
                // The image and the info block get the same height in every bucket so their rows
                // line up.
                clIv.height = 62.dp2px()
                clIv.width = 110.dp2px()
                // setMargins takes left, top, right, bottom, so this only sets a top gap above the
                // image.
                clIv.setMargins(0, 12.dp2px(), 0, 0)
                clInfoLayout.height = 62.dp2px()
                // A left margin separates the info block from the image.
                clInfoLayout.setMargins(12.dp2px(), 0, 0, 0)
                clContent.setMargins(0, 6.dp2px(), 0, 0)
                // The content text shows one line in the smallest bucket, two in the next, and
                // three from 546 up.
                searchResultsContent.maxLines = 1
                clLine.setMargins(0, 12.dp2px(), 0, 0)
            }
            in 426..545 -> {
                clIv.height = 84.dp2px()
                clIv.width = 148.dp2px()
                clIv.setMargins(0, 16.dp2px(), 0, 0)
                clInfoLayout.height = 84.dp2px()
                clInfoLayout.setMargins(16.dp2px(), 0, 0, 0)
                clContent.setMargins(0, 8.dp2px(), 0, 0)
                searchResultsContent.maxLines = 2
                clLine.setMargins(0, 16.dp2px(), 0, 0)
            }
            in 546..660 -> {
                clIv.height = 105.dp2px()
                clIv.width = 187.dp2px()
                clIv.setMargins(0, 20.dp2px(), 0, 0)
                clInfoLayout.height = 105.dp2px()
                clInfoLayout.setMargins(20.dp2px(), 0, 0, 0)
                clContent.setMargins(0, 10.dp2px(), 0, 0)
                searchResultsContent.maxLines = 3
                clLine.setMargins(0, 20.dp2px(), 0, 0)
            }
            in 661..810 -> {
                clIv.height = 124.dp2px()
                clIv.width = 220.dp2px()
                clIv.setMargins(0, 24.dp2px(), 0, 0)
                clInfoLayout.height = 124.dp2px()
                clInfoLayout.setMargins(24.dp2px(), 0, 0, 0)
                clContent.setMargins(0, 12.dp2px(), 0, 0)
                searchResultsContent.maxLines = 3
                clLine.setMargins(0, 24.dp2px(), 0, 0)
            }
            in 811..2000 -> {
                clIv.height = 155.dp2px()
                clIv.width = 275.dp2px()
                clIv.setMargins(0, 30.dp2px(), 0, 0)
                clInfoLayout.height = 155.dp2px()
                clInfoLayout.setMargins(30.dp2px(), 0, 0, 0)
                clContent.setMargins(0, 15.dp2px(), 0, 0)
                searchResultsContent.maxLines = 3
                clLine.setMargins(0, 30.dp2px(), 0, 0)
            }
        }
        ivSearchResults.layoutParams = clIv
        searchResultsInfoLayout.layoutParams = clInfoLayout
        searchResultsContent.layoutParams = clContent
        searchResultsLine.layoutParams = clLine
    }

    fun setResourceIvSize(rv: RecyclerView, iv: ImageView, ll: LinearLayout, flag: Boolean = false) {
        // Deferred with post so the sizing runs after the RecyclerView has been measured. Read
        // earlier, rv.width can still be 0.
        rv.post {
            // 获取到rv的宽度
            val rvWidth = rv.width
            // 计算item的宽度
            val width = (rvWidth - 10.dp2px()) / 2
            // 计算item的高度
            val height = width * 9 / 16
            val lp = iv.layoutParams
            val lpLl = ll.layoutParams
            lp.width = width
            lp.height = height
            // The text container below the image matches its width but keeps its own height.
            lpLl.width = width
            iv.layoutParams = lp
            ll.layoutParams = lpLl
            // Removes only the decoration at index 0, so a repeated call replaces a single earlier
            // decoration instead of stacking a second one.
            if (rv.itemDecorationCount > 0) {
                rv.removeItemDecorationAt(0)
            }
            // 给recyclerView设置分割线
            rv.addItemDecoration(RecyclerViewItemDecoration(rvWidth, width, 2, flag))
        }
    }

    /**
     * 设置水印图标参数
     * @param view  水印图标控件
     * @param isPadLand  横屏
     */
    fun setWatermarkParams(view: ImageView?, isPadLand: Boolean) {
        // A null view is ignored.
        if (view == null) return
        // The watermark's params must be MarginLayoutParams, otherwise the cast throws.
        val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Clears all margins first, so only the top and end margins set below remain.
        lp.setMargins(0, 0, 0, 0)
        // Four size sets: landscape pad, landscape non-pad, portrait pad and portrait non-pad.
        if (isPadLand) {
            if (PhoneUtils.isPad()) {
                lp.width = 170.dp2px()
                lp.height = 40.dp2px()
                // Width and height go through dp2px, but topMargin and marginEnd are set directly
                // in pixels.
                lp.topMargin = 100
                lp.marginEnd = 80
            } else {
                // A non-pad in landscape gets a smaller badge but a larger end margin (240px) than
                // a pad does.
                lp.width = 100.dp2px()
                lp.height = 24.dp2px()
                lp.topMargin = 50
                lp.marginEnd = 240
            }
        } else {
            if (PhoneUtils.isPad()) {
                lp.width = 80.dp2px()
                lp.height = 19.dp2px()
                lp.topMargin = 24
                lp.marginEnd = 20
            } else {
                // The smallest case, a portrait non-pad, at 60x14dp.
                lp.width = 60.dp2px()
                lp.height = 14.dp2px()
                lp.topMargin = 20
                lp.marginEnd = 14
            }
        }
    }
}
