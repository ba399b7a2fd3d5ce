package com.huawei.partner360library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.partner360library.R;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Image util
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * load once a picture
     *
     * @param context Context
     * @param imageView the view
     * @param url icon url
     */
    public static void bindImageToView(Context context, ImageView imageView, String url) {
        // A null view returns quietly; the context is not checked.
        if (imageView == null) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url, context);
        // The request follows the lifecycle of the given context. ALL caches both the downloaded
        // data and the resized result on disk.
        Glide.with(context).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * load picture,and set default icon
     *
     * @param context Context
     * @param imageView the view
     * @param url icon url
     */
    public static void bindImageToViewWithDefault(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url, context);
        // The default image shows while loading and stays if the load fails without an error
        // drawable.
        Glide.with(context).load(glideUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.default_resource))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * load picture,the picture is round image
     *
     * @param context Context
     * @param imageView the view
     * @param url icon url
     */
    public static void bindRoundImageToView(Context context, ImageView imageView, String url, int radius) {
        if (imageView == null) {
            return;
        }
        GlideUrl glideUrl = buildGlideUrl(url, context);
        Glide.with(context)
                .load(glideUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.default_resource))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * bitmap to string
     *
     * @param bitmap bitmap
     * @param compressFormat like `Bitmap.CompressFormat.JPEG`
     * @param quality quality
     * @return string
     */
    public static String bmpToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {
        // quality is 0–100 and is ignored for PNG. The result is standard Base64 with padding and
        // no line breaks.
        ByteArrayOutputStream binaryStream = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, binaryStream);
        byte[] bytes = binaryStream.toByteArray();
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static GlideUrl buildGlideUrl(String url, Context context) {
        // The URL is passed through checkToUmagUrl first. Headers are plain strings fixed when
        // this is built, and GlideUrl's cache key is the URL only, so a new cookie does not miss
        // the cache.
        String targetUrl = CommonUtils.checkToUmagUrl(url);
        return new GlideUrl(targetUrl, new LazyHeaders.Builder()
                .addHeader("cookie", CommonUtils.getCookie() + CommonUtils.getVariableToken())
                .addHeader("csrf-token", CommonUtils.getCsrfToken())
                .addHeader("User-Agent", CommonUtils.getUserAgent(context))
                .build());
    }
}
