/*
 * Shows or hides mPlayerDigitalView when its button is tapped, after the shared-timestamp
 * debounce, and swaps the button background between the selected and plain digital icon to match.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

/**
 * 数字画面显示/隐藏点击监听
 */
internal class DigitalClickListener(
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
        lastClickTime = currentTimeMillis
        if (isValidClick) {
            playView.apply {
                if (mDigitalExoPlayer == null) {
                    // apply is inline, so this return leaves onClick: with no digital player the
                    // tap changes nothing.
                    return
                }
                // Only VISIBLE counts as shown; INVISIBLE or GONE both lead to the view being
                // shown.
                if (mPlayerDigitalView.visibility == View.VISIBLE) {
                    mPlayerDigital.setBackgroundResource(R.mipmap.ic_video_digital)
                    mPlayerDigitalView.run {
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                } else {
                    mPlayerDigital.setBackgroundResource(R.mipmap.ic_video_digital_selected)
                    mPlayerDigitalView.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
