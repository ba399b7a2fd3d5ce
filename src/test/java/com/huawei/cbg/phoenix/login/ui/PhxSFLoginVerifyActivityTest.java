package com.huawei.cbg.phoenix.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.AccountStorage;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The SF verification screen that the login logic opens: it offers the first way the signed-in
 * user can verify (phone, then mail, then password), switches between them, and reports a cancel
 * to the login logic.
 */
@RunWith(RobolectricTestRunner.class)
public class PhxSFLoginVerifyActivityTest {

    @After
    public void tearDown() {
        StorageManager.getInstance().setUser(null, null);
    }

    @Test
    public void offersTheUsersWaysToVerifyAndReportsCancel() {
        // au type 6 = mail and phone; no phone number on record, so mail comes first
        User user = PhX.gson().fromJson(
            "{\"userName\":\"jdoe\",\"auType\":\"6\",\"phoneNumber\":\"\",\"mailAddr\":\"j***@example.com\"}",
            User.class);
        StorageManager.getInstance().setUser(user, null);
        PhxBusLiveData<PhxSFLoginInfo> result = PhX.module(IPhxLoginLogic.class).getSFLoginInfo();

        ActivityController<PhxSFLoginVerifyActivity> controller =
            Robolectric.buildActivity(PhxSFLoginVerifyActivity.class).setup();
        PhxSFLoginVerifyActivity activity = controller.get();
        LoginPageBindingBase binding = activity.binding;

        assertEquals(View.GONE, binding.phoneVerifyLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.mailVerifyLayout.getVisibility());
        assertEquals(View.GONE, binding.idVerifyLayout.getVisibility());
        assertEquals(activity.getString(R.string.phx_login_ui_mail_ver), binding.titleText.getText().toString());
        assertEquals("j***@example.com", binding.mailAddressText.getText().toString());
        assertFalse(binding.mailConfirmButton.isEnabled());
        binding.mailCodeInput.setText("123456");
        assertTrue(binding.mailConfirmButton.isEnabled());

        // phone is offered by the au type but has no number: its panel says so and has no input
        binding.phoneSwitchButton.performClick();
        assertEquals(View.VISIBLE, binding.phoneVerifyLayout.getVisibility());
        assertEquals(View.GONE, binding.mailVerifyLayout.getVisibility());
        assertEquals(activity.getString(R.string.phx_login_ui_not_found_phone_switch),
            binding.phoneNumberText.getText().toString());
        assertEquals(View.GONE, binding.phoneInputLayout.getVisibility());
        // password is not among the user's ways
        binding.idSwitchButton.performClick();
        assertFalse(binding.passwordInput.isEnabled());
        assertEquals(View.GONE, binding.idConfirmButton.getVisibility());

        binding.backButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(2, result.getValue().getCode());
    }

    @Test
    public void aGroupStorageReadsBackWhatWasSavedThroughIt() {
        AccountStorage storage = StorageManager.StorageFactory.getStorage("sales");
        storage.saveAccount(new PhxSSOAccount("jdoe", "", "1", false));
        assertEquals("jdoe", storage.getAccount().getUserName());
        storage.saveUser(PhX.gson().fromJson("{\"userName\":\"jdoe\"}", User.class));
        assertEquals("jdoe", storage.getUser().getUserName());
    }
}
