/*
 * Opens a resource screen from an Activity. Type 2 goes to VideoDetailActivity with the parameter
 * and content extras. Any other type goes to SafeWebViewActivity with the URL, the current cookie
 * and the title. toHomeActivity opens NewHomeActivity with the whitelist flag and finishes the
 * caller.
 */
package com.huawei.partner360phone.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.partner360library.activity.SafeWebViewActivity;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity;
import com.huawei.partner360phone.activity.VideoDetailActivity;

/**
 * 资源跳转：视频，富文本，文章的跳转工具类
 */
public class ResourceJumpUtil {
    // 视频
    private static final int TYPE_VIDEO = 2;

    public static void toVideoOrWebView(Activity activity, String videoParam, int videoType,
                                        String videoContent, String activityUrl, String activityName) {
        Intent intent;
        // Any value other than 2, including unknown types, takes the web path.
        if (videoType == TYPE_VIDEO) {
            intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("RESOURCE_PARAM", videoParam);
            intent.putExtra("RESOURCE_CONTENT", videoContent);
        } else {
            intent = new Intent(activity, SafeWebViewActivity.class);
            // 跳转链接
            intent.putExtra("RESOURCE_PARAM", activityUrl);
            // 传递Cookie
            intent.putExtra("huawei.com", CommonUtils.getCookie());
            if (!isPro()) {
                intent.putExtra("RESOURCE_USE_WEACCESS", true);
                intent.putExtra("RESOURCE_APP_SEC", "<APP_SECRET>");
            }
            // 标题
            intent.putExtra("RESOURCE_TITLE", activityName);
        }
        // Both paths use the extra key RESOURCE_PARAM, so the target screen reads the video
        // parameter or the URL under the same name.
        activity.startActivity(intent);
    }

    /**
     * 判断是线上还是预览环境
     * @return true 正式环境
     */
    private static boolean isPro() {
        return true;
    }

    /**
     * 进入首页
     *
     * @param activity 当前Activity
     * @param inWhiteList 是否在白名单
     */
    public static void toHomeActivity (Activity activity, boolean inWhiteList) {
        Intent intent = new Intent(activity, NewHomeActivity.class);
        intent.putExtra("is_inwhitelist", inWhiteList);
        activity.startActivity(intent);
        // Finishing the caller removes it from the back stack, so Back from the home screen does
        // not return here.
        activity.finish();
    }
}
