/*
 * Loads images into an ImageView through Glide from a bitmap, a local file or a remote URL. Remote
 * URLs go through getGlideUrl, which rewrites the address with CommonUtils.checkToUmagUrl and
 * attaches cookie, csrf-token and User-Agent headers. Every loader attaches an
 * ImageRequestListener and the shared cross-fade transition. The remote loaders also pass the URL
 * and options so that the listener can retry. requestOptions turns ImageOptions into Glide
 * RequestOptions.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 封装 GlideUrl
 */
private fun getGlideUrl(url: String, context: Context): GlideUrl {
    // Header values are read when this function runs, so each GlideUrl carries the cookie and
    // token current at the moment it was built.
    val checkedUrl = CommonUtils.checkToUmagUrl(url)
    return GlideUrl(
        checkedUrl, LazyHeaders.Builder()
            .addHeader("cookie", CookieManager.getCookieWithVariableToken())
            .addHeader("csrf-token", PhxShareUtil.getCsrfToken())
            .addHeader("User-Agent", CommonUtils.getUserAgent(context))
            .build()
    )
}

/**
 * 加载图片 (bitmap)
 */
fun loadBitmapImage(view: ImageView, bitmap: Bitmap?, imageOptions: ImageOptions? = null, listener: OnImageLoadListener? = null) {
    // The bitmap is re-encoded as PNG, which is lossless and ignores the quality of 100, so Glide
    // can load it as bytes; a null bitmap leaves the stream empty.
    val baos = ByteArrayOutputStream()
    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
    view.run {
        Glide.with(context).load(baos.toByteArray())
            .listener(ImageRequestListener(listener))
            .apply(requestOptions(imageOptions))
            .transition(requestTransition())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(view)
    }
}

/**
 * 加载图片 (path)
 */
fun ImageView?.loadImage(url: String?, imageOptions: ImageOptions? = null, listener: OnImageLoadListener? = null) {
    val view = this
    // A null view or URL does nothing; unlike loadLocalImage, a blank URL is still requested.
    if (view == null || url == null) return
    view.run {
        val glideUrl = getGlideUrl(url, context)
        Glide.with(context).load(glideUrl)
            .listener(ImageRequestListener(listener, context, this, glideUrl, imageOptions))
            .apply(requestOptions(imageOptions))
            .transition(requestTransition())
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
    }
}

/**
 * 加载本地图片
 */
fun loadLocalImage(view: ImageView?, url: String?, listener: OnImageLoadListener? = null) {
    // Blank paths are rejected as well as null ones before a File is made.
    if (view == null || url == null || url.isBlank()) return
    view.run {
        val file = File(url)
        Glide.with(context).load(file)
            .listener(ImageRequestListener(listener))
            .transition(requestTransition())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this)
    }
}

/**
 * 加载图片 (原图，不压缩)
 */
fun ImageView?.loadOriginalImage(url: String?, imageOptions: ImageOptions? = null, listener: OnImageLoadListener? = null) {
    val view = this
    if (view == null || url == null) return
    view.run {
        val glideUrl = getGlideUrl(url, context)
        Glide.with(context).load(glideUrl)
            .listener(ImageRequestListener(listener, context, view, glideUrl, imageOptions))
            .apply(requestOptions(imageOptions))
            .transition(requestTransition())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(this)
    }
}

/**
 * 设置Glide配置参数
 */
internal fun requestOptions(imageOptions: ImageOptions?) = RequestOptions().apply {
    imageOptions?.let {
        // Only a positive radius adds RoundedCorners; the default of 0 skips it.
        if (it.cornersRadius > 0) {
            transform(RoundedCorners(it.cornersRadius))
        }
        // A resource id of 0 means unset, so placeholder and error are applied only when they are
        // non-zero.
        if (it.placeholder != 0) {
            placeholder(it.placeholder)
        }
        if (it.error != 0) {
            error(it.error)
        }
        if (it.circleCrop) {
            circleCrop()
        }
    }
}

/**
 * 设置显示动画
 */
internal fun requestTransition(durationMillis: Int = 300): DrawableTransitionOptions {
    // The default is 300 ms; with cross-fade enabled the old drawable fades out while the new one
    // fades in.
    return DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(durationMillis).setCrossFadeEnabled(true).build())
}
