/*
 * Callbacks reporting whether the user agreed to or refused privacy terms.
 */
package com.huawei.partner360library.mvvm.interf

/**
 * Privacy agreement status
 */
interface OnPrivacyCallback {
    fun onPrivacyAgree()

    fun onPrivacyRefuse()
}
