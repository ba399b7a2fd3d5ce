/*
 * Adds nothing to NewSafeWebViewActivity; it only gives it a separate activity class.
 */
package com.huawei.partner360phone.mvvmApp.activity

class RealProductActivity : NewSafeWebViewActivity()
