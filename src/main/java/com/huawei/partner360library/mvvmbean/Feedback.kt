/*
 * Holds one feedback record whose fields are all non-null Strings, made Serializable for Java
 * serialization.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class Feedback(val appType: String, val feedbackType: String, val feedbackContent: String, val feedbackImgUrl: String, val feedbackTime: String, val feedbackState: String, val userId: String): Serializable
