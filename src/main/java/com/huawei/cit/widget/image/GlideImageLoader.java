/*
 * Builds a Glide image request in fluent steps. error and placeHolder add settings to one
 * RequestOptions, from creates the request for a URL with that URL's cookie as a header, and
 * loadInto applies the options and starts the load. from must be called before loadInto, because
 * requestBuilder stays null until then.
 */
package com.huawei.cit.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

/**
 * 图片加载器Glide实现
 */
public class GlideImageLoader implements IImageLoader {

    private RequestBuilder<Drawable> requestBuilder;

    private RequestOptions requestOptions = new RequestOptions();

    @Override
    public IImageLoader error(int redId) {
        // RequestOptions methods return the updated options, so the result is reassigned to keep
        // each setting.
        requestOptions = requestOptions.error(redId);
        return this;
    }

    @Override
    public IImageLoader from(Context context, String url) {
        String cookie = PxStringUtils.null2String(CookieUtils.getCookie(url, null));
        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder().addHeader("cookie", cookie).build());
        // Options are applied only in loadInto, so error and placeHolder may be called before or
        // after from.
        requestBuilder = Glide.with(context).load(glideUrl);
        return this;
    }

    @Override
    public void loadInto(ImageView imageView) {
        requestBuilder.apply(requestOptions).into(imageView);
    }

    @Override
    public IImageLoader placeHolder(int redId) {
        requestOptions = requestOptions.placeholder(redId);
        return this;
    }

    @Override
    public IImageLoader placeHolder(@Nullable Drawable drawable) {
        requestOptions = requestOptions.placeholder(drawable);
        return this;
    }
}
