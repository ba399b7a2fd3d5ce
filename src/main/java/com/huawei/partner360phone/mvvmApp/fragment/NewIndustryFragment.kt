/*
 * Category fragment that reports position 0 to its base class.
 */
package com.huawei.partner360phone.mvvmApp.fragment

/**
 * 行业方案fragment
 *
 */
class NewIndustryFragment : NewBaseCategoryFragment() {
    override fun initFragmentPosition() = 0
}
