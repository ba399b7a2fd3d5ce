/*
 * Resumes playback when the large pause/play control is tapped, after dropping taps closer than
 * interval ms to the last one recorded in the shared lastClickTime; when playback has ended it
 * first rewinds both players and resets the speed.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.google.android.exoplayer2.PlaybackParameters
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

/**
 * 大暂停|| 播放 监听
 */
internal class BigPauseClickListener(
    private val interval: Long,
    private val playView: VideoPlayView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        var isValidClick = true
        // Zero means no tap has been recorded yet, so the first tap always passes.
        if (lastClickTime != 0L) {
            if (currentTimeMillis - lastClickTime < interval) {
                isValidClick = false
            }
        }
        lastClickTime = currentTimeMillis
        if (isValidClick) {
            playView.apply {
                if (mIsPlayEnd) {
                    mExoPlayer?.seekTo(0)
                    mDigitalExoPlayer?.seekTo(0)
                    // A replay starts at normal speed on both players, and the speed label is
                    // reset to match.
                    mExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                    mDigitalExoPlayer?.setPlaybackParameters(PlaybackParameters(1.0f))
                    mPlayerSpeed.text = mContext.getString(R.string.video_speed)
                    mExoPlayer?.w(true)
                    mDigitalExoPlayer?.w(true)
                }
                play(true)
            }
        }
    }

}
