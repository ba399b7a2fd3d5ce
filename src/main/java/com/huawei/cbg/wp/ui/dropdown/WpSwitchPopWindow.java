/*
 * A dropdown that shows a vertical RecyclerView of switch items backed by WpSwitchListAdapter,
 * anchored below a view. The list and adapter are built in the constructor, so setListViewData and
 * setPopListListener can be called before showing. The PopupWindow is created lazily on the first
 * showPopWindow, and that is the only time the size and optional divider from popWindowInfo are
 * applied. So setPopWindowInfo must come before the first show, and later changes do not reach the
 * existing window.
 */
package com.huawei.cbg.wp.ui.dropdown;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.dropdown.adapter.WpSwitchListAdapter;
import com.huawei.cbg.wp.ui.dropdown.callback.IWpSwitchPopListListener;
import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;
import com.huawei.cbg.wp.ui.dropdown.info.WpSwitchPopWindowInfo;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.ArrayList;

public class WpSwitchPopWindow {
    public PopupWindow popupWindow;
    public WpSwitchListAdapter adapter;
    public RecyclerView recyclerView;
    public WpSwitchPopWindowInfo popWindowInfo;
    public Context context;

    /**
     * createListView runs before this.context is assigned, which is why it takes the context as a
     * parameter.
     */
    public WpSwitchPopWindow(Context context) {
        recyclerView = createListView(context);
        this.context = context;
    }

    /**
     * Also assigns the adapter field as a side effect, and pads the list on the left, top and
     * right from named dimension resources.
     */
    private RecyclerView createListView(Context context) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        RecyclerView listView = new RecyclerView(context);
        listView.setPadding((int) WpResourceUtil.getDimension(context, "cbg_dp_12"),
            (int) WpResourceUtil.getDimension(context, "cbg_dp_10"),
            (int) WpResourceUtil.getDimension(context, "cbg_dp_12"), 0);
        listView.setBackgroundResource(WpResourceUtil.getMipmapId(context, "bg_select_time"));
        listView.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new WpSwitchListAdapter(context);
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Starts from the default height and width dimensions and replaces each one only with a
     * positive value from the info, so zero or a negative value keeps the default.
     */
    private void initPopWindowView(WpSwitchPopWindowInfo popWindowInfo) {
        if (null == popupWindow) {
            return;
        }
        int height = (int) WpResourceUtil.getDimension(context, "wp_switch_popup_win_def_height");
        int width = (int) WpResourceUtil.getDimension(context, "wp_switch_popup_win_def_width");

        if (null != popWindowInfo) {
            if (popWindowInfo.isShowDeliver()) {
                // 设置分隔线
                showListDeliver(context);
            }

            if (popWindowInfo.getHeight() > 0) {
                height = popWindowInfo.getHeight();
            }
            if (popWindowInfo.getWidth() > 0) {
                width = popWindowInfo.getWidth();
            }
        }

        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
    }

    /**
     * Each call adds one more decoration; it runs once because initPopWindowView runs only when
     * the window is created.
     */
    private void showListDeliver(Context context) {
        WpDividerItemDecoration itemDecoration = new WpDividerItemDecoration(context, RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void dismissPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    public void setListViewData(ArrayList<WpDropdownSwitchListData> dataList) {
        // A null or empty list is ignored, so the previous items stay shown and the list cannot be
        // cleared this way.
        if (null == dataList || dataList.size() <= 0) {
            return;
        }
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setPopListListener(IWpSwitchPopListListener listener) {
        if (null == listener) {
            return;
        }
        adapter.setListItemListener(listener);
    }

    public void setPopWindowInfo(WpSwitchPopWindowInfo popWindowInfo) {
        this.popWindowInfo = popWindowInfo;
    }

    /**
     * A call while the window is already showing does nothing.
     */
    public void showPopWindow(Context context, View view) {
        if (null == popupWindow) {
            popupWindow = new PopupWindow(recyclerView);
            // A non-null background together with outside-touchable lets a touch outside the
            // window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            initPopWindowView(popWindowInfo);
        }
        if (popupWindow.isShowing()) {
            return;
        }
        // The x offset is the anchor's measured width less 109 dp, and the y offset of -8 dp lifts
        // the window slightly. For example, with a 300 px anchor and 109 dp converting to 218 px,
        // the window shifts 82 px right.
        int popWidth = view.getMeasuredWidth() - DensityUtil.dp2px(context, 109.0F);
        int popHeight = DensityUtil.dp2px(context, -8.0F);
        popupWindow.showAsDropDown(view, popWidth, popHeight);
    }
}
