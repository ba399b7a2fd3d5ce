/*
 * One folder holding its resources and nested child folders of the same type, forming a tree that
 * is Serializable as a whole.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class NewFolderListInfo(
    var id: String? = null,
    val nameCN: String? = null,
    val nameEN: String? = null,
    val resource: List<NewResourceListInfo>? = null,
    var childFolderAndResourceVo: List<NewFolderListInfo>? = null,
    var appId: String? = null,
    var folderType: Int = 0,
    val langNameJson: String? = null
):Serializable
