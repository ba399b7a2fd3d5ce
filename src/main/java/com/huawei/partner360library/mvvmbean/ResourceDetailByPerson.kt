/*
 * Holds one serializable resource record. Equality and hashing use only name and nameen, so
 * records that differ in id or any other field still count as duplicates in sets, maps and
 * distinct(), and the first one kept wins.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class ResourceDetailByPerson(

        val id: Int,
        val expId: String?,
        val name: String?,
        val nameen: String?,
        val descriptionCn: String?,
        val descriptionEn: String?,
        val suffix: String?,
        val fileid: String?,
        val md5: String?,
        val size: Int,
        val icon: String?,
        val path: String?,
        val tags: String?,
        val content: String?,
        val views: Int,
        val type: Int,
        val userId: String?,
        val ctime: String?,
        val mtime: String?,
        val sortid: Int,
        val ctype: String?,
        val width: Int,
        val height: Int,
        val uuId: String?,
        val keyword: List<String>?,
        val keywordEn: List<String>?,
        val langLogoJson: String?,
        val langNameJson: String?,
        val langDescriptionJson: String?,
        val langKeywordJson: String?
) : Serializable {
    /**
     * 比较相同的是name和nameen
     *
     * @param other Any?
     * @return Boolean
     */
    override fun equals(other: Any?): Boolean {
        // Two records whose name and nameen are both null also compare equal, since null == null
        // is true in Kotlin.
        return other is ResourceDetailByPerson &&
                name == other.name &&
                nameen == other.nameen
    }

    // Hashes the same fields that equals compares
    override fun hashCode(): Int {
        // Null fields contribute 0, so a record with both names null hashes to 0, which keeps it
        // consistent with equals.
        return 31 * (name?.hashCode() ?: 0) + (nameen?.hashCode() ?: 0)
    }
}
