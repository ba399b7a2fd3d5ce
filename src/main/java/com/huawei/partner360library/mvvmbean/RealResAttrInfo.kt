/*
 * Holds one resource attribute: its template type, title, description, image links and linked
 * resources. isEmpty counts only title, description, image list and resource list, so an attribute
 * with only parentResourceId or templateType set still reports empty. toString builds a log
 * summary that shortens long descriptions and prints only the size of the resource list.
 */
package com.huawei.partner360library.mvvmbean

data class RealResAttrInfo(
    var parentResourceId: String? = null,

    /** 模板类型 */
    var templateType: String? = null,

    /** 属性标题 */
    var attrTitle: String? = null,

    /** 属性描述 */
    var attrDesc: String? = null,

    /** 属性图片链接，为链接列表 */
    var attrImageUrlList: List<String> = arrayListOf(),

    /** 与该属性相关联的资源 ID 及其封面链接 */
    var productResInfoList: MutableList<SimpleResInfo> = arrayListOf()
) {

    /**
     * 判断资源属性是否为空
     * attrTitle、attrDesc、attrImageUrlList、productResInfoList 都为空则返回 true
     */
    fun isEmpty() = attrTitle.isNullOrEmpty() &&
            attrDesc.isNullOrBlank() &&
            attrImageUrlList.isEmpty() &&
            productResInfoList.isEmpty()

    override fun toString(): String {
        var tempDesc = attrDesc
        // The description is shortened only when it has more than 11 characters, and then only its
        // first 10 are kept: a 12-character description prints 10 characters, while an
        // 11-character one prints in full.
        if (attrDesc.isNullOrEmpty().not() && attrDesc?.length.let { it ?: 0 } > 11) {
            tempDesc = attrDesc?.substring(0, 10)
        }
        // The summary prints the full image-link list but only the size of the resource list.
        return "[templateType] $templateType, [attrTitle] $attrTitle, [attrDesc] $tempDesc " +
                "[attrImageUrlList] $attrImageUrlList, " +
                "[productResInfoList size] ${productResInfoList.size}, " +
                "isEmpty:${isEmpty()}"
    }
}
