/*
 * A data holder for one message-list row, extending CbgDialogBean with a title, a subtitle, an
 * image resource id, a bottom-line flag and top and bottom padding. The accessors read and write
 * the public fields directly with no checks. ICbgDialogPositiveCallback receives lists of these
 * beans as the selected rows when its positive button is tapped.
 */
package com.huawei.cbg.wp.ui.dialogs;

/**
 * 弹框的消息内容bean，需要更多其他属性，可以通过继承增加
 */
public class CbgDialogMessageBean extends CbgDialogBean {

    /**
     * 消息列表 标题
     */
    public String title;

    /**
     * 消息列表 子标题
     */
    public String subtitle;

    /**
     * 消息列表 图片
     */
    public int imageRes;

    /**
     * 消息列表是否有横线
     */
    public boolean hasBottomLine;

    /**
     * 消息列表 paddingTop
     */
    public int paddingTop;

    /**
     * 消息列表 paddingBottom
     */
    public int paddingBottom;

    public int getImageRes() {
        return imageRes;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    public void setHasBottomLine(boolean hasBottomLine) {
        this.hasBottomLine = hasBottomLine;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
