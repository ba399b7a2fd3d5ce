/*
 * Wraps a single integer in a subtype of BaseBean.
 */
package com.huawei.partner360library.mvvmbean

import androidx.annotation.Keep

@Keep
data class IntReturn(val data: Int): BaseBean()
