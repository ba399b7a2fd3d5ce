/*
 * Wraps one ArrayList of PortalAppItemBean records, and the getter returns the stored list itself,
 * so edits made through it change this bean.
 */
package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PortalAppBean implements Serializable{
    private static final long serialVersionUID = -192366333951849824L;
    private ArrayList<PortalAppItemBean> data;

    public ArrayList<PortalAppItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<PortalAppItemBean> data) {
        this.data = data;
    }
}
