package com.huawei.cbg.phoenix.location;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.modules.IPhxModule;

/**
 * ILocaiton
 * 定位接口,包含创建定位客户端、位置选择器、H5地图视图proxy
 *
 */
@Keep
public interface ILocaiton extends IPhxModule {

    /**
     * 创建定位客户端，用于获取手机当前位置
     *
     * @param option         option
     * @param geoCoderResult geoCoderResult
     * @return 定位客户端接口
     */
    IPhxLocationClient create(PhxLocationOption option, Callback<PxGeocoderResult> geoCoderResult);

    /**
     * 获取地址选择Activity的Intent
     *
     * @param context context对象
     * @param latitude latitude 纬度
     * @param longitude longitude 经度
     * @return Intent
     */
    Intent getChooseLocationIntent(Context context, double latitude, double longitude);

    /**
     * 获取地图h5控件
     *
     * @param context  context
     * @param attrs    attrs
     * @param proxy    proxy
     * @return 地图h5控件
     */
    IphxH5MapView getH5MapView(Context context, JsonObject attrs, IphxMiniMapProxy proxy);
}
