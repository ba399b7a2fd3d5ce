/*
 * Controls the quality list in the option panel flChangeSpeedOrQuality, which the speed and
 * language listeners also fill. After the shared-timestamp debounce, a tap closes the panel if it
 * already shows qualities, swaps qualityList in if it shows another list, or opens it with
 * qualityList if it is hidden; isShowQuality ends true in the last two cases and false in the
 * first.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 清晰度点击监听
 */
internal class QualityClickListener(
    private val interval: Long,
    private val playView: VideoPlayView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        var isValidClick = true
        if (lastClickTime != 0L) {
            if (currentTimeMillis - lastClickTime < interval) {
                isValidClick = false
            }
        }
        // Stored even when the tap is rejected: with interval 500, taps at 1000, 1300 and 1700 ms
        // are each measured against the tap just before, so only the first passes.
        lastClickTime = currentTimeMillis
        if (isValidClick) {
            playView.apply {
                var flag = false
                if (flChangeSpeedOrQuality.visibility == View.VISIBLE) {
                    if (isShowQuality) {
                        flChangeSpeedOrQuality.run {
                            flag = false
                            if (visibility != View.GONE) {
                                visibility = View.GONE
                            }
                        }
                    } else {
                        videoSpeedAndQualityAdapter.setData(qualityList)
                        isShowLanguage = false
                        isShowSpeed = false
                        flag = true
                    }
                } else {
                    flag = true
                    flChangeSpeedOrQuality.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    videoSpeedAndQualityAdapter.setData(qualityList)
                    isShowLanguage = false
                    isShowSpeed = false
                }
                isShowQuality = flag
                videoSpeedAndQualityAdapter.setChoosePosition(qualityMessage)
            }
        }

    }
}
