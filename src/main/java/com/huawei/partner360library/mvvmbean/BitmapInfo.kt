/*
 * Pairs a mutable, nullable Bitmap with its non-null content type string.
 */
package com.huawei.partner360library.mvvmbean

import android.graphics.Bitmap

data class BitmapInfo(
    var bitmap: Bitmap?,
    var contentType:String
)
