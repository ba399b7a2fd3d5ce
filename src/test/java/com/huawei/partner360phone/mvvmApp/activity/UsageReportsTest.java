/*
 * Taps the Mine tab after signing in and reads the reports the test server received, keeping only
 * those whose dimension2 holds the expected tab value. One report arrives at once and a second
 * after two minutes of main-looper time. The process-wide reporter is destroyed before and after
 * each test.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.partner360library.report.NewEventReporter;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Job 34: a tap on a home tab is reported to the analytics site, and repeated every two minutes. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportsTest extends AppFixture.WithServer {
    @Before
    public void stopEarlierReporter() throws Exception {
        // the reporter is process-wide: no timer of an earlier test's home screen
        NewEventReporter.INSTANCE.destroy();
    }

    @After
    public void stopReporter() {
        // Destroying the reporter again stops this test's timer from firing during the next test.
        NewEventReporter.INSTANCE.destroy();
    }

    @Test
    public void tabTapsAreReportedAndRepeated() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "alice", "alice123");
        AppFixture.tap(home.findViewById(R.id.rb_mine));
        AppFixture.waitFor("the report", () -> mine().size() == 1);
        Map<String, List<String>> report = mine().get(0);
        assertEquals(List.of("u1001"), report.get("uid"));
        assertEquals(List.of("7"), report.get("dimension3"));
        assertEquals(List.of("1"), report.get("idsite"));

        // Two minutes and ten seconds of main-looper time pass in one step, ten seconds beyond the
        // two-minute period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 * 60 + 10));
        AppFixture.waitFor("the timed report", () -> mine().size() == 2);
    }

    private List<Map<String, List<String>>> mine() {
        // Each report maps a parameter name to its list of values. The filter keeps only reports
        // whose dimension2 is exactly that single value.
        return server.reports().stream().filter(r -> List.of("我的").equals(r.get("dimension2"))).toList();
    }
}
