/*
 * Checks that the older login screen stores the typed password in the "partnerLock" preference
 * without the plain text, yet a freshly built login screen fills that password back in. The
 * sign-in is finished by calling the registered network listener's permission-failure callback
 * directly.
 */
package com.huawei.partner360phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The older login screen: what it keeps of a sign-in and fills in again. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppFixture.WithServer {
    @Test
    public void theKeptPasswordIsNotPlainTextAndIsFilledInAgain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("alice");
        ((EditText) login.findViewById(R.id.pwd)).setText("alice123");
        // the sign-in answers "no permission", which still keeps the account and password
        login.setOnNetWorkRequestListener();
        // The listener sits in a static field of NetWorkUtil, filled by
        // setOnNetWorkRequestListener, so it is read by reflection with get(null).
        Field listener = NetWorkUtil.class.getDeclaredField("netWorkListener");
        listener.setAccessible(true);
        ((NetWorkUtil.onNetWorkRequestListener) listener.get(null)).onFailedPermission(new UserInfoBean());

        // This only checks that "alice123" does not appear in the stored value; how the value is
        // encoded is not asserted.
        assertFalse(CommonUtils.getPreference("partnerLock").contains("alice123"));
        // A second activity is built from scratch, so the refilled password can only come from
        // storage and not from the first screen's views.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("alice123", ((EditText) again.findViewById(R.id.pwd)).getText().toString());
    }
}
