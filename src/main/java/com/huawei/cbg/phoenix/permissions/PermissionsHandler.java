/*
 * Requests Android runtime permissions through a headless fragment on an activity and reports the
 * outcome as one call on an IPhxPermissions.PermissionResult. The constructor finds or adds the
 * fragment. requestPermissions2 drops permissions that are already held or revoked by policy,
 * registers this object as the fragment's handler and starts the request; the fragment answers
 * through onPermissionsResult. The callback is kept in a field, so a request issued before an
 * earlier result arrives replaces the callback that the earlier result reaches.
 */
package com.huawei.cbg.phoenix.permissions;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有UI处理权限的一个类
 *
 */
public class PermissionsHandler implements PhxPermissionsFragment.PermissionsCallback {
    /**
     * This is also the fragment manager tag, so every handler built for the same activity finds
     * and shares one fragment.
     */
    public static final String TAG = "phx:core:PhxPermissionsHandler";

    public static final Object LOCK = new Object();

    public PhxPermissionsFragment fragment;

    public IPhxPermissions.PermissionResult resultCallback;

    /**
     * 构造函数
     *
     * @param activity activity
     */
    public PermissionsHandler(@NonNull Activity activity) {
        fragment = getOrCreateFragment(activity);
    }

    public final PhxPermissionsFragment findFragment(Activity activity) {
        return (PhxPermissionsFragment) activity
            .getFragmentManager()
            .findFragmentByTag(TAG);
    }

    public final PhxPermissionsFragment getOrCreateFragment(Activity activity) {
        PhxPermissionsFragment fragment = null;
        try {
            fragment = findFragment(activity);
            if (fragment == null) {
                fragment = new PhxPermissionsFragment();

                FragmentManager fragmentManager = activity.getFragmentManager();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state. Executing pending transactions right away attaches the
                // fragment, which sets its activity, before the constructor returns.
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                // execute the transaction immediately
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            // Failures are only logged. If the commit threw after creation, the new unattached
            // fragment is still returned; if the lookup threw, the result is null.
            PhX.log().e(TAG, e.getMessage());
        }
        return fragment;
    }

    /**
     * 申请权限
     *
     * @param resultCallback 回调
     * @param permissions    权限
     */
    public void requestPermissions2(IPhxPermissions.PermissionResult resultCallback, String ... permissions) {
        this.resultCallback = resultCallback;
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            // 如果没有该权限，并且该权限不是被策略禁掉的
            if (!isGranted(permission) && !isRevokedByPolicy(permission)) {
                permissionsToRequest.add(permission);
            }
        }
        int size = permissionsToRequest.size();
        // Example: asking for A (already granted) and B (neither granted nor revoked) sends only
        // B. When every permission is filtered out, no dialog appears and grantedAll is reported,
        // even if some were revoked by policy.
        if (size > 0) {
            // The shared fragment keeps one handler, so the handler of the most recent request
            // receives the result.
            fragment.setHandler(this);
            fragment.startRequest(permissionsToRequest.toArray(new String[size]));
        } else if (resultCallback != null) {
            // 全部都已有权限申请了
            resultCallback.grantedAll();
        }
    }

    /**
     * 某个权限是否被策略禁止申请了
     *
     * @param permission 权限
     * @return boolean
     */
    public boolean isRevokedByPolicy(String permission) {
        return isEnabled() && fragment.isPermissionRevoked(permission);
    }

    @Override
    public void onPermissionsResult(List<String> allPermissions, List<String> deniedPermissions,
        List<String> deniedPermissionsClosedForever) {
        if (resultCallback == null) {
            return;
        }
        // closedForeverByUser takes precedence over refused: denied [A, B] with closed-forever [B]
        // reports only [B]. A null or empty denied list means grantedAll.
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            if (deniedPermissionsClosedForever != null && !deniedPermissionsClosedForever.isEmpty()) {
                // 某些权限被永久拒绝了
                resultCallback.closedForeverByUser(deniedPermissionsClosedForever);
            } else {
                resultCallback.refused(deniedPermissions);
            }
        } else {
            resultCallback.grantedAll();
        }
    }

    /**
     * 是否可用，默认为true
     *
     * @return boolean
     */
    public boolean isEnabled() {
        // Overriding this to return false makes isGranted true and isRevokedByPolicy false for
        // every permission, so requestPermissions2 reports grantedAll without asking.
        return true;
    }

    /**
     * 是否已有权限
     *
     * @param permission 权限
     * @return boolean
     */
    public boolean isGranted(String permission) {
        return !isEnabled() || fragment.hasPermission(permission);
    }
}
