/*
 * Immutable folder record with nullable text fields and two integer fields, which can be written
 * with Java serialization.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class FolderDetail(
        val id: String?,
        val nameCN: String?,
        val nameEN: String?,
        val isDefault : Int,
        val order: Int,
        val createdBy : String?
) : Serializable
