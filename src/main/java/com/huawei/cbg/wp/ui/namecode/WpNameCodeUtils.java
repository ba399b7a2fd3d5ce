/*
 * Static helpers for lists of name-code items: extracting codes or names, joining them for
 * display, testing selection, finding an item by code, and merging items that share a code. Items
 * are matched only by getCode, and selections are passed as lists of code strings. getShowName
 * relies on isSelectAll and getShowString, and only districtList modifies its argument.
 */
package com.huawei.cbg.wp.ui.namecode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WpNameCodeUtils {

    /**
     * 区划合并到上级区划
     *
     * @param allDistrict  区划列表
     * @param <D>          DistrictBean
     */
    public static <D extends IWpNameCodeBean> void districtList(List<D> allDistrict) {
        // Merges with no callback, so later items that repeat a code are just removed.
        districtList(allDistrict, null);
    }

    /**
     * Null or empty input gives a new empty list, never null.
     */
    public static List<String> getCodes(List<? extends IWpNameCodeBean> codeBeans) {
        List<String> codes = new ArrayList<>();
        if (codeBeans == null || codeBeans.isEmpty()) {
            return codes;
        }
        int size = codeBeans.size();
        for (int i = 0; i < size; i++) {
            codes.add(codeBeans.get(i).getCode());
        }
        return codes;
    }

    public static List<String> getNames(List<? extends IWpNameCodeBean> nameCodeBeanList) {
        List<String> names = new ArrayList<>();
        if (nameCodeBeanList == null || nameCodeBeanList.isEmpty()) {
            return names;
        }
        int size = nameCodeBeanList.size();
        for (int i = 0; i < size; i++) {
            names.add(nameCodeBeanList.get(i).getName());
        }
        return names;
    }

    /**
     * 区划合并到上级区划
     *
     * @param allDistrict      区划列表
     * @param districtCallback 需要处理的合并操作
     * @param <D>              DistrictBean
     */
    public static <D extends IWpNameCodeBean> void districtList(List<D> allDistrict,
            DistrictCallback<D> districtCallback) {
        if (allDistrict == null) {
            return;
        }
        int size;
        // For each i from the second-to-last index down, removes every later item with the same
        // code, so the first item of each code survives and order is kept. Example with codes
        // [A,B,A,C,B]: i=1 drops index 4, then i=0 drops index 2, leaving [A,B,C].
        for (int i = allDistrict.size() - 2; i >= 0; i--) {
            // Re-read on each pass because earlier passes may have shortened the list.
            size = allDistrict.size();
            D districtBean = allDistrict.get(i);
            // Going downward means removing index j never shifts the indices still to be checked.
            for (int j = size - 1; j > i; j--) {
                D duplicateBean = allDistrict.get(j);
                // getCode of each kept item must not be null, since equals is called on it.
                if (districtBean.getCode().equals(duplicateBean.getCode())) {
                    allDistrict.remove(j);
                    if (districtCallback != null) {
                        // Called after the removal with the kept item first; with three A's it
                        // runs (A1,A2) and then (A0,A1).
                        districtCallback.onDistrict(districtBean, duplicateBean);
                    }
                }
            }
        }
    }

    /**
     * 根据code获取被选中的对象
     *
     * @param allObject 被查找的对象
     * @param code      对象的code
     * @return 被选中的对象
     */
    public static <D extends IWpNameCodeBean> D getSelectedObject(List<D> allObject, String code) {
        // Returns the first item whose code equals code, or null; code itself must not be null.
        if (allObject == null) {
            return null;
        }
        int size = allObject.size();
        for (int i = 0; i < size; i++) {
            D object = allObject.get(i);
            if (code.equals(object.getCode())) {
                return object;
            }
        }
        return null;
    }

    public static String getShowName(List<? extends IWpNameCodeBean> importantTypes,
            List<String> importantTypeChecks, List<String> importantTypeCheckNames) {
        // An empty showStr means the checked names are always joined, even when everything is
        // selected.
        return getShowName(importantTypes, importantTypeChecks, importantTypeCheckNames, "");
    }

    /**
     * Adds splitStr only once the builder has text, so ["", "a", "b"] with "," gives "a,b".
     */
    public static String getShowString(List<String> nameCheckList, String splitStr) {
        if (nameCheckList == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = nameCheckList.size();
        for (int i = 0; i < size; i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(splitStr);
            }
            stringBuilder.append(nameCheckList.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 返回是否选择
     *
     * @param codeBeans 目标
     * @param nameCodeBeanList 集合
     * @return true：选定，false：未选定
     */
    public static boolean isSelect(IWpNameCodeBean codeBeans,
            List<? extends IWpNameCodeBean> nameCodeBeanList) {
        // Matches by code only; a null target or a null or empty list gives false.
        if (codeBeans == null || nameCodeBeanList == null || nameCodeBeanList.isEmpty()) {
            return false;
        }
        int size = nameCodeBeanList.size();
        for (int i = 0; i < size; i++) {
            if (codeBeans.getCode().equals(nameCodeBeanList.get(i).getCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否全部被选中
     *
     * @param importantTypes      所有类型
     * @param importantTypeChecks 已选中类型
     * @return true：全部选择，false：有未选
     */
    public static boolean isSelectAll(List<? extends IWpNameCodeBean> importantTypes,
            List<String> importantTypeChecks) {
        // Empty lists count as not all selected.
        if (importantTypes == null || importantTypes.isEmpty() || importantTypeChecks == null
                || importantTypeChecks.isEmpty()) {
            return false;
        }

        int size = importantTypes.size();
        for (int i = 0; i < size; i++) {
            // Extra codes in importantTypeChecks are ignored, so types [a,b] with checks [a,b,c]
            // gives true.
            if (!importantTypeChecks.contains(importantTypes.get(i).getCode())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Separator handling is the same as in getShowString.
     */
    public static String spliceCodes(List<? extends IWpNameCodeBean> types, String splitStr) {
        if (types == null || types.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = types.size();
        for (int i = 0; i < size; i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(splitStr);
            }
            stringBuilder.append(types.get(i).getCode());
        }
        return stringBuilder.toString();
    }

    public static String spliceNames(List<? extends IWpNameCodeBean> types, String splitStr) {
        if (types == null || types.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = types.size();
        for (int i = 0; i < size; i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(splitStr);
            }
            stringBuilder.append(types.get(i).getName());
        }
        return stringBuilder.toString();
    }

    /**
     * Example: codes [a,b] both checked with showStr "All" give "All"; otherwise
     * importantTypeCheckNames is joined with commas as given, without being checked against the
     * codes.
     */
    public static String getShowName(List<? extends IWpNameCodeBean> importantTypes,
            List<String> importantTypeChecks, List<String> importantTypeCheckNames,
            String showStr) {
        if (isSelectAll(importantTypes, importantTypeChecks) && !TextUtils.isEmpty(showStr)) {
            return showStr;
        }
        return getShowString(importantTypeCheckNames, ",");
    }

    /**
     * districtList calls this once for each duplicate it removes.
     */
    public interface DistrictCallback<T> {

        /**
         * 具体区划的处理
         *
         * @param mainDistrict 合并到的区划
         * @param subDistrict  被合并的区划
         */
        void onDistrict(T mainDistrict, T subDistrict);
    }
}
