/*
 * Walks the language change: settings opened from the mine tab, the language row tapped, the
 * second of four entries picked, and the restart intent followed. The test checks that the restart
 * clears the task, that the stored locale name changes, and that the rebuilt home shows its mine
 * tab, user name and shop entry in Simplified Chinese.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.LanguageUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 32: choosing the app's language restarts home in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends AppFixture.WithServer {
    @Test
    public void chineseRestartsHomeInChinese() throws Exception {
        SetUpActivity settings = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"),
                R.id.iv_set_up, SetUpActivity.class);
        AppFixture.tap(settings.findViewById(R.id.rl_language));
        // Tapping the row only records a start request, so the language screen is built from that
        // intent here.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                AppFixture.nextStarted(LanguageActivity.class)).setup().get();
        RecyclerView list = language.findViewById(R.id.rv_app_language);
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 is the entry the locale check below expects to be simple_chinese.
        AppFixture.tap(list.getChildAt(1));

        Intent restart = AppFixture.nextStarted(NewHomeActivity.class);
        // Exactly these two flags, so the old task holding home in the previous language is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertEquals("simple_chinese", LanguageUtil.INSTANCE.getLocaleName());
        // Home is rebuilt from the restart intent so its texts load in the new locale.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, restart).setup().get();
        assertEquals("我的", ((TextView) home.findViewById(R.id.rb_mine)).getText().toString());
        AppFixture.tap(home.findViewById(R.id.rb_mine));
        assertEquals("王爱丽", ((TextView) home.findViewById(R.id.tv_mine_username)).getText().toString());
        assertEquals("我的店铺", ((TextView) home.findViewById(R.id.icon_mine_shop)).getText().toString());
    }
}
