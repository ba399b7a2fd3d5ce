/*
 * Static entry point that returns a new GlideImageLoader on each call, so each chain starts with
 * empty options.
 */
package com.huawei.cit.widget.image;

/**
 * 图片加载工具类
 */

public class PxGlide {

    private PxGlide() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 返回ImageLoader对象
     * @return IImageLoader
     */
    public static IImageLoader image() {
        return new GlideImageLoader();
    }
}
