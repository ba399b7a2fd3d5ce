package com.huawei.partner360library.mvvm.interf

/**
 * Check version callback
 */
interface OnCheckVersionCallBack {
    /**
     * Only agreement is reported here; the method carries no arguments.
     */
    fun onAgreePrivacy()
}
