package com.huawei.anyoffice.sdk.doc.wps.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/**
 * The office client service, bound by the office app, binds the office app's service in turn; when
 * that bind keeps failing, its retries do not hold up the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyOfficeClientServiceTest {

    @Test
    public void aFailingBindDoesNotBlockTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("cn.norvavio.moffice.service.OfficeService");
        MyOfficeClientService service = Robolectric.buildService(MyOfficeClientService.class).create().get();
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());

        long start = System.currentTimeMillis();
        service.onBind(new Intent());
        long blocked = System.currentTimeMillis() - start;

        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(10000);
            }
        }
        assertTrue("main thread blocked " + blocked + " ms", blocked < 2000);
    }
}
