/*
 * Describes one image entry: optional bitmap and Base64 data, or an upload-button item.
 */
package com.huawei.partner360library.mvvmbean

data class UploadImageBean(
    val bitmapInfo: BitmapInfo?,
    val imgBase64: String?,
    val isUploadButton: Boolean
)
