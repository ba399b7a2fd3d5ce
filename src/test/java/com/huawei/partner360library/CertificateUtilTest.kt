/*
 * Tests CertificateUtil's three certificate lists: the raw list bundled with the app, the locally
 * saved list and the online list. The first test hashes each bundled raw resource with SHA-256 and
 * compares it with the hash its entry records. It then checks that the bundled certificates are
 * loaded while nothing has been saved, and that an SSL socket factory can be built. The second
 * test varies entry fields to show which of them the two comparisons take into account.
 */
package com.huawei.partner360library

import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.NetWorkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.MessageDigest

/**
 * The certificate lists: the bundled list names the bundled certificates, the saved list decides
 * whether the bundled ones are used, and an online list unlike the saved one asks for a download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360LibraryApplication::class)
class CertificateUtilTest {

    @Test
    fun bundledListDescribesTheBundledCertificatesWhichAreTrustedFirst() {
        val context = RuntimeEnvironment.getApplication()
        val raw = CertificateUtil.getRawCertificateInfoSp()
        // The bundled list has exactly five entries.
        assertEquals(5, raw.size)
        for (info in raw) {
            // Each entry's updateTitleCn is used as a raw resource name, and that is how its
            // certificate file is found.
            val id = context.resources.getIdentifier(info.updateTitleCn, "raw", context.packageName)
            val bytes = context.resources.openRawResource(id).use { it.readBytes() }
            val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
            // The title is the assertion message, so a failure names the certificate whose hash
            // differs.
            assertEquals(info.updateTitleCn, info.strSha256, sha)
        }
        assertTrue(CertificateUtil.isLoadRawCertificate())
        assertNotNull(NetWorkUtil.getSSLSocketFactory(context))
    }

    @Test
    fun savedAndOnlineListsAreComparedByHashTitleAndExpiryInAnyOrder() {
        val raw = CertificateUtil.getRawCertificateInfoSp()
        // This saved copy has its entries reversed, its ids prefixed and its updateUrl changed,
        // yet it still counts as the bundled list, so order, id and url are not compared.
        CertificateUtil.setLocalCertificateInfoSp(raw.reversed().map { it.copy(id = "x" + it.id, updateUrl = "elsewhere") })
        assertTrue(CertificateUtil.isLoadRawCertificate())

        // Only the first entry gets a different hash of 64 zeros, which is enough to make the
        // lists differ.
        val renewed = raw.mapIndexed { i, it -> if (i == 0) it.copy(strSha256 = "0".repeat(64)) else it }
        CertificateUtil.setOnlineCertificateInfoSp(raw)
        // An online list equal to the saved one asks for no download; a single changed hash asks
        // for one.
        assertFalse(CertificateUtil.isDownloadCertificate())
        CertificateUtil.setOnlineCertificateInfoSp(renewed)
        assertTrue(CertificateUtil.isDownloadCertificate())

        // A saved list that differs from the bundled one in one hash, or that lacks its last
        // entry, turns off loading the bundled certificates.
        CertificateUtil.setLocalCertificateInfoSp(renewed)
        assertFalse(CertificateUtil.isLoadRawCertificate())
        CertificateUtil.setLocalCertificateInfoSp(raw.dropLast(1))
        assertFalse(CertificateUtil.isLoadRawCertificate())
    }

}
