/*
 * Holds one featured-list entry: its identifiers, list type, icon, name, nameen, keywords, content
 * and path, plus optional JSON text for the logo, name and keyword.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Implements Serializable, and every property is a String or Int, so the whole object serializes.
 * Only keyword, keywordEn and the three lang JSON fields are nullable. sortNo is held as a String,
 * so a numeric sort needs a conversion first.
 */
data class FeaturedListDetailInfo(val id: String,
                                  val resourceId: String,
                                  val hotListType: String,
                                  val appType: String,
                                  val sortNo: String,
                                  val icon: String,
                                  val name: String,
                                  val nameen: String,
                                  val keyword: String?,
                                  val keywordEn: String?,
                                  val type: Int,
                                  val content: String,
                                  val path: String,
                                val langLogoJson:String?,
                                  val langNameJson:String?,
                                  val langKeywordJson:String?): Serializable
