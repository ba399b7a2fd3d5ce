/*
 * Gives the login verification screen's code typed access to its views: a subclass or generated
 * binding passes the root view and every child view to the constructor, which hands the first
 * three arguments to ViewDataBinding and stores each view in a public final field. Being final,
 * each field keeps the same view object for the binding's lifetime, so code reading them never
 * sees a swapped view.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one final reference per view with an id in activity_phx_login_ui_sf, set once in the
 * constructor.
 */
public abstract class LoginPageBindingBase extends ViewDataBinding {

  /**
   * The three confirm buttons, one per verification way named in the field (id, mail, phone).
   */
  @NonNull
  public final Button idConfirmButton;

  @NonNull
  public final Button mailConfirmButton;

  @NonNull
  public final Button phoneConfirmButton;

  /**
   * The switch controls are declared as TextView, unlike the resend controls, which are Buttons,
   * so only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView idSwitchButton;

  @NonNull
  public final Button mailResendButton;

  @NonNull
  public final TextView mailSwitchButton;

  @NonNull
  public final Button phoneResendButton;

  @NonNull
  public final TextView phoneSwitchButton;

  @NonNull
  public final EditText mailCodeInput;

  @NonNull
  public final EditText phoneCodeInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Back, clear and eye controls are ImageButtons; this class only holds them and sets no image or
   * listener.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton phoneClearButton;

  @NonNull
  public final ImageButton passwordClearButton;

  @NonNull
  public final ImageButton passwordEyeButton;

  @NonNull
  public final ImageButton mailClearButton;

  /**
   * The verify and input containers, all typed LinearLayout.
   */
  @NonNull
  public final LinearLayout idVerifyLayout;

  @NonNull
  public final LinearLayout mailVerifyLayout;

  @NonNull
  public final LinearLayout mailInputLayout;

  @NonNull
  public final LinearLayout phoneVerifyLayout;

  @NonNull
  public final LinearLayout phoneInputLayout;

  /**
   * helpLayout is a TextView despite its name, so it is handled as text, not as a container of
   * other views.
   */
  @NonNull
  public final TextView helpLayout;

  @NonNull
  public final TextView mailAddressText;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow the order of the ids in the layout's names (btn_confirm_id ... tv_title).
   */
  public LoginPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button idConfirmButton, Button mailConfirmButton, Button phoneConfirmButton,
      TextView idSwitchButton, Button mailResendButton, TextView mailSwitchButton,
      Button phoneResendButton, TextView phoneSwitchButton, EditText mailCodeInput,
      EditText phoneCodeInput, EditText passwordInput, ImageButton backButton,
      ImageButton phoneClearButton, ImageButton passwordClearButton,
      ImageButton passwordEyeButton, ImageButton mailClearButton, LinearLayout idVerifyLayout,
      LinearLayout mailVerifyLayout, LinearLayout mailInputLayout, LinearLayout phoneVerifyLayout,
      LinearLayout phoneInputLayout, TextView helpLayout, TextView mailAddressText,
      TextView customerServiceText, TextView phoneNumberText, TextView statusText,
      TextView titleText) {
    // Java requires the superclass call first; ViewDataBinding receives the binding component,
    // root view and local field count from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Neighbouring parameters often share a type (three Buttons here, several TextViews and
    // ImageButtons below), so arguments given in the wrong order still compile and silently bind
    // the wrong view; callers must follow the constructor's order exactly.
    this.idConfirmButton = idConfirmButton;
    this.mailConfirmButton = mailConfirmButton;
    this.phoneConfirmButton = phoneConfirmButton;
    this.idSwitchButton = idSwitchButton;
    this.mailResendButton = mailResendButton;
    this.mailSwitchButton = mailSwitchButton;
    this.phoneResendButton = phoneResendButton;
    this.phoneSwitchButton = phoneSwitchButton;
    this.mailCodeInput = mailCodeInput;
    this.phoneCodeInput = phoneCodeInput;
    this.passwordInput = passwordInput;
    this.backButton = backButton;
    this.phoneClearButton = phoneClearButton;
    this.passwordClearButton = passwordClearButton;
    this.passwordEyeButton = passwordEyeButton;
    this.mailClearButton = mailClearButton;
    this.idVerifyLayout = idVerifyLayout;
    this.mailVerifyLayout = mailVerifyLayout;
    this.mailInputLayout = mailInputLayout;
    this.phoneVerifyLayout = phoneVerifyLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.helpLayout = helpLayout;
    this.mailAddressText = mailAddressText;
    this.customerServiceText = customerServiceText;
    this.phoneNumberText = phoneNumberText;
    this.statusText = statusText;
    this.titleText = titleText;
  }
}
