package com.huawei.partner360library.mvvm.network

import android.os.Looper
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FoldPhoneDetail
import com.huawei.partner360library.mvvmbean.NewFoldPhoneInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * A request of the app's ApiService, made as the screens make it (BaseViewModel.submit on
 * RestClientFactory's verifying service), goes over HTTP to the stand-in server through both
 * NetworkKit APIs' interceptors and comes back on the main thread as the app's bean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Partner360LibraryApplication::class)
class ApiServiceTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // RestClientFactory keeps the first base URL it reads, so every test uses the default port.
        server = StandInServer.start(StandInServer.DEFAULT_PORT)
        Partner360LibraryApplication.setAppContext(RuntimeEnvironment.getApplication())
        Partner360LibraryApplication.setBaseUrl(server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun serviceRequestComesBackAsTheBean() {
        val viewModel = BaseViewModel()
        var bean: NewFoldPhoneInfo? = null
        var failure: Exception? = null

        viewModel.submit(viewModel.verifyApiService.foldPhoneInfo, { bean = it }, { failure = it })
        val deadline = System.currentTimeMillis() + 10_000
        while (bean == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNull(failure)
        assertEquals(200, bean!!.code)
        assertEquals(listOf(FoldPhoneDetail("Demo", "FOLD-", "FOLD-X1")), bean!!.data)
    }
}
