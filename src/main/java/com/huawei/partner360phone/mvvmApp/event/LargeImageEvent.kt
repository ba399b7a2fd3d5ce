/*
 * Wraps image details as a bus event; ImageInfo holds a type that defaults to 1, plus an optional
 * path and an optional bitmap.
 */
package com.huawei.partner360phone.mvvmApp.event

import android.graphics.Bitmap

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent

class LargeImageEvent(imageInfo: LargeImageEvent.ImageInfo?) : PhxBusBaseEvent<LargeImageEvent.ImageInfo>(imageInfo) {

    data class ImageInfo(
        var imageType: Int = 1,
        var imagePath: String? = null,
        var imageBitmap: Bitmap? = null
    )

}
