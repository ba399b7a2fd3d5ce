/*
 * A response bean that adds a nullable CollectionAttribute payload to BaseBean, and the payload is
 * null by default.
 */
package com.huawei.partner360library.mvvmbean

data class CollectionInfo(
    var data:CollectionAttribute? = null
): BaseBean()
