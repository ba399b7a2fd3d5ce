/*
 * Holds one advertisement entry. The hand-written `equals`, `hashCode` and `toString` cover all
 * seven properties, including the mutable `localPath`.
 */
package com.huawei.partner360library.mvvmbean

data class Advertisement(
    val id: Int = 0,
    val advType: Int = 0,
    val duration: Int = 0,
    val playUrl: String? = null,
    val version: String? = null,
    val linkUrl: String? = null,
    var localPath: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertisement) return false

        if (id != other.id) return false
        if (advType != other.advType) return false
        if (duration != other.duration) return false
        if (playUrl != other.playUrl) return false
        if (version != other.version) return false
        if (linkUrl != other.linkUrl) return false
        // `localPath` is a var, so changing it after the object is stored in a hash-based set or
        // map changes its hash, and the object can no longer be found there.
        if (localPath != other.localPath) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier combination; a null string adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + advType.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (playUrl?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (localPath?.hashCode() ?: 0)
        return result
    }

    /**
     * Produces output such as `[id:1],[advType:2],[duration:5],[playUrl:null],...` in declaration
     * order.
     */
    override fun toString(): String {
        return "[id:$id],[advType:$advType],[duration:$duration],[playUrl:$playUrl]," +
                "[version:$version],[linkUrl:$linkUrl],[localPath:$localPath]"
    }
}
