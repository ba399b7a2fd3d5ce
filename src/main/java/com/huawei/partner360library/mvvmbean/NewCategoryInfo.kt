package com.huawei.partner360library.mvvmbean

/**
 * 首页列表的分类信息bean
 */
data class NewCategoryInfo(
        val data: List<CategoryDetail>?
) : BaseBean()
