/*
 * Holds a favorite flag and a count and can be serialized; clear() puts both back to their
 * defaults on the same object.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CollectionState(
    var favoritesState: Boolean = false,
    var favoritesSize: Int = 0
): Serializable {
    fun clear(){
        this.favoritesState = false
        this.favoritesSize = 0
    }
}
