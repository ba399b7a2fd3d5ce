/*
 * Callback pair for reporting whether a Glide image load succeeded or failed.
 */
package com.huawei.partner360library.util

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.engine.GlideException

interface OnImageLoadListener {
    fun onLoadSuccess(drawable: Drawable?)

    fun onLoadFailed(e: GlideException?)
}
