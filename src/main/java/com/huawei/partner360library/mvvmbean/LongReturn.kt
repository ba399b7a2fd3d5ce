/*
 * Holds a nullable Long payload as a data class extending BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class LongReturn(
        val data: Long?
) : BaseBean()
