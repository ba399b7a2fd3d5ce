/*
 * Decides which URLs the WebView hands off instead of loading them. In-app route URLs go to the
 * SDK's openUri, http and ftp URLs stay in the WebView, and any other URL with a scheme becomes an
 * ACTION_VIEW intent. openApp resolves that intent and either launches it directly, when the first
 * match belongs to this app, or asks the user through a bottom SheetView. The sheet is kept in a
 * field so showDialog can avoid stacking sheets and dismiss can close it. The Activity passed in
 * supplies the PackageManager, the resources and the root_layout anchor view.
 */
package com.huawei.safebrowser.webkit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.OpenOneboxUtil;
import com.huawei.safebrowser.view.SheetView;

import java.util.List;

public class OpenSchemeManager {
    public static final String TAG = "OpenSchemeManager";

    public Activity mContext;

    public SheetView sheetView;

    public OpenSchemeManager(Activity context) {
        mContext = context;
    }

    public boolean shouldOverrideUrlLoading(String url) {
        if (url != null && (url.startsWith("ui://")
                || url.startsWith("h5://") || url.contains("welink_open_uri")
                || OpenOneboxUtil.isOneboxUrl(url))) {
            Log.d(TAG, "shouldOverrideUrlLoading open scheme : " + url);
            BrowserSDK.api().openUri(url);
            return true;
        } else if (url == null || url.startsWith("http") || url.startsWith("ftp")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("js".equals(scheme) && "tsignRealBack".equals(uri.getAuthority())) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
        if (scheme != null) {
            Log.i(TAG, "open schema:" + url);
            // The BROWSABLE category limits matches to activities that accept links from a
            // browser. The flags start the target in a new task and skip relaunching it if it is
            // already on top.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves resolution to the action, category and
            // URI alone.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The result of openApp is ignored, so true is returned even when no installed
            // activity handles the scheme.
            openApp(intent);
            return true;
        }
        return false;
    }

    /**
     * 打开对应的应用
     */
    private boolean openApp(Intent intent) {
        PackageManager pm = mContext.getPackageManager();
        // Only the first resolved activity decides between a direct launch and asking the user.
        // The system still does its own resolution when the intent is started.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        if (resolveInfoList.size() > 0) {
            ResolveInfo resolve = resolveInfoList.get(0);
            String appName = (String) resolve.activityInfo.applicationInfo.loadLabel(mContext.getPackageManager());
            String appPackageName = resolve.activityInfo.applicationInfo.packageName;
            // Targets inside this app open without a prompt. A startActivity failure is logged
            // instead of propagating to the WebView callback.
            if (mContext.getPackageName().equalsIgnoreCase(appPackageName)) {
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                View view = mContext.findViewById(R.id.root_layout);
                showDialog(view, intent, appName);

            }
            return true;
        }
        return false;
    }

    /**
     * 弹框提示
     */
    private void showDialog(View view, Intent intent, String appName) {
        // While a sheet is visible, a further request is dropped, so of several quick link taps
        // only the first is offered.
        if (this.sheetView != null && this.sheetView.isShowing()) {
            return;
        }

        this.sheetView = new SheetView(mContext);
        // The app label is inserted into the browser_open_app format string, and the intent starts
        // only if the user taps that item.
        String openAppDialogContent = String
            .format(mContext.getResources().getString(R.string.browser_open_app), appName);
        sheetView.addSheetItem(openAppDialogContent, SheetView.SheetItemColor.Black,
            new SheetView.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        sheetView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        sheetView.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Does nothing when no sheet has been created yet.
     */
    public void dismiss() {
        if (sheetView != null) {
            sheetView.dismiss();
        }
    }
}
