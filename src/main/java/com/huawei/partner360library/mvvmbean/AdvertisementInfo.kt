/*
 * Wraps the advertisement list as a `BaseBean` response; equality and hash use only the `data`
 * list, not anything inherited from `BaseBean`.
 */
package com.huawei.partner360library.mvvmbean

data class AdvertisementInfo(
    val data: MutableList<Advertisement>
) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementInfo) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
