/*
 * Response body holding per-person resource details, where the list and each entry may be null.
 */
package com.huawei.partner360library.mvvmbean

data class NewResourceInfoByPerson(
    val data: List<ResourceDetailByPerson?>?
) : BaseBean()
