/*
 * Wraps a progress bar whose spinner drawable and size come from the PartnerLoadingView XML
 * attributes, which are read once at construction.
 */
package com.huawei.partner360library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.huawei.partner360library.R

class PartnerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.partner_loading, this)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.PartnerLoadingView, defStyleAttr, 0,
        )
        val loadingType = ta.getInt(R.styleable.PartnerLoadingView_loadingType, 0)
        val width = ta.getDimension(R.styleable.PartnerLoadingView_loading_width, 0f)
        val height = ta.getDimension(R.styleable.PartnerLoadingView_loading_height, 0f)
        // Type 0, which is also the default when the attribute is absent, uses the video loading
        // drawable, and type 1 uses the plain one. Any other value keeps the drawable from the
        // layout.
        when (loadingType) {
            0 -> {
                progressBar.indeterminateDrawable = resources.getDrawable(R.drawable.partner_video_loading)
            }
            1 -> {
                progressBar.indeterminateDrawable = resources.getDrawable(R.drawable.partner_loading)
            }
        }
        // The size is overridden only when both dimensions are positive, and the pixel values are
        // truncated, so 48.7 becomes 48.
        if (width > 0 && height > 0) {
            val layoutParams = progressBar.layoutParams
            layoutParams.width = width.toInt()
            layoutParams.height = height.toInt()
            progressBar.layoutParams = layoutParams
        }
        // The typed array is recycled only after every attribute has been read from it.
        ta.recycle()
    }
}
