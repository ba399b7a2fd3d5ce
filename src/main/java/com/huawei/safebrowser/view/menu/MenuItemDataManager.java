/*
 * Holds one shared, ordered list of menu entries behind a lazily created singleton. Entries are
 * added, inserted or removed by object or by index. getItemDataList returns the live list, so
 * changes made through it affect every user.
 */
package com.huawei.safebrowser.view.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuItemDataManager {
    public List<MenuItemData> itemDataList = new ArrayList<>();

    public static volatile MenuItemDataManager instance;

    public final static Object initLock = new Object();

    public static MenuItemDataManager getInstance() {
        // The volatile field and the second check under the lock ensure only one instance is built
        // when threads race here.
        if (instance == null) {
            synchronized (initLock) {
                if (instance == null) {
                    instance = new MenuItemDataManager();
                }
            }
        }
        return instance;
    }

    public void addItemData(MenuItemData itemData) {
        itemDataList.add(itemData);
    }

    public void addItemData(int index, MenuItemData itemData) {
        itemDataList.add(index, itemData);
    }

    public List<MenuItemData> getItemDataList() {
        return itemDataList;
    }

    public void removeItemData(MenuItemData itemData) {
        itemDataList.remove(itemData);
    }

    public void removeItemData(int index) {
        itemDataList.remove(index);
    }

    public int size() {
        return itemDataList.size();
    }
}
