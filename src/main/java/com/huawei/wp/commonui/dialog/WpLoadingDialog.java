/*
 * Keeps at most one XNewLoadding per instance: showLoading creates and shows a new one unless the
 * current one is still showing, and hideLoading dismisses it and drops the reference, so the next
 * showLoading builds a fresh dialog; both methods return null.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;

/**
 * wp加载dialog
 */

public class WpLoadingDialog {
    public XNewLoadding loadding;

    /**
     * 隐藏dialog
     *
     * @return null
     */
    public Object hideLoading() {
        if (loadding != null) {
            loadding.dismiss();
            loadding = null;
        }
        return null;
    }

    /**
     * 展示dialog
     *
     * @param activity activity
     * @param message  msg
     * @return java.lang.Object
     */
    public Object showLoading(Activity activity, String message) {
        if (null != loadding && loadding.isShowing()) {
            return null;
        }
        loadding = new XNewLoadding(activity, message);
        loadding.setCanceledOnTouchOutside(false);
        loadding.setCancelable(true);
        loadding.show();
        return null;
    }
}
