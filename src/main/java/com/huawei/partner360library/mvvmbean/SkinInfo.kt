/*
 * Pairs a required app ID with a skin ID as a BaseBean subtype.
 */
package com.huawei.partner360library.mvvmbean

data class SkinInfo(
        val appId:Int,
        val  skinId:Int
) : BaseBean()
