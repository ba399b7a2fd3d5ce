/*
 * Holds an optional PushMsgList payload, null by default, as a data class extending BaseBean.
 */
package com.huawei.partner360library.mvvmbean

data class MessageVo(val data: PushMsgList? = null) : BaseBean()
