package com.huawei.partner360library.mvvmbean

/**
 * 首页AppTab列表信息Bean
 */
data class NewAppInfo(
        val data: AppTabDetail?
) : BaseBean()
