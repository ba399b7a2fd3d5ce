package com.huawei.partner360library.mvvmbean

/**
 * 资质证书修改
 */
data class UpdateCertificateInfo(
    val data: List<CertificateInfoData>
) : BaseBean()
