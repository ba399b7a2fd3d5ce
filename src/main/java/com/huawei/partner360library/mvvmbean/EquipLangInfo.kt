/*
 * A response bean whose list of LangInfo must be passed in and cannot be reassigned.
 */
package com.huawei.partner360library.mvvmbean

data class EquipLangInfo(
        val data: List<LangInfo>
) : BaseBean()
