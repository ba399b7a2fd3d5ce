package com.huawei.cbg.wp.ui.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Resource Util
 *
 */
public class WpResourceUtil {

    /**
     * Type names passed to Resources.getIdentifier, which resolves a name within one resource
     * type.
     */
    public static final String RES_STYLE = "style";

    public static final String RES_ATTR = "attr";

    public static final String RES_STRING = "string";

    public static final String RES_COLOR = "color";

    public static final String RES_DRABLE = "drawable";

    public static final String RES_MIPMAP = "mipmap";

    public static final String RES_DIMEN = "dimen";

    /**
     * Public, but always throws, so no instance can be made. Every member is static.
     */
    public WpResourceUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The int-id overloads call Resources directly. An unknown id throws
     * Resources.NotFoundException and does not fall back.
     */
    public static String getString(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static float getDimension(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * Looks up by name in this app's own package and returns 0 when nothing matches. Name lookup
     * is slower than using an R id.
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResId(Context context, String name, int defaultId, String type) {
        // A null context, an empty name or a non-positive result all yield defaultId.
        if (context != null && !TextUtils.isEmpty(name)) {
            // 按照资源属性名称取出资源属性id
            int resId = getResId(context, name, type);
            if (resId > 0) {
                return resId;
            }
        }

        return defaultId;
    }

    /**
     * get Dimen id
     *
     * @param context context
     * @param dimenId dimenId
     * @return RES_ID
     */
    public static int getDimenId(Context context, String dimenId, int defaultId) {
        return getResId(context, dimenId, defaultId, RES_DIMEN);
    }

    /**
     * get Dimen id
     *
     * @param context context
     * @param dimenId dimenId
     * @return RES_ID
     */
    public static int getDimenId(Context context, String dimenId) {
        // No fallback here, so an unknown name returns 0.
        return getResId(context, dimenId, RES_DIMEN);
    }

    /**
     * get string id
     *
     * @param context context
     * @param strId strId
     * @return resId
     */
    public static int getStringId(Context context, String strId, int defaultId) {
        return getResId(context, strId, defaultId, RES_STRING);
    }

    /**
     * get string id
     *
     * @param context context
     * @param strId strId
     * @return resId
     */
    public static int getStringId(Context context, String strId) {
        return getResId(context, strId, RES_STRING);
    }

    /**
     * get color id
     *
     * @param context context
     * @param colorId colorId
     * @return resId
     */
    public static int getColorId(Context context, String colorId) {
        return getResId(context, colorId, RES_COLOR);
    }


    /**
     * get attr id
     *
     * @param context context
     * @param attrId attrId
     * @return resId
     */
    public static int getAttrId(Context context, String attrId) {
        return getResId(context, attrId, RES_ATTR);
    }


    /**
     * get style id
     *
     * @param context context
     * @param styleId styleId
     * @return resId
     */
    public static int getStyleId(Context context, String styleId) {
        return getResId(context, styleId, RES_STYLE);
    }

    /**
     * 检测字符串是否为空
     *
     * @param str 被检测的字符串
     * @return 如果字符串为空，返回true；如果字符串非空，返回false。
     */
    public static boolean isEmpty(String str) {
        // A string of spaces counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 检测字符串是否为非空字符串
     *
     * @param str 被检测的字符串
     * @return 如果字符串非空，返回true；如果字符串为空，返回false。
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 检测数组是否为空
     *
     * @param data 被检测的数组
     * @return 如果数组为空，返回true；如果数组非空，返回false。
     */
    public static boolean isEmpty(String[] data) {
        return data == null || data.length == 0;
    }

    /**
     * 检测列表是否为空
     *
     * @param data 被检测的列表
     * @return 如果列表为空，返回true；如果列表非空，返回false。
     */
    public static boolean isEmpty(List<? extends Object> data) {
        return data == null || data.isEmpty();
    }

    /**
     * 检测列表是否为非空列表
     *
     * @param data 被检测的列表
     * @return 如果列表非空，返回true；如果列表为空，返回false。
     */
    public static boolean isNotEmpty(List<? extends Object> data) {
        return !isEmpty(data);
    }

    /**
     * 检测字符串是否为空
     *
     * @param builder 被检测的字符串
     * @return 如果字符串为空，返回true；如果字符串非空，返回false。
     */
    public static boolean isEmpty(StringBuilder builder) {
        return builder == null || builder.length() == 0;
    }

    /**
     * 检测表格是否为空
     *
     * @param data 被检测的表格
     * @return 如果表格为空，返回true；如果表格非空，返回false。
     */
    public static boolean isEmpty(HashMap<String, String> data) {
        return data == null || data.isEmpty();
    }

    /**
     * 检测表格是否为非空表格
     *
     * @param data 被检测的表格
     * @return 如果列表非空，返回true；如果列表为空，返回false。
     */
    public static boolean isNotEmpty(HashMap<String, String> data) {
        return !isEmpty(data);
    }


    /**
     * 根据颜色属性名称获取颜色资源
     *
     * @param context context对象
     * @param attr 颜色属性名称
     * @return 颜色值
     */
    public static int getColor(Context context, String attr) {
        // The name must exist as a colour. An unknown name resolves to id 0, which Resources
        // rejects with NotFoundException. The 0 returned below is a colour int, meaning fully
        // transparent.
        if (context != null && !TextUtils.isEmpty(attr)) {
            int color = getColorId(context, attr);
            return context.getResources().getColor(color);
        }
        return 0;
    }

    /**
     * 根据字符串属性名称获取字符串资源
     *
     * @param context context对象
     * @param attr 字符串属性名称
     * @return 字符串资源
     */
    public static String getString(Context context, String attr) {
        // The same precondition applies to string names. Only a null context or an empty name
        // returns "".
        if (context != null && !TextUtils.isEmpty(attr)) {
            int resId = getStringId(context, attr);
            return context.getResources().getString(resId);
        }

        return "";
    }

    /**
     * 根据尺寸属性名称获取尺寸资源
     *
     * @param context context对象
     * @param attr 尺寸属性名称
     * @return 尺寸资源
     */
    public static float getDimension(Context context, String attr) {
        // An unknown dimen name resolves to id 0 and throws. Only a null context or an empty name
        // returns 0.
        if (context != null && !TextUtils.isEmpty(attr)) {
            int dimensionId = getDimenId(context, attr);
            return context.getResources().getDimension(dimensionId);
        }

        return 0;
    }

    /**
     * 根据尺寸属性名称获取尺寸资源
     *
     * @param context context对象
     * @param attr 尺寸属性名称
     * @return 尺寸资源
     */
    public static int getDimensionPixelSize(Context context, String attr) {
        if (context != null && !TextUtils.isEmpty(attr)) {
            int dimensionId = getDimenId(context, attr);
            return context.getResources().getDimensionPixelSize(dimensionId);
        }

        return 0;
    }

    /**
     * 根据尺寸属性名称获取尺寸资源
     *
     * @param context context对象
     * @param attr 尺寸属性名称
     * @param defaultId 默认id
     * @return 尺寸资源
     */
    public static int getDimensionPixelSize(Context context, String attr, int defaultId) {
        // No null check, so a null context throws. An empty or unknown name falls back to
        // defaultId, which must itself be a dimen resource.
        return context.getResources().getDimensionPixelSize(getDimenId(context, attr, defaultId));
    }

    /**
     * 根据Drawable或mipmap图片属性名称返回图片资源id
     *
     * @param context context对象
     * @param drawableName Drawable或mipmap图片属性名称
     * @param defaultId 默认id
     * @return 资源id
     */
    public static int getDrawableOrMipmapId(Context context, String drawableName, int defaultId) {
        // The search order is drawable, then mipmap, then color, so a name present in several
        // types resolves to the drawable. Unlike getResId with a default, context must be non-null
        // here.
        if (TextUtils.isEmpty(drawableName)) {
            return defaultId;
        }

        int drawId = getResId(context, drawableName, RES_DRABLE);
        if (drawId == 0) {
            drawId = getResId(context, drawableName, RES_MIPMAP);
        }

        if (drawId == 0) {
            drawId = getResId(context, drawableName, RES_COLOR);
        }

        return drawId != 0 ? drawId : defaultId;
    }



    /**
     * 根据图片属性名称返回图片资源id
     *
     * @param context context对象
     * @param attr 图片属性名称
     * @return 资源id
     */
    public static int getDrableId(Context context, String attr) {
        return getResId(context, attr, RES_DRABLE);
    }

    /**
     * 根据mipmap图片属性名称返回图片资源id
     *
     * @param context context对象
     * @param attr mipmap图片属性名称
     * @return 资源id
     */
    public static int getMipmapId(Context context, String attr) {
        return getResId(context, attr, RES_MIPMAP);
    }

    /**
     * 根据mipmap图片属性名称返回图片资源id
     *
     * @param context context对象
     * @param attr mipmap图片属性名称
     * @param defaultId id
     * @return 资源id
     */
    public static int getMipmapId(Context context, String attr, int defaultId) {
        return getResId(context, attr, defaultId, RES_MIPMAP);
    }

    /**
     * 根据Drawable或mipmap图片属性名称返回图片资源id
     *
     * @param context context对象
     * @param attr Drawable或mipmap图片属性名称
     * @return 资源id
     */
    public static int getDrawableOrMipmapId(Context context, String attr) {
        // Same search order as the overload with a default, but returns 0 when nothing matches.
        if (TextUtils.isEmpty(attr)) {
            return 0;
        }

        int drawId = getDrableId(context, attr);
        if (drawId == 0) {
            drawId = getMipmapId(context, attr);
        }

        if (drawId == 0) {
            drawId = getColorId(context, attr);
        }
        return drawId;
    }
}
