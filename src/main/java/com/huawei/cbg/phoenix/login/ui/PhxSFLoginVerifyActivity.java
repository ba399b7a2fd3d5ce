/*
 * Runs a second login step in which the signed-in user proves identity by a phone code, a mail
 * code or a password, each shown in its own panel of the data-bound layout. onCreate reads the
 * user from PhX.account(), wires the buttons of each panel and clicks the switch button of the
 * first usable mode. Usability depends on the user's au type and, for phone and mail, on a
 * non-empty number or address. Submitting calls confirmSFInfo with auth type 1, 2 or 3, and both
 * success and a back press report a PhxSFLoginInfo to IPhxLoginLogic. Resend requests go through
 * getSFInfo with SfInfoCallback, while a separate CountDownTimer locks each resend button.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.util.PhxHwOSUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.wp.commonui.dialog.WpLoadingDialog;

/**
 * Login verification screen offering verification by phone code, mail code or ID password.
 */
public class PhxSFLoginVerifyActivity extends Activity {

  private static final String TAG = "PhxSFLoginVerifyActivity";
  /**
   * Read only when the two timer fields below are initialised, since Java runs field initialisers
   * in order; changing it later does not alter their 59000 ms duration.
   */
  public int resendDelayMs = 59 * 1000; // 59 seconds

  /**
   * Loading dialog shown while a request is running
   */
  public WpLoadingDialog loadingDialog;

  /**
   * Countdown before the phone code can be requested again
   */
  public CountDownTimer phoneResendTimer = new CountDownTimer(resendDelayMs, 1_000) {

    @Override
    public void onTick(long millisUntilFinished) {
      // binding is set in onCreate, and any exception while setting the text is logged at debug
      // level instead of thrown.
      try {
        // The division and the first addition run left to right before the string join, so 58400
        // ms left gives 58 + 1 = 59 followed by the suffix text; the +1 makes the first tick, just
        // under 59000 ms, read 59 rather than 58.
        binding.phoneResendButton.setText(
            millisUntilFinished / 1000 + 1 + getString(R.string.phx_login_ui_after_resend));
      } catch (Exception e) {
        PhX.log().d(TAG, e.getMessage());
      }
    }

    @Override
    public void onFinish() {
      try {
        binding.phoneResendButton.setText(
            getString(R.string.phx_login_ui_resend));
        // the resend button becomes clickable again once the countdown ends
        binding.phoneResendButton.setClickable(true);
      } catch (Exception e) {
        PhX.log().d(TAG, e.getMessage());
      }
    }
  };

  /**
   * Countdown before the mail code can be requested again
   */
  public CountDownTimer mailResendTimer = new CountDownTimer(resendDelayMs, 1_000) {

    @Override
    public void onTick(long millisUntilFinished) {
      try {
        // Same left-to-right arithmetic as the phone timer: 30999 ms left shows 30 + 1 = 31 before
        // the suffix.
        binding.mailResendButton.setText(
            millisUntilFinished / 1000 + 1 + getString(R.string.phx_login_ui_after_resend));
      } catch (Exception e) {
        PhX.log().d(TAG, e.getMessage());
      }
    }

    @Override
    public void onFinish() {
      try {
        binding.mailResendButton.setText(
            getString(R.string.phx_login_ui_resend));
        // the resend button becomes clickable again once the countdown ends
        binding.mailResendButton.setClickable(true);
      } catch (Exception e) {
        PhX.log().d(TAG, e.getMessage());
      }
    }
  };

  /**
   * Set in onCreate by DataBindingUtil.setContentView; every view access in this class goes
   * through it, so no view method here works before onCreate.
   */
  public LoginPageBindingBase binding;

  /**
   * Logged-in user, provides the phone number and the mail address
   */
  public User user;

  /**
   * Receives the result of the verification
   */
  public IPhxLoginLogic loginLogic;

  /**
   * Starts false, so the password is masked; only togglePasswordVisibility flips it.
   */
  public boolean passwordVisible;

  /**
   * Refreshes all panels when any input changes
   */
  public TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // One watcher instance is added to all three inputs, so a change in any field re-evaluates
      // every panel, not only the one edited.
      PhX.log().i(TAG, "---onTextChanged---");
      refreshPhonePanel(PhxSFLoginVerifyActivity.this);
      updateMailPanel();
      updateIdPanel();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  public PhxSFLoginVerifyActivity() {
    // The login logic module is looked up when the activity object is built, so onBackPressed and
    // the success callback can use it even when onCreate returns early.
    loginLogic = PhX.module(IPhxLoginLogic.class);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed finishes the activity first; status 2 with "User cancel" is then
    // reported, also for the layout's back button, since onBackClick routes here.
    super.onBackPressed();
    loginLogic.sendSFLoginInfo(
        new PhxSFLoginInfo(2, "User cancel"));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before either try block below, because both use its views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_phx_login_ui_sf);
    try {
      Window window = getWindow();
      if (window != null) {
        View decorView = window.getDecorView();
        // Keeps the current UI flags and adds light status bar, fullscreen and stable layout, so
        // content draws under a transparent status bar with dark icons.
        int option = decorView.getSystemUiVisibility();
        int lightOption = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        option |= lightOption;
        option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        // translucent status bar on EMUI versions up to 17
        int versionCode = PhxHwOSUtils.getEMUIVersionCode();
        // A version code of 0 or below skips the flag; for example 17 adds FLAG_TRANSLUCENT_STATUS
        // while 18 does not.
        if (versionCode > 0 && versionCode <= 17) {
          window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
      }
    } catch (Exception e) {
      // A failure here only loses the window styling; setup continues in the next block.
      PhX.log().e("ww", e.getMessage());
    }
    try {
      String extraString = PhxIntentUtils.getStringExtra(getIntent(), "phx_sf_ui_customer_service");
      // A missing or empty extra falls back to the string resource, and the chosen value fills the
      // placeholder of phx_login_ui_not_ver_to_find.
      if (TextUtils.isEmpty(extraString)) {
        extraString = getString(R.string.customer_12345);
      }
      binding.customerServiceText.setText(
          String.format(getString(R.string.phx_login_ui_not_ver_to_find), extraString));
      user = (User) PhX.account().getUserInfo();
      // Bound before the null-user check so the back button still works, and still reports a
      // cancel, when no user is logged in.
      bindBackButton();
      if (user == null) {
        String errorMsg =  "user = null , no login";
        // Without a user no panel listeners are attached; onResume still marks every mode
        // unavailable, since each is*Unavailable check returns true for a null user.
        logAndShowStatus(errorMsg);
        showToast(this, errorMsg);
        return;
      }
      PhX.log().d(TAG, user.getUserName() + "--" + user.getPhoneNumber());
      bindPhoneViews();
      bindMailViews();
      bindPasswordViews();
      // Must run after the three bind calls, because it picks a mode by calling performClick on a
      // switch button whose listener is set there.
      autoSelectVerifyMode();
    } catch (Exception e) {
      // Any exception during setup is logged and shown in the status text.
      logAndShowStatus(e.getMessage());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes a dialog that may still be showing and cancels both countdowns, so their ticks stop
    // touching the views of a destroyed activity.
    dismissLoading();
    mailResendTimer.cancel();
    phoneResendTimer.cancel();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideKeyboard(this, getWindow().getDecorView());
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // Refreshing on every resume applies the unavailable notices and button states, including
      // the null-user case where onCreate attached no listeners.
      updatePhonePanel();
      updateMailPanel();
      updateIdPanel();
    } catch (Exception e) {
      logAndShowStatus(e.getMessage());
    }
  }

  public final void bindBackButton() {
    binding.backButton.setOnClickListener(this::onBackClick);
  }

  public final void bindPhoneViews() {
    binding.phoneConfirmButton.setOnClickListener(this::submitPhoneCode);
    binding.phoneClearButton.setOnClickListener(this::clearPhoneField);
    binding.phoneCodeInput.addTextChangedListener(inputWatcher);
    // Focus changes only update the clear button; text changes go through the shared inputWatcher.
    binding.phoneCodeInput.setOnFocusChangeListener(this::updatePhoneClearButton);
    binding.phoneSwitchButton.setOnClickListener(this::switchToPhoneMode);
    binding.phoneResendButton.setOnClickListener(this::resendPhoneCode);
  }

  public final void bindMailViews() {
    binding.mailConfirmButton.setOnClickListener(this::submitMailCode);
    binding.mailClearButton.setOnClickListener(this::clearMailField);
    binding.mailCodeInput.addTextChangedListener(inputWatcher);
    binding.mailCodeInput.setOnFocusChangeListener(this::updateMailClearButton);
    binding.mailSwitchButton.setOnClickListener(this::switchToMailMode);
    binding.mailResendButton.setOnClickListener(this::resendMailCode);
  }

  public final void bindPasswordViews() {
    binding.idConfirmButton.setOnClickListener(this::submitPasswordVerify);
    binding.passwordEyeButton.setOnClickListener(this::togglePasswordVisibility);
    binding.passwordClearButton.setOnClickListener(this::clearPasswordField);
    binding.passwordInput.addTextChangedListener(inputWatcher);
    // Here the focus listener updates both the clear and the eye button.
    binding.passwordInput.setOnFocusChangeListener(this::updatePasswordButtons);
    binding.idSwitchButton.setOnClickListener(this::switchToIdMode);
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  /**
   * Submits the phone verification code
   *
   * @param view view
   */
  private void submitPhoneCode(View view) {
    // Auth type 1 is sent for the phone code; the mail code uses 2 and the password 3.
    confirmVerifyCode(1, binding.phoneCodeInput.getText().toString());
  }

  private void clearPhoneField(View view) {
    // Setting empty text fires inputWatcher, which hides the clear button and disables the confirm
    // button.
    binding.phoneCodeInput.setText("");
  }

  private void submitMailCode(View view) {
    confirmVerifyCode(2, binding.mailCodeInput.getText().toString());
  }

  private void clearMailField(View view) {
    binding.mailCodeInput.setText("");
  }

  public final void updateMailPanel() {
    // An unavailable mail mode replaces the address with a red notice and hides the input, confirm
    // button and help; there is no else, so the empty-code checks below still run.
    if (isMailUnavailable()) {
      binding.mailAddressText.setText(getString(R.string.phx_login_ui_not_found_mail_switch));
      binding.mailAddressText.setTextColor(Color.RED);
      binding.mailInputLayout.setVisibility(View.GONE);
      binding.mailConfirmButton.setVisibility(View.GONE);
      binding.helpLayout.setVisibility(View.GONE);
    }
    boolean isCodeEmpty = TextUtils.isEmpty(binding.mailCodeInput.getText().toString());
    // An empty code hides the clear button and disables the confirm button at half opacity; typing
    // one character turns both back on at full opacity.
    binding.mailClearButton.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
    PhX.log().i(TAG, "passwordEmpty = " + isCodeEmpty);
    binding.mailConfirmButton.setEnabled(!isCodeEmpty);
    binding.mailConfirmButton.setAlpha(isCodeEmpty ? 0.5f : 1f);
  }

  public final void updateIdPanel() {
    if (isIdUnavailable()) {
      // The watcher is removed before setText, because setText would fire it and onTextChanged
      // calls updateIdPanel again, which would set the text again without end.
      binding.passwordInput.removeTextChangedListener(inputWatcher);
      binding.passwordInput.setOnFocusChangeListener(null);
      binding.passwordInput.setCursorVisible(false);
      binding.passwordInput.setFocusableInTouchMode(false);
      binding.passwordInput.setEnabled(false);
      // TYPE_NULL, together with the disabled, unfocusable state, keeps the field from being
      // edited while it holds the red notice instead of a password.
      binding.passwordInput.setInputType(InputType.TYPE_NULL);
      binding.passwordInput.setText(getString(R.string.phx_login_ui_not_found_id_switch));
      binding.passwordInput.setTextColor(Color.RED);
      binding.idConfirmButton.setVisibility(View.GONE);
      binding.helpLayout.setVisibility(View.GONE);
    } else {
      boolean isCodeEmpty = TextUtils.isEmpty(binding.passwordInput.getText().toString());
      binding.passwordClearButton.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
      // The eye button follows the same empty rule as the clear button.
      binding.passwordEyeButton.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
      PhX.log().i(TAG, "passwordEmpty = " + isCodeEmpty);
      binding.idConfirmButton.setEnabled(!isCodeEmpty);
      binding.idConfirmButton.setAlpha(isCodeEmpty ? 0.5f : 1f);
    }
  }

  public final void updatePhonePanel() {
    // Same handling as updateMailPanel, applied to the phone views.
    if (isPhoneUnavailable()) {
      binding.phoneNumberText.setText(getString(R.string.phx_login_ui_not_found_phone_switch));
      binding.phoneNumberText.setTextColor(Color.RED);
      binding.phoneInputLayout.setVisibility(View.GONE);
      binding.phoneConfirmButton.setVisibility(View.GONE);
      binding.helpLayout.setVisibility(View.GONE);
    }
    boolean isCodeEmpty = TextUtils.isEmpty(binding.phoneCodeInput.getText().toString());
    binding.phoneClearButton.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
    PhX.log().i(TAG, "passwordEmpty = " + isCodeEmpty);
    binding.phoneConfirmButton.setEnabled(!isCodeEmpty);
    binding.phoneConfirmButton.setAlpha(isCodeEmpty ? 0.5f : 1f);
  }

  private void updateMailClearButton(View view, boolean hasFocus) {
    // Only gaining focus updates the button; losing focus leaves it as it was.
    if (hasFocus) {
      binding.mailClearButton.setVisibility(
          TextUtils.isEmpty(binding.mailCodeInput.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }
  }

  private void updatePhoneClearButton(View view, boolean hasFocus) {
    if (hasFocus) {
      binding.phoneClearButton.setVisibility(
          TextUtils.isEmpty(binding.phoneCodeInput.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }
  }

  private void switchToPhoneMode(View view) {
    hideKeyboard(this, view);
    // Shows only the phone layout and hides its own switch button while leaving the other two, so
    // the user can still change mode.
    binding.phoneVerifyLayout.setVisibility(View.VISIBLE);
    binding.mailVerifyLayout.setVisibility(View.GONE);
    binding.idVerifyLayout.setVisibility(View.GONE);
    binding.phoneSwitchButton.setVisibility(View.GONE);
    binding.mailSwitchButton.setVisibility(View.VISIBLE);
    binding.idSwitchButton.setVisibility(View.VISIBLE);
    binding.titleText.setText(R.string.phx_login_ui_phone_ver);
    // Help is shown only when phone verification is usable for this user.
    if (isPhoneUnavailable()) {
      binding.helpLayout.setVisibility(View.GONE);
    } else {
      binding.helpLayout.setVisibility(View.VISIBLE);
    }
  }

  private void switchToMailMode(View view) {
    hideKeyboard(this, view);
    binding.phoneVerifyLayout.setVisibility(View.GONE);
    binding.mailVerifyLayout.setVisibility(View.VISIBLE);
    binding.idVerifyLayout.setVisibility(View.GONE);
    binding.phoneSwitchButton.setVisibility(View.VISIBLE);
    binding.mailSwitchButton.setVisibility(View.GONE);
    binding.idSwitchButton.setVisibility(View.VISIBLE);
    binding.titleText.setText(R.string.phx_login_ui_mail_ver);
    // Help is shown only when mail verification is usable for this user.
    if (isMailUnavailable()) {
      binding.helpLayout.setVisibility(View.GONE);
    } else {
      binding.helpLayout.setVisibility(View.VISIBLE);
    }
  }

  private void switchToIdMode(View view) {
    hideKeyboard(this, view);
    binding.phoneVerifyLayout.setVisibility(View.GONE);
    binding.mailVerifyLayout.setVisibility(View.GONE);
    binding.idVerifyLayout.setVisibility(View.VISIBLE);
    binding.phoneSwitchButton.setVisibility(View.VISIBLE);
    binding.mailSwitchButton.setVisibility(View.VISIBLE);
    binding.idSwitchButton.setVisibility(View.GONE);
    binding.titleText.setText(R.string.phx_login_ui_id_ver);
    // Help is shown only when password verification is usable for this user.
    if (isIdUnavailable()) {
      binding.helpLayout.setVisibility(View.GONE);
    } else {
      binding.helpLayout.setVisibility(View.VISIBLE);
    }
  }

  private void resendMailCode(View view) {
    // Offline, neither the timer nor the request starts, so the button stays clickable.
    if (PxNetworkUtils.hasInternet(this)) {
      // The button is locked before the request is sent, and only onFinish of mailResendTimer
      // unlocks it, 59 seconds later, whatever the request returns.
      mailResendTimer.start();
      binding.mailResendButton.setClickable(false);
      showLoading();
      // Type 2 is used here and type 1 in resendPhoneCode; SfInfoCallback closes the loading
      // dialog on either outcome.
      PhX.account()
          .getSFInfo(2,
              new SfInfoCallback(PhxSFLoginVerifyActivity.this));
    } else {
      int res = R.string.px_network_exception;
      showToast(this, this.getString(res));
      logAndShowStatus(this.getString(res));
    }
  }

  private void resendPhoneCode(View view) {
    if (PxNetworkUtils.hasInternet(this)) {
      // Same order as for mail: timer, lock, loading dialog, then the request.
      phoneResendTimer.start();
      binding.phoneResendButton.setClickable(false);
      showLoading();
      PhX.account()
          .getSFInfo(1,
              new SfInfoCallback(PhxSFLoginVerifyActivity.this));
    } else {
      int res = R.string.px_network_exception;
      showToast(this, this.getString(res));
      logAndShowStatus(this.getString(res));
    }
  }

  private void submitPasswordVerify(View view) {
    confirmVerifyCode(3, binding.passwordInput.getText().toString());
  }

  private void clearPasswordField(View view) {
    binding.passwordInput.setText("");
  }

  private void togglePasswordVisibility(View view) {
    // Each click flips the flag and swaps both the eye drawable and the transformation method, so
    // the icon and the masking always agree.
    passwordVisible = !passwordVisible;
    binding.passwordEyeButton.setBackground(getResources().getDrawable(
        passwordVisible ? R.drawable.phx_login_ui_eye_pw_show_selector
            : R.drawable.phx_login_ui_eye_pw_selector));
    binding.passwordInput.setTransformationMethod(
        passwordVisible ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
    // Puts the cursor back at the end of the text after the transformation changes.
    binding.passwordInput.setSelection(binding.passwordInput.getText().length());
  }

  private void updatePasswordButtons(View view, boolean hasFocus) {
    if (hasFocus) {
      binding.passwordClearButton.setVisibility(
          TextUtils.isEmpty(binding.passwordInput.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
      binding.passwordEyeButton.setVisibility(
          TextUtils.isEmpty(binding.passwordInput.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }
  }

  public final boolean isPhoneUnavailable() {
    // && binds tighter than ||, so the phone is usable only for au type 4, 5, 6 or 7 with a
    // non-empty phone number; type "6" with a number gives false here, while type "3" gives true
    // whatever the number is.
    return user == null || !"4".equals(user.getAuType()) &&
        !"6".equals(user.getAuType()) &&
        !"7".equals(user.getAuType()) &&
        !"5".equals(user.getAuType())
        || TextUtils.isEmpty(user.getPhoneNumber());
  }

  public final boolean isMailUnavailable() {
    // Mail is usable only for au type 2, 3, 6 or 7 with a non-empty mail address; type "5" always
    // gives true here.
    return user == null || !"2".equals(user.getAuType()) &&
        !"3".equals(user.getAuType()) &&
        !"7".equals(user.getAuType()) &&
        !"6".equals(user.getAuType())
        || TextUtils.isEmpty(user.getMailAddr());
  }

  public final boolean isIdUnavailable() {
    // Password is usable for au type 1, 3, 5 or 7, with no field check; type "7" allows all three
    // modes, as long as phone and mail are also filled.
    return user == null || !"1".equals(user.getAuType()) &&
        !"3".equals(user.getAuType()) &&
        !"7".equals(user.getAuType())
        && !"5".equals(user.getAuType());
  }

  /**
   * The order of preference is phone, then mail, then password; when none is usable no switch is
   * clicked and the panels stay as they were.
   */
  public final void autoSelectVerifyMode() {
    if (user == null) {
      return;
    }
    // Both values are filled even for unavailable modes; the following onResume overwrites those
    // with the red notice.
    binding.phoneNumberText.setText(user.getPhoneNumber());
    binding.mailAddressText.setText(user.getMailAddr());
    View modeButton;
    if (!isPhoneUnavailable()) {
      modeButton = binding.phoneSwitchButton;
    } else if (!isMailUnavailable()) {
      modeButton = binding.mailSwitchButton;
    } else {
      if (isIdUnavailable()) {
        return;
      }
      modeButton = binding.idSwitchButton;
    }
    // performClick runs the switch listener set in bindPhoneViews, bindMailViews or
    // bindPasswordViews.
    modeButton.performClick();
  }

  public final void confirmVerifyCode(int authType, String code) {
    // The dialog is shown before the network check, so the offline branch must dismiss it itself.
    showLoading();
    if (PxNetworkUtils.hasInternet(this)) {
      PhX.account().confirmSFInfo(authType, code, new Callback() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
          // On failure the screen stays open for a retry, and the message goes to a toast and to
          // the status text.
          dismissLoading();
          showToast(PhxSFLoginVerifyActivity.this, errorMessage);
          logAndShowStatus("errorCode:" + errorCode + ",errorMessage:" + errorMessage);
        }

        @Override
        public void onSuccess(Object o) {
          // verified: report success and close this screen
          dismissLoading();
          logAndShowStatus("login success");
          // Status 1 with "Success" is reported before finish closes the screen.
          loginLogic.sendSFLoginInfo(
              new PhxSFLoginInfo(1, "Success"));
          finish();
        }
      });
    } else {
      dismissLoading();
      int res = R.string.px_network_exception;
      showToast(this, this.getString(res));
      logAndShowStatus(this.getString(res));
    }
  }

  public final void logAndShowStatus(String log) {
    PhX.log().d(TAG, log);
    // The log entry is written at once, while the view update is handed to
    // PxThreadUtils.runOnUiThread, the same path showToast uses.
    PxThreadUtils.runOnUiThread(() -> showStatusText(log));
  }

  private void showStatusText(String log) {
    try {
      // Any exception while setting the text is only logged.
      binding.statusText.setText(log);
    } catch (Exception e) {
      PhX.log().d(TAG, e.getMessage());
    }
  }

  /**
   * Hides the keyboard and shows the loading dialog
   */
  public final void showLoading() {
    try {
      // Hides the keyboard first; the dialog is created once and reused by later calls, and any
      // failure is logged at info level.
      hideKeyboard(this, getWindow().getDecorView());
      if (loadingDialog == null) {
        loadingDialog = new WpLoadingDialog();
      }
      loadingDialog.showLoading(this, getString(R.string.phx_login_ui_loading_msg));
    } catch (Exception e) {
      PhX.log().i(TAG, e.getMessage());
    }
  }

  public final void dismissLoading() {
    try {
      // Null until showLoading first runs, so dismissing before any loading does nothing.
      if (loadingDialog != null) {
        loadingDialog.hideLoading();
      }
    } catch (Exception e) {
      PhX.log().i(TAG, e.getMessage());
    }
  }

  /**
   * Static, so SfInfoCallback can show a toast on the activity it holds.
   */
  public static void showToast(final Activity context, final String content) {
    PxThreadUtils.runOnUiThread(() -> {
      try {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        PhX.log().d(TAG, e.getMessage());
      }
    });
  }

  public static void refreshPhonePanel(PhxSFLoginVerifyActivity uiActivity) {
    // Static form of updatePhonePanel, called by inputWatcher with the outer instance.
    uiActivity.updatePhonePanel();
  }

  public final void hideKeyboard(Context context, View v) {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Closes the keyboard for the window that v belongs to.
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  public static void dismissLoadingFor(PhxSFLoginVerifyActivity phxSFLoginVerifyActivity) {
    // Static entry that SfInfoCallback uses to close the dialog of its activity.
    phxSFLoginVerifyActivity.dismissLoading();
  }
}
