/*
 * Reacts to the ready flag: on true it starts both players, swaps the cover and spinner for the
 * watermark, records the duration and a per-pixel unit, and installs touch handling; on false it
 * pauses both players.
 */
package com.huawei.partner360phone.view

import android.content.Context
import android.view.View
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.VideoCache
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** 视频就绪状态变化监听 */
internal class VideoIsReadyObservable(initValue: Boolean, private val playView: VideoPlayView, private val context: Context) : ObservableProperty<Boolean>(initValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        PhX.log().d("VideoPlayView", "videoIsReady ===> oldValue : $oldValue ; newValue : $newValue")
        if (newValue) {
            playView.mExoPlayer?.play()
            playView.mDigitalExoPlayer?.play()
            playView.ivHwWatermark?.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            playView.ivVideoCover?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            playView.ivVideoBufferLoading?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            playView.ivVideoBufferLoading.clearAnimation()
            playView.mPlayerPause.setBackgroundResource(R.drawable.play)
            // Needs a non-null main player here; the !! throws if it is missing.
            playView.totalTime = playView.mExoPlayer?.duration!!
            val screenWidth = PhoneUtils.getScreenWidth(playView.mContext)
            // With a 90000 ms video on a 1080-pixel-wide screen, the unit is 90000 / 1080 = 83;
            // when the duration is shorter than the width, the remainder equals the duration
            // itself.
            playView.unitLength = if (playView.totalTime < screenWidth!!) {
                playView.totalTime % screenWidth
            } else {
                playView.totalTime / screenWidth
            }
            // Besides the cache, the stored share value keyed by videoUrl is removed too; the
            // check includes exactly 3000 ms.
            if (playView.totalTime <= 3000L) { //视频时长小于大概3s，删除当前资源的缓存
                VideoCache.releaseCacheWithResourceId(context, playView.resourceId)
                PhxShareUtil.removeShareValue(playView.videoUrl)
            }
            playView.setPlayerTouchListener()
            playView.listener?.hideLoading()
            // A saved position is applied once, to the main player only, and then cleared, so
            // later ready events do not seek again.
            if (playView.videoProgress > 0) {
                playView.mExoPlayer?.seekTo(playView.videoProgress)
                playView.videoProgress = 0L
            }
        } else {
            playView.mExoPlayer?.pause()
            playView.mDigitalExoPlayer?.pause()
        }
    }
}
