/*
 * Wraps a response whose data is a single non-null integer.
 */
package com.huawei.partner360library.mvvmbean

data class NewPortalSwitchUser(
    val data: Int
) : BaseBean()
