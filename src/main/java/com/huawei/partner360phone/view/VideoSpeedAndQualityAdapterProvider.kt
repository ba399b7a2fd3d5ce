/*
 * Supplies a new VideoSpeedAndQualityAdapter each time it is invoked, as a no-argument function
 * object.
 */
package com.huawei.partner360phone.view

import com.huawei.partner360phone.mvvmApp.adapter.VideoSpeedAndQualityAdapter

/** 选择速度、语言、码率界面的适配器 */
internal object VideoSpeedAndQualityAdapterProvider : () -> VideoSpeedAndQualityAdapter {
    override fun invoke(): VideoSpeedAndQualityAdapter {
        return VideoSpeedAndQualityAdapter()
    }
}
