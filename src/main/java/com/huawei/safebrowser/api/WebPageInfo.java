package com.huawei.safebrowser.api;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.utils.Utils;

/**
 * WebPageInfo
 *
 */

public class WebPageInfo {
    /**
     * 网页地址.
     */
    public String url = null;

    /**
     * 标题.
     */
    public String title = null;

    /**
     * 自定义标题.
     */
    public String customTitle = null;

    /**
     * 描述.
     */
    public String describe = null;

    /**
     * 图片地址.
     */
    public String imageUrl = null;

    /**
     * Filled lazily by getThumbnai when it is missing or recycled.
     */
    public Bitmap thumbnai = null;

    /**
     * The source bitmap that getThumbnai copies from when the cached thumbnail is missing or
     * recycled.
     */
    public Bitmap oriThumbnail = null;

    /**
     * 单例模式.
     */
    public static WebPageInfo instance = null;

    /**
     * 单例模式.
     *
     * @return WebPageInfo 返回单例
     */
    synchronized public static WebPageInfo getInstance() {
        // The method is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (null == instance) {
            instance = new WebPageInfo();
        }

        return instance;
    }

    /**
     * 获取网页地址.
     *
     * @return String 返回网页地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置网页地址.
     *
     * @param url 设置网页地址.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取标题.
     *
     * @return String 返回标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * setter method for title
     * @param title title
     * */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getter method for customTitle
     * @return customTitle
     * */
    public String getCustomTitle() {
        return customTitle;
    }

    /**
     * setter method for customTitle
     * @param customTitle customTitle
     * */
    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    /**
     * getter method for describe
     * @return describe
     * */
    public String getDescribe() {
        return describe;
    }

    /**
     * setter method for describe
     * @param describe describe
     * */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * getter method for imageUrl
     * @return imageUrl
     * */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * setter method for imageUrl
     * @param imageUrl imageUrl
     * */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * getter method for thumbnai
     * @return thumbnai
     * */
    public Bitmap getThumbnai() {
        // A recycled bitmap can no longer be drawn, so it counts as missing. The thumbnail is then
        // rebuilt from oriThumbnail when that one is usable. Otherwise it falls back to the
        // default drawable, which needs a non-null application context from BrowserSDK.api(). The
        // result is cached, so later calls return the same bitmap until it is recycled or
        // replaced.
        if(thumbnai == null || thumbnai.isRecycled()){
            if(oriThumbnail != null && !oriThumbnail.isRecycled()) {
                thumbnai = Utils.drawableToBitmap(new BitmapDrawable(oriThumbnail));
            }else {
                thumbnai = Utils.drawableToBitmap(BrowserSDK.api().getApplicationContext().getDrawable(R.drawable.browser_wechat_default));
            }
        }
        return thumbnai;
    }

    /**
     * setter method for thumbnai
     * @param thumbnai thumbnai
     * */
    public void setThumbnai(Bitmap thumbnai) {
        this.thumbnai = thumbnai;
    }

    /**
     * setter method for oriThumbnail
     * @param oriThumbnail oriThumbnail
     * */
    public void setOriThumbnail(Bitmap oriThumbnail) {
        // This does not reset thumbnai. A new original takes effect only once the cached thumbnail
        // is null or recycled.
        this.oriThumbnail = oriThumbnail;
    }
}
