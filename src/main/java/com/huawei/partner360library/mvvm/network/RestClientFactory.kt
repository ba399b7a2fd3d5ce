/*
 * Builds the app's two API service proxies through a single shared factory instance: `service` and
 * `verifyService`. Each proxy comes from a RestClient that sends requests to one base URL, with a
 * cookie interceptor, a TLS socket factory that trusts only chosen certificates, no proxy, and
 * Gson conversion of bodies. The trust store first tries the certificates listed in locally stored
 * info. It falls back to five bundled raw certificate files when the raw flag is set or the local
 * path yields null. The verify variant also registers `VerifyInterceptor`.
 */
package com.huawei.partner360library.mvvm.network

import android.content.res.Resources
import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.RestClient
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.listener.CookieInvalidInterceptor
import com.huawei.partner360library.listener.VerifyInterceptor
import com.huawei.partner360library.mvvmbean.CertificateInfoData
import com.huawei.partner360library.update.SSLSocketClient
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.Partner360NetWork
import java.io.IOException
import java.io.InputStream
import java.net.Proxy
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * 请求bean类型自动转换
 */
class RestClientFactory private constructor() {
    /**
     * Built on first read under a lock, so the trust store picked at that moment stays for every
     * later call in the process.
     */
    val service: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ApiService::class.java)
    }

    /**
     * Built separately from `service`, so if stored certificate info changes between the two first
     * reads, the two proxies can trust different certificates.
     */
    val verifyService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getVerifyService(ApiService::class.java)
    }

    companion object {
        private const val TAG = "RestClientFactory"
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestClientFactory() }

        fun getInstance() = sInstance
        /**
         * Read once, when the companion object is initialised (for example by `getInstance()`), so
         * the application must be able to supply the base URL by then.
         */
        private val BASE_URL: String = Partner360LibraryApplication.getBaseUrl()
    }

    /**
     * Trusts only the certificates named in locally stored info. Returns null when that list is
     * null or empty, or when any caught exception occurs; a single unreadable certificate discards
     * the whole store.
     */
    private fun getLocalSSLSocketFactory(): SSLSocketFactory? {
        var localSSLSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
            val certificateInfos: MutableList<CertificateInfoData>? =
                CertificateUtil.getLocalCertificateInfoSp()
            if ((certificateInfos == null) || certificateInfos.isEmpty()) {
                // Null here tells `getSslSocketFactory` to fall back to the raw resources.
                return null
            }
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null initialises an empty store; `setCertificateEntry` throws on a
            // store that was never loaded.
            keyStore.load(null, null)
            for (i in certificateInfos.indices) {
                // Index-based aliases stay unique, so no entry overwrites another: three entries
                // give anchor0, anchor1 and anchor2.
                val alias = "anchor$i"
                keyStore.setCertificateEntry(
                    alias, cf.generateCertificate(
                        CertificateUtil.getInputLocalCertificateStream(
                            certificateInfos[i].updateTitleCn
                        )
                    )
                )
            }
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            // Null key managers mean no client certificate is offered, and the null random source
            // selects the default one.
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            localSSLSocketFactory = sslContext.socketFactory
        } catch (e: IOException) {
            PhX.log().e(TAG, e.message)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, e.message)
        } catch (e: CertificateException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyStoreException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyManagementException) {
            PhX.log().e(TAG, e.message)
        }
        return localSSLSocketFactory
    }

    private fun getRestClient(): RestClient {
        val sslSocketFactory = getSslSocketFactory()
        val builder = Partner360NetWork(Partner360LibraryApplication.getAppContext())
            .buildClient()
            .addInterceptor(CookieInvalidInterceptor(Partner360LibraryApplication.getAppContext()))
            .sslSocketFactory(sslSocketFactory, SSLSocketClient.getTrustX509Manager())
            .proxy(Proxy.NO_PROXY)
        val clientBuilder = PhX.network().create(BASE_URL, builder.build())
        // Lets the service methods return bean classes, such as `AdvertisementInfo`, parsed from
        // the response body.
        clientBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
        return clientBuilder.build()
    }

    private fun getSslSocketFactory(): SSLSocketFactory? {
        var localSSLSocketFactory: SSLSocketFactory? = null
        // With the raw flag unset, the local certificates are tried first; a null result falls
        // through to the raw path below.
        if (!CertificateUtil.isLoadRawCertificate()) {
            PhX.log().i(TAG, "getSslSocketFactory use local SSLSocketFactory")
            localSSLSocketFactory = getLocalSSLSocketFactory()
            if (localSSLSocketFactory != null) {
                return localSSLSocketFactory
            }
        }
        PhX.log().i(TAG, "getSslSocketFactory use raw SSLSocketFactory")
        val res: Resources = Partner360LibraryApplication.getAppContext().getResources()
        try {
            val context: SSLContext = SSLContext.getInstance("TLS")
            val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
            val fromExtInter: InputStream = res.openRawResource(R.raw.from_ext_inter)
            // `use` closes each resource stream after parsing, even when `generateCertificate`
            // throws.
            val ca_fromExtInter: Certificate? = fromExtInter.use { cf.generateCertificate(it) }
            val itEnterPrise: InputStream = res.openRawResource(R.raw.it_enter_prise_ca)
            val ca_itEnterPrise: Certificate? = itEnterPrise.use { cf.generateCertificate(it) }
            val itRootCa: InputStream = res.openRawResource(R.raw.it_root_ca)
            val ca_itRootCa: Certificate? = itRootCa.use { cf.generateCertificate(it) }
            val fromExtRoot: InputStream = res.openRawResource(R.raw.from_ext_root)
            val ca_fromExtRoot: Certificate? = fromExtRoot.use { cf.generateCertificate(it) }
            val w3mHuawei: InputStream = res.openRawResource(R.raw.w3m_huawei_com)
            val ca_w3mHuawei: Certificate? = w3mHuawei.use { cf.generateCertificate(it) }
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            // Fixed aliases make all five bundled certificates trust anchors together.
            keyStore.setCertificateEntry("anchor1", ca_fromExtInter)
            keyStore.setCertificateEntry("anchor2", ca_itEnterPrise)
            keyStore.setCertificateEntry("anchor3", ca_itRootCa)
            keyStore.setCertificateEntry("anchor4", ca_fromExtRoot)
            keyStore.setCertificateEntry("anchor5", ca_w3mHuawei)
            val tmf: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            context.init(null, tmf.trustManagers, null)
            localSSLSocketFactory = context.socketFactory
        } catch (e: IOException) {
            PhX.log().e(TAG, e.message)
        } catch (e: NoSuchAlgorithmException) {
            PhX.log().e(TAG, e.message)
        } catch (e: CertificateException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyStoreException) {
            PhX.log().e(TAG, e.message)
        } catch (e: KeyManagementException) {
            PhX.log().e(TAG, e.message)
        }
        // Null when any caught exception occurred during the raw path.
        return localSSLSocketFactory
    }

    /**
     * 两步法验证网络请求
     */
    private fun getVerifyRestClient(): RestClient {
        // Picks the certificates again for this client, independently of `getRestClient`.
        val sslSocketFactory = getSslSocketFactory()
        val builder = Partner360NetWork(Partner360LibraryApplication.getAppContext())
            .buildClient()
            .addInterceptor(VerifyInterceptor())
            .addInterceptor(CookieInvalidInterceptor(Partner360LibraryApplication.getAppContext()))
            .sslSocketFactory(sslSocketFactory, SSLSocketClient.getTrustX509Manager())
            .proxy(Proxy.NO_PROXY)
        val clientBuilder = PhX.network().create(BASE_URL, builder.build())
        clientBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
        return clientBuilder.build()
    }

    /**
     * Creates a new RestClient on every call; it is only reached from the lazy initialiser, so in
     * practice it runs once.
     */
    private fun <T> getService(serviceClass: Class<T>): T {
        return getRestClient().create(serviceClass)
    }

    private fun <T> getVerifyService(serviceClass: Class<T>): T {
        return getVerifyRestClient().create(serviceClass)
    }
}
