/*
 * Groups nullable author and maintainer lists of CaseAuthorDetail entries.
 */
package com.huawei.partner360library.mvvmbean

data class AuthorDetail (
    val authorList: List<CaseAuthorDetail>?,
    val maintainerList: List<CaseAuthorDetail>?
)
