/*
 * Signs in as "bob", whose front page shows the no-permission view, opens the apply screen from
 * that view's button, and waits for the server's store list. One test chooses a store and submits,
 * then checks the success dialog and that the list shrinks from two stores to one. The other test
 * checks that submitting with nothing chosen, or with the server stopped, leaves the screen open
 * with a toast. The second test stops the shared fixture server part way through.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.SimpleDialog;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a user without a store applies for stores from the front page's no-permission view. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionsActivityTest extends AppFixture.WithServer {
    /**
     * Taps the button on the home screen's NewFrontFragment, then builds and sets up the apply
     * activity from the intent that tap started.
     */
    private ApplyPermissionsActivity open(NewHomeActivity home) {
        AppFixture.tap(AppFixture.fragment(home, NewFrontFragment.class).requireView().findViewById(R.id.btn_apply_permission));
        return Robolectric.buildActivity(ApplyPermissionsActivity.class, AppFixture.nextStarted(ApplyPermissionsActivity.class)).setup().get();
    }

    /**
     * Waits until the adapter holds exactly count stores. It then runs a frame so that view
     * holders exist for findViewHolderForAdapterPosition.
     */
    private static RecyclerView stores(ApplyPermissionsActivity apply, int count) {
        RecyclerView list = apply.findViewById(R.id.rv_apply_permissions);
        AppFixture.waitFor(count + " stores", () -> list.getAdapter().getItemCount() == count);
        AppFixture.frame();
        return list;
    }

    @Test
    public void applyForAStore() throws Exception {
        NewHomeActivity home = AppFixture.signIn(server, "bob", "bob123");
        ApplyPermissionsActivity apply = open(home);
        RecyclerView list = stores(apply, 2);
        // choosing twice takes the choice back: only the second store is applied for
        AppFixture.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // With the order 0, 1, 0, row 0 is chosen and then unchosen, so only row 1 stays chosen at
        // submit.
        AppFixture.tap(list.findViewHolderForAdapterPosition(1).itemView);
        AppFixture.tap(list.findViewHolderForAdapterPosition(0).itemView);
        AppFixture.tap(apply.findViewById(R.id.btn_sure));
        // The screen finishes only once the server has answered, so this is waited for rather than
        // checked at once.
        AppFixture.waitFor("the screen to close", apply::isFinishing);
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(told instanceof SimpleDialog && told.isShowing());
        // AppFixture.text searches the dialog's decor view for the apply_success string and gives
        // null when it is not found.
        assertTrue(AppFixture.text(told.getWindow().getDecorView(), home.getString(R.string.apply_success)) != null);

        // the store applied for is no longer offered
        stores(open(home), 1);
    }

    @Test
    public void nothingChosenOrNoServerKeepsTheScreen() throws Exception {
        ApplyPermissionsActivity apply = open(AppFixture.signIn(server, "bob", "bob123"));
        RecyclerView list = stores(apply, 2);
        // With nothing chosen, the pls_apply_tenant toast is there straight after the tap, so no
        // wait is needed.
        AppFixture.tap(apply.findViewById(R.id.btn_sure));
        assertEquals(apply.getString(R.string.pls_apply_tenant), AppFixture.toastText());

        AppFixture.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // With the server stopped, the submit for row 0 fails. The apply_permission_fail toast
        // must appear and the screen must not finish.
        server.stop();
        AppFixture.tap(apply.findViewById(R.id.btn_sure));
        AppFixture.waitFor("the failure", () -> apply.getString(R.string.apply_permission_fail).equals(AppFixture.toastText()));
        assertFalse(apply.isFinishing());
    }
}
