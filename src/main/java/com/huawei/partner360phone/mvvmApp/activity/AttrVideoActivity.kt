/*
 * A VideoActivity subclass that adds nothing and inherits all behaviour.
 */
package com.huawei.partner360phone.mvvmApp.activity

class AttrVideoActivity : VideoActivity()
