/*
 * Category fragment that reports its position as 1.
 */
package com.huawei.partner360phone.mvvmApp.fragment

class NewProgramFragment : NewBaseCategoryFragment() {

    override fun initFragmentPosition(): Int {
        return 1
    }
}
