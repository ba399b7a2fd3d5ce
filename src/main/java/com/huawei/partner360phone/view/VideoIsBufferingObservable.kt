/*
 * Reacts to each assignment of the buffering flag: on true it pauses both players, hides the big
 * pause button and shows a loading indicator; on false it does nothing.
 */
package com.huawei.partner360phone.view

import android.view.View
import com.huawei.cbg.phoenix.PhX
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** 视频缓冲状态变化监听 */
internal class VideoIsBufferingObservable(initValue: Boolean, private val playView: VideoPlayView) : ObservableProperty<Boolean>(initValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        PhX.log().d("VideoPlayView", "videoIsBuffering ===> oldValue : $oldValue ; newValue : $newValue")
        if (newValue) {
            playView.mExoPlayer?.pause()
            playView.mDigitalExoPlayer?.pause()
            playView.flVideoBigPause?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // Before the video has first become ready, the listener's loading screen is used;
            // afterwards the view's own spinner, rotated by mRotationAnimation, replaces it.
            if (playView.videoIsReady) { //视频初始加载完毕时，才显示缓冲loading
                playView.listener?.hideLoading()
                playView.ivVideoBufferLoading?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                playView.ivVideoBufferLoading.startAnimation(playView.mRotationAnimation)
            } else {
                playView.listener?.showLoading()
            }
        }
    }
}
