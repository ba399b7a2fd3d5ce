/*
 * Toggles play and pause from the main control after the shared-timestamp debounce: a playing
 * video is paused, an ended one is rewound and restarted, and anything else is resumed.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * 暂停或播放监听
 */
class PauseOrPlayClickListener(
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
                // Refreshed from the main player before deciding; with no player it reads false,
                // and the tap falls to the ended or resume branch.
                mIsPlaying = mExoPlayer?.isPlaying ?: false
                if (mIsPlaying) {
                    play(false)
                } else if (mIsPlayEnd) {//重播
                    mExoPlayer?.seekTo(0)
                    mExoPlayer?.w(true)
                    mDigitalExoPlayer?.seekTo(0)
                    mDigitalExoPlayer?.w(true)
                    play(true)

                } else {
                    play(true)
                }
            }
        }
    }
}
