/*
 * Tracks a selection state for each item in a list, like a checkbox group, and keeps registered
 * label views colored to match. Items live in `objects`, and each one's status sits at the same
 * index in `flags`. Running totals are kept in `selectNum` and `unselectNum`, where a
 * half-selected item counts as unselected. Every mutator except `addData` ends by calling
 * `updateColor`. That method asks `selectedCallBack` whether anything is selected and recolors and
 * enables or disables every registered `TextView`, but only when that answer has changed since the
 * last repaint.
 */
package com.huawei.wp.commonui.filter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类主要用于选择状态管理，相当于列表选择框
 *
 * @param <T> List object
 */
public class SelectedHelper<T> {
    /**
     * 未选择状态
     */
    public static final int STATUS_UNSELECTED = 0;
    /**
     * 选择状态
     */
    public static final int STATUS_SELECTED = 1;
    /**
     * 半选择状态
     */
    public static final int STATUS_HALF_SELECTED = 2;

    /**
     * 分组名字
     */
    public String name;
    /**
     * 原id
     */
    public String orgId;

    /**
     * Parallel to `views` by index: entry i is the color applied to `views.get(i)` while something
     * is selected.
     */
    public ArrayList<ColorStateList> selectColors = null;

    /**
     * Parallel to `views` by index: entry i is the color applied while nothing is selected.
     */
    public ArrayList<ColorStateList> unselectColors = null;

    public ArrayList<TextView> views = null;

    /**
     * One callback serves all registered views; each `regTextViewColor` call replaces it.
     */
    public SelectedCallBack selectedCallBack;

    /**
     * Last `haveSelected()` result painted onto the views; `updateColor` compares against it to
     * skip repainting when nothing changed.
     */
    public boolean lastIsSelectColor;

    /**
     * 选择状态列表：已选择、半选择、未选择
     */
    public ArrayList<Integer> flags = null;

    /**
     * List object
     */
    public ArrayList<T> objects = null;

    public int selectNum = 0;

    /**
     * Counts both unselected and half-selected entries, so `selectNum + unselectNum` matches
     * `flags.size()` as long as the counters are not clamped.
     */
    public int unselectNum = 0;

    /**
     * All lists start non-null, so `add` and `updateColor` work before any view is registered.
     */
    public SelectedHelper() {
        this.flags = new ArrayList<>();
        this.objects = new ArrayList<>();
        this.views = new ArrayList<>();
        this.selectColors = new ArrayList<>();
        this.unselectColors = new ArrayList<>();
    }

    /**
     * add tab flag
     *
     * @param selected true:false
     * @param object   object
     */
    public void add(final boolean selected, final T object) {
        add(selected ? STATUS_SELECTED : STATUS_UNSELECTED, object);
    }

    /**
     * add tab status: select, half select or unselect
     *
     * @param status selected Flags
     * @param object object
     */
    public void add(final int status, final T object) {
        // Duplicates are detected with `equals`; a repeated object is ignored and the counts are
        // left as they are.
        if (objects.contains(object)) {
            return;
        }
        switch (status) {
            case STATUS_SELECTED:
                selectNum++;
                flags.add(STATUS_SELECTED);
                break;
            case STATUS_HALF_SELECTED:
                unselectNum++;
                flags.add(STATUS_HALF_SELECTED);
                break;
            case STATUS_UNSELECTED:
                unselectNum++;
                flags.add(STATUS_UNSELECTED);
                break;
            // An unknown status returns before the counters or lists are touched.
            default:
                return;
        }
        objects.add(object);
        updateColor();
    }

    /**
     * 添加一组数据，并设置相同的选择状态
     *
     * @param selected status
     * @param newObjects data object
     */
    public void addAll(final boolean selected, final List<T> newObjects) {
        addAll(selected ? STATUS_SELECTED : STATUS_UNSELECTED, newObjects);
    }

    /**
     * 添加一组数据，并设置相同的状态
     *
     * @param status status
     * @param newObjects data object
     */
    public void addAll(final int status, final List<T> newObjects) {
        // Unlike `add`, no duplicate check is made here. An unknown status returns before anything
        // changes, and a null list throws at `size()`.
        final int newObjectsLength = newObjects.size();
        switch (status) {
            case STATUS_SELECTED:
                selectNum += newObjectsLength;
                break;
            case STATUS_HALF_SELECTED:
                unselectNum += newObjectsLength;
                break;
            case STATUS_UNSELECTED:
                unselectNum += newObjectsLength;
                break;
            default:
                return;
        }

        // Both loops append the same number of entries, so `flags` and `objects` stay aligned by
        // index.
        for (int i = 0; i < newObjectsLength; i++) {
            flags.add(status);
        }
        for (int i = 0; i < newObjectsLength; i++) {
            objects.add(newObjects.get(i));
        }
        updateColor();
    }

    /**
     * 添加数据，不检查重复，也不更新颜色
     *
     * @param selected true:false
     * @param object   object
     */
    public void addData(final boolean selected, final T object) {
        // Registered views are not recolored here; they catch up on the next call that runs
        // `updateColor`.
        if (selected) {
            selectNum++;
            flags.add(STATUS_SELECTED);
        } else {
            unselectNum++;
            flags.add(STATUS_UNSELECTED);
        }
        objects.add(object);
    }

    /**
     * 获取object对象的已选择状态
     *
     * @param position position
     * @return flags
     */
    public boolean getFlag(final int position) {
        // 半选也判定为未选择
        return getStatus(position) == STATUS_SELECTED;
    }

    /**
     * Acts on the first equal object's position; an object that is not present is ignored.
     */
    public void setFlag(final T object, final boolean selected) {
        final int position = objects.indexOf(object);
        if (position < 0) {
            return;
        }
        setFlag(position, selected);
    }

    /**
     * 更新view的选择状态
     *
     * @param position tab position
     * @param selected select
     */
    public void setFlag(final int position, final boolean selected) {
        setStatus(position, selected ? STATUS_SELECTED : STATUS_UNSELECTED);
    }

    /**
     * 设置所有数据的选择状态
     *
     * @param selected status
     */
    public void setFlags(final Boolean selected) {
        setStatus(Boolean.TRUE.equals(selected) ? STATUS_SELECTED : STATUS_UNSELECTED);
    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns a new list, so callers cannot change `objects` through it.
     */
    public List<T> getObjects() {
        ArrayList<T> list = new ArrayList<>();
        list.addAll(objects);
        return list;
    }

    /**
     * get original id
     *
     * @return id
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * get selected count
     *
     * @return selected count
     */
    public int getSelectNum() {
        return selectNum;
    }

    /**
     * get data which is selected
     *
     * @return list
     */
    public List<T> getSelectObjects() {
        // Relies on `flags` and `objects` having equal length and matching indexes.
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0, size = flags.size(); i < size; i++) {
            if (flags.get(i) == STATUS_SELECTED) {
                list.add(objects.get(i));
            }
        }
        return list;
    }

    /**
     * 获取object的选择状态，越界时返回-1
     *
     * @param position index
     * @return flags
     */
    public int getStatus(final int position) {
        // Out-of-range positions give -1, which matches no status constant, so `getFlag` returns
        // false for them.
        if (position < 0 || position >= flags.size()) {
            return -1;
        }
        return flags.get(position);
    }

    public int getUnselectNum() {
        return unselectNum;
    }

    /**
     * 获取未选择的对象(包含半选)
     *
     * @return list
     */
    public List<T> getUnselectObjects() {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0, size = flags.size(); i < size; i++) {
            final Integer selectStatus = flags.get(i);
            if (selectStatus == STATUS_UNSELECTED || selectStatus == STATUS_HALF_SELECTED) {
                list.add(objects.get(i));
            }
        }
        return list;
    }

    /**
     * object is contains
     *
     * @param object object
     * @return true:false
     */
    public boolean isContains(final T object) {
        if (objects == null) {
            return false;
        }
        return objects.contains(object);
    }

    /**
     * add TextView view and call back
     *
     * @param tabTitle       tab name view
     * @param selectColor    select color
     * @param unselectColor  unselect color
     * @param selectedCallBack call back
     */
    public void regTextViewColor(TextView tabTitle, ColorStateList selectColor, ColorStateList unselectColor, SelectedHelper.SelectedCallBack selectedCallBack) {
        // The three lists grow together, keeping the color for view i at index i.
        views.add(tabTitle);
        selectColors.add(selectColor);
        unselectColors.add(unselectColor);
        this.selectedCallBack = selectedCallBack;
        // Storing the opposite of the current answer makes the `updateColor` call below always
        // repaint the newly added view. With no callback, `lastIsSelectColor` keeps its old value.
        if (selectedCallBack != null) {
            lastIsSelectColor = !selectedCallBack.haveSelected();
        }
        updateColor();
    }

    public void regTextViewColor(TextView tabTitle, ColorStateList selectColor, ColorStateList unselectColor) {
        // The default callback reports a selection whenever `selectNum > 0`.
        regTextViewColor(tabTitle, selectColor, unselectColor, () -> hasSelectedItems());
    }

    /**
     * 移除对象
     *
     * @param item item
     */
    public void remove(T item) {
        if (objects == null) {
            return;
        }
        final int position = objects.indexOf(item);
        if (position < 0) {
            return;
        }
        // The counters are clamped at zero rather than allowed to go negative.
        final int status = getStatus(position);
        if (status == STATUS_SELECTED) {
            if (selectNum > 0) {
                selectNum--;
            } else {
                selectNum = 0;
            }
        } else if (status == STATUS_UNSELECTED || status == STATUS_HALF_SELECTED) {
            if (unselectNum > 0) {
                unselectNum--;
            } else {
                unselectNum = 0;
            }
        }
        // `position` is an `int`, so this calls `remove(int)` and removes by index, not the
        // `Integer` value equal to it.
        flags.remove(position);
        objects.remove(position);
        updateColor();
    }

    /**
     * `name`, `orgId`, `selectedCallBack` and `lastIsSelectColor` survive. Views are dropped, so
     * `updateColor` does nothing until a view is registered again.
     */
    public void reset() {
        selectNum = 0;
        unselectNum = 0;
        this.flags = new ArrayList<>();
        this.objects = new ArrayList<>();
        this.views = new ArrayList<>();
        this.selectColors = new ArrayList<>();
        this.unselectColors = new ArrayList<>();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 设置所有的选择状态
     *
     * @param status tab flags
     */
    public void setStatus(int status) {
        // Half-selected counts toward `unselectNum`: with 3 items,
        // `setStatus(STATUS_HALF_SELECTED)` gives `unselectNum = 3` and `selectNum = 0`.
        final int size = flags.size();
        switch (status) {
            case STATUS_HALF_SELECTED:
                unselectNum = size;
                selectNum = 0;
                break;
            case STATUS_SELECTED:
                selectNum = size;
                unselectNum = 0;
                break;
            case STATUS_UNSELECTED:
                unselectNum = size;
                selectNum = 0;
                break;
            default:
                return;
        }
        for (int i = 0; i < size; i++) {
            flags.set(i, status);
        }
        updateColor();

    }

    /**
     * setStatus
     *
     * @param position tab position
     * @param status   selected flags
     */
    public void setStatus(final int position, final int status) {
        // Setting the status an item already has returns early, so the counters are never adjusted
        // twice for one item.
        if (position < 0 || position >= flags.size() || flags.get(position) == status) {
            return;
        }
        switch (status) {
            case STATUS_SELECTED:
                selectNum++;
                // `selectNum` grows even when `unselectNum` is already zero.
                if (unselectNum > 0) {
                    unselectNum--;
                }
                break;
            case STATUS_HALF_SELECTED:
                // Moving between unselected and half-selected leaves the counts alone, since both
                // count as unselected. For example, with counts 1/1, switching item 1 from
                // `STATUS_UNSELECTED` to `STATUS_HALF_SELECTED` keeps them at 1/1.
                if (flags.get(position) != STATUS_UNSELECTED) {
                    unselectNum++;
                    if (selectNum > 0) {
                        selectNum--;
                    }
                }
                break;
            case STATUS_UNSELECTED:
                if (flags.get(position) != STATUS_HALF_SELECTED) {
                    unselectNum++;
                    if (selectNum > 0) {
                        selectNum--;
                    }
                }
                break;
            default:
                return;
        }
        flags.set(position, status);
        updateColor();
    }

    public int size() {
        return flags.size();
    }

    private boolean hasSelectedItems() {
        return getSelectNum() > 0;
    }

    /**
     * 遍历更改文字颜色
     */
    public void updateColor() {
        // 更改文字颜色
        if (views.size() < 1) {
            return;
        }

        // With no callback, the state is treated as "nothing selected".
        boolean isSelect = false;
        if (selectedCallBack != null) {
            isSelect = selectedCallBack.haveSelected();
        }

        // For example, if `lastIsSelectColor` is false and `selectNum` goes from 0 to 1, the
        // default callback returns true, so all views repaint with `selectColors` and become
        // enabled. A later change from 1 to 2 returns here.
        if (isSelect == lastIsSelectColor) {
            return;
        }

        for (int i = 0; i < views.size(); i++) {
            final TextView view = views.get(i);
            // The unselected color goes together with disabling the view, and the selected color
            // with enabling it.
            if (!isSelect) {
                view.setTextColor(unselectColors.get(i));
                views.get(i).setEnabled(false);
            } else {
                view.setTextColor(selectColors.get(i));
                views.get(i).setEnabled(true);
            }
        }

        // Stored only after a repaint, so the next call compares against what is actually shown.
        lastIsSelectColor = isSelect;
    }

    public interface SelectedCallBack {
        boolean haveSelected();
    }

}
