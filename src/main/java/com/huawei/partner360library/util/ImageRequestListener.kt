/*
 * A Glide listener that logs failures, forwards outcomes to an OnImageLoadListener and can retry
 * failed remote loads. A retry is posted on a Handler 100 ms after the failure. It runs only when
 * the view, URL and context were all supplied and reloadCount is below MAX_RELOAD_COUNT. A success
 * resets that counter.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.huawei.cbg.phoenix.PhX

class ImageRequestListener(
    val listener: OnImageLoadListener?,
    val context: Context? = null,
    val imageView: ImageView? = null,
    val url: GlideUrl? = null,
    val imageOptions: ImageOptions? = null
) : RequestListener<Drawable> {
    companion object {
        private const val MAX_RELOAD_COUNT = 3
        private const val DELAY_TIME = 100L
    }

    var reloadCount = 0
    /**
     * Handler() binds to the looper of the thread that creates the listener, so retries run on
     * that thread.
     */
    private val mHandler = Handler()
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        PhX.log().e("ImageLoader", "ImageUtil --> Glide Exception : $e")
        e?.causes?.forEach { PhX.log().e("ImageLoader", "ImageUtil --> Glide Exception Caused by: $it") }
        mHandler.postDelayed({
            // A retry needs all three of view, URL and context, so listeners from loadBitmapImage
            // and loadLocalImage only log and forward.
            if (imageView != null && url != null && context != null && reloadCount < MAX_RELOAD_COUNT) {
                reloadCount++
                Glide.with(context).load(url).apply(requestOptions(imageOptions)).transition(requestTransition()).into(imageView)
            }
        }, DELAY_TIME)
        // The caller hears of the failure at once, before any scheduled retry runs.
        listener?.onLoadFailed(e)
        // Returning false lets Glide still hand the failure to the target, so the error drawable
        // can show.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // A success resets the counter so that a later failure gets a fresh retry budget.
        reloadCount = 0
        listener?.onLoadSuccess(resource)
        return false
    }
}
