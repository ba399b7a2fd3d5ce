/*
 * A Serializable record of certificate metadata whose equality and hash use only strSha256,
 * updateTitleCn and sslExpirationTime.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class CertificateInfoData(
    val id: String,
    val sslCertificateSize: String,
    val strSha256: String,
    val updateTime: String,
    val updateUrl: String,
    val updateTitleCn: String,
    val updateContentCn: String,
    val sslExpirationTime: String
) : Serializable {
    // Equality only considers the certificate hash, title and expiration time
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, since its javaClass is null.
        if (javaClass != other?.javaClass) return false

        // The class check above makes this cast unable to fail.
        other as CertificateInfoData

        if (strSha256 != other.strSha256) return false
        if (updateTitleCn != other.updateTitleCn) return false
        if (sslExpirationTime != other.sslExpirationTime) return false

        return true
    }

    /**
     * Mixes the same three fields as equals with the factor 31, so equal records always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = strSha256.hashCode()
        result = 31 * result + updateTitleCn.hashCode()
        result = 31 * result + sslExpirationTime.hashCode()
        return result
    }

}
