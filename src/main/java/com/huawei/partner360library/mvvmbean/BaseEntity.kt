/*
 * Open base whose overridable tenantId defaults to 0 and account to empty.
 */
package com.huawei.partner360library.mvvmbean

open class BaseEntity {
    /** 租户ID  */
    open var tenantId = 0

    /** 账号  */
    open var account: String = ""
}
