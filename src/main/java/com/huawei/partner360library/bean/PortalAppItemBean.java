/*
 * Describes one app or file record: ids, names, string timestamps, storage path and suffix, pixel
 * size, counters, flags and the folder ids it belongs to. Every accessor stores or returns its
 * field unchanged and without checks, so int fields read 0, booleans read false and object fields
 * read null until set. The folderId list is shared by reference between the caller and the bean.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PortalAppItemBean implements Serializable {
    /**
     * Keep this value fixed while the field set stays compatible, because a different value makes
     * earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -8807525015764885568L;

    // whether the app is still listed (false once taken offline)
    private boolean online;
    /**
     * id is a numeric key, separate from the string uuId below, and nothing here keeps the two in
     * step.
     */
    private int id;
    private String uuId;
    private String name;
    private String nameen;
    private int type;
    /**
     * ctime and mtime are kept as raw strings, so a caller must parse them before ordering or
     * comparing them.
     */
    private String ctime;
    private String mtime;
    private String ctype;
    private String userId;
    private String storage;
    private String suffix;
    private String path;
    /**
     * width, height and size are ints, so a value above Integer.MAX_VALUE (2147483647) cannot be
     * held here.
     */
    private int width;
    private int height;
    private int size;
    private int process;
    private String content;
    private String params;
    private int state;
    private String hots;
    private int views;
    private String tags;
    private int useCount;
    private int sortid;
    private int expId;
    private String icon;
    private int origin;
    private String remark;
    private int trans;
    private int area;
    /**
     * isPrivate is an int while isSensitive is a String, so each flag needs its own kind of
     * comparison.
     */
    private int isPrivate;
    private String isSensitive;
    /**
     * The field is declared as ArrayList, which is serializable, so the list itself never blocks
     * serialization of this bean, and its String elements are serializable too.
     */
    private ArrayList<String> folderId;

    /**
     * Returns the stored list, not a copy, so adding or removing ids through it changes this bean.
     */
    public ArrayList<String> getFolderId() {
        return folderId;
    }

    public void setFolderId(ArrayList<String> folderId) {
        this.folderId = folderId;
    }

    /**
     * Reads false on a fresh instance, since boolean fields default to false.
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * nameen is all lower case, unlike nameEn in the portal beans, and its accessors follow that
     * spelling as getNameen and setNameen.
     */
    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    /**
     * type, state, origin, trans and area are bare ints, and this class defines no named values
     * for them and accepts any number.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * useCount and views are plain ints with no increment helper, so callers read, add and set
     * them back, and that sequence is not atomic across threads.
     */
    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTrans() {
        return trans;
    }

    public void setTrans(int trans) {
        this.trans = trans;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getIsSensitive() {
        return isSensitive;
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }
}
