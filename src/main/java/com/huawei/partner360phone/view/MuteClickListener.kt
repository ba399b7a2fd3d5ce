/*
 * Handles the mute button after the shared-timestamp debounce, updating both players and then the
 * icon.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 静音点击监听
 */
internal class MuteClickListener(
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
                // Each player gets the negation of its own O() result, with null read as false,
                // independent of the other player.
                mExoPlayer?.I(!(mExoPlayer?.O() ?: false))
                mDigitalExoPlayer?.I(!(mDigitalExoPlayer?.O() ?: false))
                // Read after the change; false when there is no main player.
                setMuteImage(mExoPlayer?.O() ?: false)
            }
        }
    }
}
