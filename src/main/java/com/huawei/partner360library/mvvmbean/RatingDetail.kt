package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * 查询详细实体类
 */
data class RatingDetail(
    val id: String?,

    //收藏者姓名
    val name: String?,
    //收藏者ID
    val userId: String?,
    //app分类
    val appType: String?,
    val resourceId: String?,

    //评分内容
    val ratingContent: String?,
    //评分星级
    val ratingGrade: Int,
    //评分图片
    val imageUrlsStr: String?,
    val imageUrls: List<String>?,
    //评论标签字符串
    val ratingWrodStr: String?,
    //评论标签对象
    val ratingWrods: List<String>,
    //评论所创建时间
    val createdDate: String?

) : Serializable
