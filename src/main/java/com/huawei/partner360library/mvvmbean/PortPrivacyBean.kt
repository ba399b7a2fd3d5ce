/*
 * Response body whose nullable data holds one PrivacyBean.
 */
package com.huawei.partner360library.mvvmbean

data class PortPrivacyBean(
    val data: PrivacyBean? ,
) : BaseBean()
