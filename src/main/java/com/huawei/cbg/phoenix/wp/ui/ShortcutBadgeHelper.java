/*
 * Abstract contract for icon badge writers: a subclass lists the launchers it handles and sets a
 * count on a component's badge, failing with ShortcutBadgeException.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.content.ComponentName;
import android.content.Context;

import com.huawei.wp.commonui.badger.exception.ShortcutBadgeException;

import java.util.List;

public abstract class ShortcutBadgeHelper {
    public abstract List<String> getSupportedLaunchers();

    public abstract void setBadgeCount(Context context, ComponentName launcher, int number) throws ShortcutBadgeException, ShortcutBadgeException;
}
