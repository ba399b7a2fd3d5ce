/*
 * Converts between dp, sp and pixels using the system display metrics, adding 0.5 before
 * truncating to round to the nearest value; for example, 10 dp at density 2.75 gives 27.5 + 0.5 =
 * 28 px.
 */
package com.huawei.partner360library.util

import android.content.res.Resources

/**
 * dp转像素
 */
fun Int.dp2px() =
        this.let { dpValue ->
            val scale = Resources.getSystem().displayMetrics.density
            (dpValue * scale + 0.5f)
        }.toInt()

/**
 * Plain function form for Java callers; the JVM name dp2pxOf keeps it from clashing with the
 * extension, which compiles to the same static signature.
 */
@JvmName("dp2pxOf")
fun dp2px(dpValue: Int) = dpValue.dp2px()

/**
 * px转成dp
 */
fun Int.px2dp() =
        this.let { pxValue ->
            val scale = Resources.getSystem().displayMetrics.density
            (pxValue / scale + 0.5f)
        }.toInt()

/**
 * sp转像素
 */
fun Int.sp2px() =
        this.let { spValue ->
            val fontScale = Resources.getSystem().displayMetrics.scaledDensity
            (spValue * fontScale + 0.5f)
        }.toInt()
