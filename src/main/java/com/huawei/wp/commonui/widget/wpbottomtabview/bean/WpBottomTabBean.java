/*
 * Holds the data for the bottom tab row: the ordered tabs, the tab to mark as selected and
 * optional drawable names for each position. SeriesBean compares by seriesId and seriesName, and
 * it treats null and empty strings alike. This lets the view find the selected tab in the list by
 * equality rather than by identity. No field is checked here; the view decides what a null list,
 * selection or background means.
 */
package com.huawei.wp.commonui.widget.wpbottomtabview.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 底边栏显示bean。
 */
public class WpBottomTabBean {
    /**
     * List order is the left-to-right tab order.
     */
    public List<SeriesBean> seriesBeans;
    /**
     * Should equal one element of seriesBeans; if none matches, the view shows no tab as selected.
     */
    public SeriesBean selectBean;
    /**
     * When null, the view skips all background and text-colour styling.
     */
    public BackgroundRes bg;

    public List<SeriesBean> getSeriesBeans() {
        return seriesBeans;
    }

    public void setSeriesBeans(List<SeriesBean> seriesBeans) {
        this.seriesBeans = seriesBeans;
    }

    public SeriesBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(SeriesBean selectBean) {
        this.selectBean = selectBean;
    }

    public BackgroundRes getBg() {
        return bg;
    }

    public void setBg(BackgroundRes bg) {
        this.bg = bg;
    }

    /**
     * 底部按钮显示信息
     */
    public static class SeriesBean {
        public String seriesId;
        public String seriesName;

        /**
         * Set the series Id
         *
         * @param value value
         */
        public void setSeriesId(String value) {
            this.seriesId = value;
        }

        /**
         * get the series Id
         *
         * @return series Id
         */
        public String getSeriesId() {
            return seriesId;
        }

        /**
         * Set the series name
         *
         * @param value value
         */
        public void setSeriesName(String value) {
            this.seriesName = value;
        }

        /**
         * get the series name
         *
         * @return series Name
         */
        public String getSeriesName() {
            return seriesName;
        }

        /**
         * This equals method can compare String for null
         *
         * @param str1 stringA
         * @param str2 stringB
         * @return boolean which state whether the String equals
         */
        private boolean equalsStr(String str1, String str2) {
            // Null and "" count as equal to each other. For example, (null, "") gives true and
            // ("a", null) gives false.
            if (TextUtils.isEmpty(str1)) {
                return TextUtils.isEmpty(str2);
            } else {
                return !TextUtils.isEmpty(str1) && str1.equals(str2);
            }
        }

        @Override
        public int hashCode() {
            // Empty and null fields both hash to 0, matching equalsStr. For example, seriesId ""
            // with seriesName null hashes to 31 * 0 + 0 = 0.
            int idHash = TextUtils.isEmpty(seriesId) ? 0 : seriesId.hashCode();
            int nameHash = TextUtils.isEmpty(seriesName) ? 0 : seriesName.hashCode();
            return 31 * idHash + nameHash;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            // instanceof also accepts subclasses, which are then compared on the same two fields.
            if (o instanceof SeriesBean) {
                SeriesBean temp = (SeriesBean) o;
                return equalsStr(this.seriesId, temp.seriesId)
                    && equalsStr(this.seriesName, temp.seriesName);
            } else {
                return false;
            }
        }
    }

    /**
     * Six drawable names, chosen by tab position (left, middle, right) and selection state. Each
     * non-empty name is resolved through WpResourceUtil.getDrawableOrMipmapId, and an empty one
     * falls back to a fixed colour.
     */
    public static class BackgroundRes {
        public String leftSelectDrawableRes;
        public String leftUnselectDrawableRes;
        public String middleSelectDrawableRes;
        public String middleUnselectDrawableRes;
        public String rightSelectDrawableRes;
        public String rightUnselectDrawableRes;

        public String getLeftSelectDrawableRes() {
            return leftSelectDrawableRes;
        }

        public void setLeftSelectDrawableRes(String leftSelectDrawableRes) {
            this.leftSelectDrawableRes = leftSelectDrawableRes;
        }

        public String getLeftUnselectDrawableRes() {
            return leftUnselectDrawableRes;
        }

        public void setLeftUnselectDrawableRes(String leftUnselectDrawableRes) {
            this.leftUnselectDrawableRes = leftUnselectDrawableRes;
        }

        public String getMiddleSelectDrawableRes() {
            return middleSelectDrawableRes;
        }

        public void setMiddleSelectDrawableRes(String middleSelectDrawableRes) {
            this.middleSelectDrawableRes = middleSelectDrawableRes;
        }

        public String getMiddleUnselectDrawableRes() {
            return middleUnselectDrawableRes;
        }

        public void setMiddleUnselectDrawableRes(String middleUnselectDrawableRes) {
            this.middleUnselectDrawableRes = middleUnselectDrawableRes;
        }

        public String getRightSelectDrawableRes() {
            return rightSelectDrawableRes;
        }

        public void setRightSelectDrawableRes(String rightSelectDrawableRes) {
            this.rightSelectDrawableRes = rightSelectDrawableRes;
        }

        public String getRightUnselectDrawableRes() {
            return rightUnselectDrawableRes;
        }

        public void setRightUnselectDrawableRes(String rightUnselectDrawableRes) {
            this.rightUnselectDrawableRes = rightUnselectDrawableRes;
        }
    }
}
