/*
 * Wraps a response whose data is a nullable list of fold-phone details.
 */
package com.huawei.partner360library.mvvmbean

data class NewFoldPhoneInfo(
    val data: List<FoldPhoneDetail>?
) : BaseBean()
