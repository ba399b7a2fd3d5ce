/*
 * Wraps a list of featured entries as the data payload of a BaseBean response.
 */
package com.huawei.partner360library.mvvmbean

data class FeaturedListInfo (val data: List<FeaturedListDetailInfo>) : BaseBean ()
