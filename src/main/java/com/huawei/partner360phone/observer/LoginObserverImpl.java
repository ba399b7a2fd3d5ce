/*
 * Reacts to state strings delivered through the library Observer interface. Every state is logged,
 * and only the text "open LoginActivity" launches LoginProcessActivity from the application
 * context.
 */
package com.huawei.partner360phone.observer;

import android.content.Context;
import android.content.Intent;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.util.Observer;
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity;

/**
 * 监听类
 */
public class LoginObserverImpl implements Observer {
    private static final String TAG = "LoginObserverImpl";

    @Override
    public void response(String state) {
        PhX.log().e(TAG, "response " + state);

        // The literal is on the left, so a null state fails the match instead of throwing.
        if ("open LoginActivity".equals(state)) {
            // 获取应用上下文为 Context
            Context context = PhX.getApplicationContext();

            // 打开 LoginActivity
            startLoginActivity(context);
        }
    }

    private static void startLoginActivity(Context context) {
        if (context == null) {
            PhX.log().e(TAG, "startLoginActivity context is null");
            return;
        }

        Intent loginIntent = new Intent(context, LoginProcessActivity.class);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }
}
