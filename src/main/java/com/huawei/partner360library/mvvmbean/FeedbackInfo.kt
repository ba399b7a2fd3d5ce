/*
 * Response bean whose list of feedback records may be null, not only empty.
 */
package com.huawei.partner360library.mvvmbean

data class FeedbackInfo (val data: List<Feedback>?) : BaseBean ()
