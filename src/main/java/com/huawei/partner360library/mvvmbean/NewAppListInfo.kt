package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 *
 * 应用列表 文件夹信息
 * @property appId app的唯一标识
 * @property folder  文件夹的列表
 * @property appItemType 应用的类型
 */
data class NewAppListInfo(
        var appId: String? = null,
        var folder: List<NewFolderListInfo>? = null,
        var appItemType: Int = 0
) : Serializable
