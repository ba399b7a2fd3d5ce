package com.huawei.partner360library.mvvmbean

/**
 * 异常bean
 *
 */
data class NewErrorBean(
        val data: String?
) : BaseBean()
