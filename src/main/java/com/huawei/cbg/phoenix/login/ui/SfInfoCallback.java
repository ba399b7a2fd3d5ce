/*
 * Handles the result of a resend request. Both outcomes close the activity's loading dialog and
 * write the result to its status text, and a failure also shows the message as a toast.
 */
package com.huawei.cbg.phoenix.login.ui;

import com.huawei.cbg.phoenix.callback.Callback;

public class SfInfoCallback implements Callback {

  public final PhxSFLoginVerifyActivity activity;

  public SfInfoCallback(PhxSFLoginVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int errorCode, String errorMessage) {
    PhxSFLoginVerifyActivity.dismissLoadingFor(activity);
    PhxSFLoginVerifyActivity.showToast(activity, errorMessage);
    activity.logAndShowStatus("errorCode:" + errorCode + ",errorMessage:" + errorMessage);
  }

  @Override
  public void onSuccess(Object o) {
    // A null result gives the status "onSuccess:null".
    Boolean isSuccess = (Boolean) o;
    PhxSFLoginVerifyActivity.dismissLoadingFor(activity);
    activity.logAndShowStatus("onSuccess:" + isSuccess);
  }
}
