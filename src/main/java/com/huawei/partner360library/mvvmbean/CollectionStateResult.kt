/*
 * A response bean carrying a nullable CollectionState, so callers must handle null data.
 */
package com.huawei.partner360library.mvvmbean

data class CollectionStateResult(
    var data : CollectionState? = null
): BaseBean()
