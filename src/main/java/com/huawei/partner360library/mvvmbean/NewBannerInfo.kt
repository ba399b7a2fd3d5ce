package com.huawei.partner360library.mvvmbean

/**
 * 轮播广告信息bean
 *
 */
data class NewBannerInfo(
        val data: List<BannerDetail>?
) : BaseBean()
