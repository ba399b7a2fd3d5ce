/*
 * Holds a comment and does not extend BaseBean; by default the text is empty, both lists are empty
 * and the level is zero.
 */
package com.huawei.partner360library.mvvmbean

data class CommentData(
    var userComment: String = "",
    var optionalComment: List<String> = emptyList(),
    var commentLevel: Int = 0,
    var imageComment: List<String> = emptyList()
)
