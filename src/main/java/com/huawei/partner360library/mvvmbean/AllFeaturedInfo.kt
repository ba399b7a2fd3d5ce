/*
 * Groups one featured type with its optional list of detail entries. Equality, hash and string
 * form all use both properties.
 */
package com.huawei.partner360library.mvvmbean

data class AllFeaturedInfo(
    var featuredType: Int,
    var featuredListInfo: List<FeaturedListDetailInfo>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllFeaturedInfo) return false

        if (featuredType != other.featuredType) return false
        if (featuredListInfo != other.featuredListInfo) return false

        return true
    }

    /**
     * A null list contributes 0, so type 3 with a null list hashes to 93.
     */
    override fun hashCode(): Int {
        var result = featuredType.hashCode()
        result = 31 * result + (featuredListInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AllFeaturedInfo(featuredType=$featuredType, featuredListInfo=$featuredListInfo)"
    }
}
