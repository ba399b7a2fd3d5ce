/*
 * Holds one page of app entries together with its paging data, such as page number, page size,
 * total and navigation page numbers. Public accessors carry an "App" prefix, while the fields keep
 * plain names such as list and pageNum. Only the Chinese and English name getters of AppContent
 * process their values, passing them through CommonUtils.parseString. Every other getter returns
 * its field as stored, and the list getters return the same list objects held here.
 */
package com.huawei.partner360library.bean;

import com.huawei.partner360library.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class AppDetailInfo implements Serializable {
    private static final long serialVersionUID = -5515053697307199537L;

    /**
     * Exposed through getAppContent and setAppContent, not under the name list.
     */
    private List<AppContent> list;

    private boolean isFirstPage;

    private boolean hasNextPage;

    private boolean hasPreviousPage;

    private boolean isLastPage;

    private int pageNum;

    private int pageSize;

    private int prePage;

    private int nextPage;

    private List<Integer> navigatepageNums;

    private int size;

    private int pages;

    private int total;

    private int endRow;

    private int navigatePages;

    private int navigateFirstPage;

    private int navigateLastPage;

    private int startRow;

    /**
     * AppContent is an inner class, not a static one, so each instance holds a reference to an
     * enclosing AppDetailInfo and can only be created from one. Java serialization of an
     * AppContent also writes that enclosing object.
     */
    public class AppContent implements Serializable {
        private String appId;

        /**
         * The tenant ids form a list, so one app can list several of them.
         */
        private List<String> tenantId;

        private String descCn;

        private String descEn;

        private String previewUrl;

        private int tag;

        private String logoUrl;

        private String logoEnUrl;

        private String nameCn;

        private String nameEn;

        private String userAccount;

        public String getAppId() {
            return appId;
        }

        public String getDescCn() {
            return descCn;
        }

        public String getDescEn() {
            return descEn;
        }

        public String getLogoEnUrl() {
            return logoEnUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getNameCn() {
            // The name getters return CommonUtils.parseString of the stored value, so they can
            // differ from what setNameCn or setNameEn stored.
            return CommonUtils.parseString(nameCn);
        }

        public String getNameEn() {
            return CommonUtils.parseString(nameEn);
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public int getTag() {
            return tag;
        }

        public List<String> getTenantId() {
            return tenantId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDescCn(String descCn) {
            this.descCn = descCn;
        }

        public void setDescEn(String descEn) {
            this.descEn = descEn;
        }

        public void setLogoEnUrl(String logoEnUrl) {
            this.logoEnUrl = logoEnUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTenantId(List<String> tenantId) {
            this.tenantId = tenantId;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this object.
     */
    public List<AppContent> getAppContent() {
        return list;
    }

    public int getAppEndRow() {
        return endRow;
    }

    public int getAppNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getAppNavigateLastPage() {
        return navigateLastPage;
    }

    public int getAppNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getAppNavigatepageNums() {
        return navigatepageNums;
    }

    public int getAppNextPage() {
        return nextPage;
    }

    public int getAppPageNum() {
        return pageNum;
    }

    public int getAppPageSize() {
        return pageSize;
    }

    public int getAppPages() {
        return pages;
    }

    public int getAppPrePage() {
        return prePage;
    }

    public int getAppSize() {
        return size;
    }

    public int getAppStartRow() {
        return startRow;
    }

    public int getAppTotal() {
        return total;
    }

    public boolean isAppFirstPage() {
        return isFirstPage;
    }

    public boolean isAppHasNextPage() {
        return hasNextPage;
    }

    public boolean isAppHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isAppLastPage() {
        return isLastPage;
    }

    public void setAppContent(List<AppContent> list) {
        this.list = list;
    }

    public void setAppEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setAppHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setAppHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * Writes isLastPage, which isAppLastPage reads back.
     */
    public void setAppLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setAppNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setAppNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setAppNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setAppNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setAppNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setAppPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setAppPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAppPages(int pages) {
        this.pages = pages;
    }

    public void setAppPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setAppSize(int size) {
        this.size = size;
    }

    public void setAppStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setAppTotal(int total) {
        this.total = total;
    }

    /**
     * Writes isFirstPage. The setter name does not match its getter, isAppFirstPage.
     */
    public void setIsAppFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }
}
