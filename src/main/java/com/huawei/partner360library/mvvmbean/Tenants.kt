package com.huawei.partner360library.mvvmbean

/*
 * 客户列表信息
 */
data class Tenants(val data: List<TenantInfo>?) : BaseBean()
