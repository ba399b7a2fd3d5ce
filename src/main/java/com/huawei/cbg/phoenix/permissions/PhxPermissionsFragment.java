/*
 * Headless fragment that issues runtime permission requests and sorts each answer into granted,
 * denied and denied-without-rationale lists for a PermissionsCallback. It keeps its host activity
 * between onAttach and onDetach, and it falls back to the application context for permission
 * checks while detached. startRequest asks with REQUEST_CODE. onRequestPermissionsResult ignores
 * other codes, reads each rationale flag and hands the parallel arrays to dispatchResults.
 */
package com.huawei.cbg.phoenix.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请Fragment
 */
public class PhxPermissionsFragment extends Fragment {
    /**
     * 权限回调
     */
    public interface PermissionsCallback {
        /**
         * 权限回调
         *
         * @param allPermissions 已授予的权限
         * @param deniedPermissions 被拒绝的权限
         * @param deniedPermissionsClosedForever 不再显示申请理由的权限
         */
        void onPermissionsResult(List<String> allPermissions, List<String> deniedPermissions,
            List<String> deniedPermissionsClosedForever);
    }

    public static final int REQUEST_CODE = 42;

    public Activity activity;

    /**
     * Only one receiver is held at a time; setHandler replaces any earlier one.
     */
    public PermissionsCallback handler;

    public void setHandler(PermissionsCallback handler) {
        this.handler = handler;
    }

    /**
     * 权限是否被策略禁掉了
     *
     * @param permission 权限
     * @return result
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isPermissionRevoked(String permission) {
        // The attached activity is used when present, otherwise the application context, so the
        // check still works before attach or after detach.
        Context context = activity;
        if (null == context) {
            context = PhX.getApplicationContext();
        }
        // isPermissionRevokedByPolicy exists only from API 23, hence the TargetApi annotation.
        return context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; any other context throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Retaining the instance keeps this object and its handler across activity recreation,
        // while onDetach and onAttach swap the activity reference.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }

        // Flags are read after the user has answered. dispatchResults treats a denied permission
        // whose flag is false as closed forever.
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        dispatchResults(permissions, grantResults, rationale);
    }

    /**
     * 开始请求权限
     *
     * @param permissions 权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startRequest(@NonNull String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * The arrays are matched by index, and grantResults and rationale need at least
     * permissions.length entries. Example: [A, B, C] with results [granted, denied, denied] and
     * flags [false, true, false] gives granted [A], denied [B, C] and closed forever [C].
     */
    public void dispatchResults(String[] permissions, int[] grantResults, boolean[] rationale) {
        List<String> allPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> deniedPermissionsClosedForever = new ArrayList<>();

        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

            if (isGranted) {
                allPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
            }
            // Any permission whose rationale flag is false goes into this list, but only when it
            // was denied.
            if (!isGranted && !rationale[i]) {
                deniedPermissionsClosedForever.add(permissions[i]);
            }
        }

        // Without a handler, the results are dropped.
        if (handler != null) {
            handler.onPermissionsResult(allPermissions, deniedPermissions, deniedPermissionsClosedForever);
        }
    }

    /**
     * 是否有某个权限
     *
     * @param name 权限名
     * @return result
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String name) {
        Context context = activity;
        if (null == context) {
            context = PhX.getApplicationContext();
        }
        return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }
}
