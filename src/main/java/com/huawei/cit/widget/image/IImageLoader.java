package com.huawei.cit.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 图片加载器接口，声明图片加载的操作
 */
public interface IImageLoader {

    /**
     * 加载异常显示的图片
     * @param redId int
     * @return IImageLoader
     */
    IImageLoader error(int redId);

    /**
     * 图片来源
     * @param context Context
     * @param url String
     * @return IImageLoader
     */
    IImageLoader from(Context context, String url);

    /**
     * 加载到ImageView中进行显示
     * @param imageView ImageView
     */
    void loadInto(ImageView imageView);

    /**
     * 加载过程中显示的占位图
     * @param redId int
     * @return IImageLoader
     */
    IImageLoader placeHolder(int redId);

    /**
     * 加载过程中显示的占位图
     * @param drawable Drawable
     * @return IImageLoader
     */
    IImageLoader placeHolder(@Nullable Drawable drawable);
}
