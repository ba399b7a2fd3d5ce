/*
 * Opens my shops from the mine tab and taps the second of two stores, then checks the effects of
 * the switch. These are a local SWITCH_TENANT broadcast with the white-list result, tenant 12
 * saved as default, the screen finishing, and store 12's splash ad fetched and stored. The second
 * test reads the saved default at the moment the view model posts its switch result.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.viewModel.MyShopViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 24: my shops lists the user's stores; tapping another makes it the default store. */
@RunWith(RobolectricTestRunner.class)
public class NewMyShopActivityTest extends AppFixture.WithServer {
    @Test
    public void tappingAStoreMakesItTheDefault() throws Exception {
        NewMyShopActivity shops = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"), R.id.icon_mine_shop, NewMyShopActivity.class);
        List<Intent> switched = new ArrayList<>();
        // Registered before the tap so the switch broadcast cannot be missed; every one received
        // is kept.
        LocalBroadcastManager.getInstance(shops).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switched.add(intent);
            }
        }, new IntentFilter("com.huawei.partner360.SWITCH_TENANT"));
        RecyclerView list = shops.findViewById(R.id.rv_my_shop);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 1 is the store that is not yet the default.
        AppFixture.tap(list.getChildAt(1));
        AppFixture.waitFor("the switch", () -> !switched.isEmpty());
        assertTrue(switched.get(0).getBooleanExtra("USER_IN_WHITE_LIST", false));
        assertEquals(12, PhxShareUtil.INSTANCE.getUserInfo().getDefaultTenantId());
        assertTrue(shops.isFinishing());
        // the splash ad is now the new store's
        AppFixture.waitFor("the store's ad", () -> "12-1".equals(PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_VERSION_12", "")));
        // The stored ad detail must name the store's video file.
        assertTrue(PhxShareUtil.INSTANCE.getShareValue("KEY_ADV_DETAIL_JSON", "").contains("adv.mp4"));
    }

    @Test
    public void theSwitchIsReportedAfterTheNewStoreIsSaved() throws Exception {
        NewMyShopActivity shops = AppFixture.openFromMine(AppFixture.signIn(server, "alice", "alice123"), R.id.icon_mine_shop, NewMyShopActivity.class);
        List<Integer> seen = new ArrayList<>();
        // The observer reads the saved default when the result arrives, so seeing 12 proves the
        // store was saved before the result was posted.
        new ViewModelProvider(shops).get(MyShopViewModel.class).getSwitchTenantResult()
                .observe(shops, ok -> seen.add(PhxShareUtil.INSTANCE.getUserInfo().getDefaultTenantId()));
        AppFixture.tap(((RecyclerView) shops.findViewById(R.id.rv_my_shop)).getChildAt(1));
        AppFixture.waitFor("the switch", () -> !seen.isEmpty());
        assertEquals(Integer.valueOf(12), seen.get(0));
    }
}
