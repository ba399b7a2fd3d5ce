/*
 * Serializable device description of brand, model prefix and device model, any of which may be
 * null.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class FoldPhoneDetail(val brand: String?, val modelPrefix: String?, val deviceModel: String?) : Serializable
