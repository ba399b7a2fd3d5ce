/*
 * Forwards a tap on the full-screen button to playView.listener after the shared-timestamp
 * debounce; a tap within interval ms of the previous recorded tap, on this or any listener sharing
 * lastClickTime, is ignored.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 全屏点击监听
 */
internal class FullPlayerClickListener(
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
            playView.listener?.onFullPlayerClick()
        }
    }
}
