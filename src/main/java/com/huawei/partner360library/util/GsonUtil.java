package com.huawei.partner360library.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.mvvmbean.CertificateInfoData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * Gson json parse utils
 *
 */
public class GsonUtil {
    private static final String TAG = GsonUtil.class.getName();

    /**
     * A single Gson instance serves all methods. It is never reassigned in this class, and Gson is
     * safe to share between threads.
     */
    private static Gson gson = new Gson();

    private GsonUtil() {
    }

    /**
     * list to string
     *
     * @param beans list
     * @return string
     */
    public static <T> String ListToString(ArrayList<T> beans) {
        StringBuilder resultBuilder = new StringBuilder();
        if (beans != null) {
            resultBuilder.append("[");
            for (int i = 0; i < beans.size(); i++) {
                resultBuilder.append(beanToString(beans.get(i)));
                if (i != beans.size() - 1) {
                    resultBuilder.append(",");
                }
            }
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

    /**
     * Gson writes a null object as the text "null".
     */
    public static String beanToString(Object object) {
        if (gson != null) {
            return gson.toJson(object);
        } else {
            return null;
        }
    }

    /**
     * list to string
     *
     * @param beans list
     * @return string
     */
    public static String listToString(ArrayList<PortalItemBean> beans) {
        StringBuilder resultBuilder = new StringBuilder();
        if (beans != null) {
            resultBuilder.append("[");
            for (int i = 0; i < beans.size(); i++) {
                resultBuilder.append(beanToString(beans.get(i)));
                if (i != beans.size() - 1) {
                    resultBuilder.append(",");
                }
            }
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

    /**
     * Parse string to object,only for java bean
     *
     * @param src string
     * @param clazz target class type
     * @param <T> Generic type
     * @return bean
     */
    public static <T> T stringToBean(String src, Class<T> clazz) {
        T t = null;
        try {
            // src is parsed as given, so escapes and line breaks keep their JSON meaning.
            t = gson.fromJson(src, clazz);
        } catch (JsonSyntaxException e) {
            PhX.log().d(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * format certificate info string to data
     *
     * @param src string
     * @return Format data after
     */
    public static ArrayList<CertificateInfoData> stringToCertificateInfoDataList(String src) {
        Type type = null;
        if (gson != null) {
            type = new TypeToken<ArrayList<CertificateInfoData>>() {
            }.getType();
            // Unlike stringToBean, parse errors are not caught and reach the caller.
            return gson.fromJson(src, type);
        } else {
            return null;
        }
    }

    /**
     * Parse string to list,only for java bean
     *
     * @param src string
     * @param clazz target class type
     * @param <T> Generic type
     * @return list
     */
    public static <T> ArrayList<T> stringToList(String src, Class<T> clazz) {
        ArrayList<T> beans = new ArrayList<>();
        if (gson != null) {
            JsonParser parser = new JsonParser();
            // Throws if src is not a JSON array. Each element is read as clazz, so the list holds
            // real beans.
            JsonArray array = parser.parse(src).getAsJsonArray();
            for (final JsonElement elem : array) {
                beans.add(gson.fromJson(elem, clazz));
            }
        }
        return beans;
    }

    /**
     * string to map
     *
     * @param src string
     * @param clazz bean
     * @param <T> Generic type
     * @return map
     */
    public static <T> Map<String, T> stringToMaps(String src, Class<T> clazz) {
        Type type =  null;
        if (gson != null) {
            type = TypeToken.getParameterized(Map.class, String.class, clazz).getType();
            return gson.fromJson(src, type);
        } else {
            return null;
        }
    }

    /**
     * String to list
     *
     * @param src data
     * @return List
     */
    public static <T> ArrayList<T> stringToList(String src) {
        Type listType = null;
        if (gson != null) {
            listType = new TypeToken<ArrayList<T>>() {
            }.getType();
            return gson.fromJson(src, listType);
        } else {
            return null;
        }
    }

    /**
     * list to string
     *
     * @param beans list
     * @return string
     */
    public static String userListToString(List<UserInfoBean> beans) {
        // Same output rules as ListToString: null gives "", empty gives "[]".
        StringBuilder resultBuilder = new StringBuilder();
        if (beans != null) {
            resultBuilder.append("[");
            for (int i = 0; i < beans.size(); i++) {
                resultBuilder.append(beanToString(beans.get(i)));
                if (i != beans.size() - 1) {
                    resultBuilder.append(",");
                }
            }
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

}
