package com.huawei.byod.sdk.mdm.manage;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The MDM report throttle: a report made just now holds the next one back for five hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicToolsTest {

    @Test
    public void aReportJustMadeHoldsTheNextOneBack() {
        Application app = RuntimeEnvironment.getApplication();
        PublicTools.setLastReportMills(app);

        assertFalse(PublicTools.isCanReport(app));
    }
}
