/*
 * Category fragment that reports position 2 to NewBaseCategoryFragment.
 */
package com.huawei.partner360phone.mvvmApp.fragment

class NewEcologyFragment : NewBaseCategoryFragment() {
    override fun initFragmentPosition() = 2
}
