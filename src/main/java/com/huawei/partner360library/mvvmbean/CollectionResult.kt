/*
 * A response bean whose payload is a nullable string, and it stays null until assigned.
 */
package com.huawei.partner360library.mvvmbean

data class CollectionResult(
    var data:String? = null
): BaseBean()
