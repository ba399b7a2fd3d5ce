/*
 * Shows browsing history as an expandable list grouped by day and lets the user clear it. onCreate
 * loads every row through HistoryDao, stamps each entry with a day string, then builds parentList
 * (one key per day) and list (one child list per day). It shows either an empty-state image or the
 * list. Tapping a child opens BrowserActivity with that entry's title and URL. Confirming in the
 * bottom clear popup deletes all rows, empties the adapter and deletes a fixed folder on external
 * storage.
 */
package com.huawei.safebrowser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.R;
import com.huawei.safebrowser.adapter.HistoryAdapter;
import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.DateUtil;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.TitlebarView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BrowserHistory class
 */
public class BrowserHistoryActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "BrowserHistoryActivity";

    public ExpandableListView expandableListView;

    /**
     * A LinkedHashSet drops repeated dates and keeps the order in which each date was first added.
     */
    public Set<String> parentSet = new LinkedHashSet<>();

    public List<String> parentList = new ArrayList<>();

    public List<HistoryEntity> childList = new ArrayList<>();

    /**
     * Holds one single-entry map per group, in the same order as parentList, so group position i
     * indexes both.
     */
    public List<Map<String, ArrayList<HistoryEntity>>> list = new ArrayList<>();

    public HistoryAdapter adapter;

    public PopupWindow popupWindow;

    /**
     * Set when the popup opens. The dismiss listener and both popup buttons reuse it to restore
     * alpha, so they depend on the history_clear click having run first.
     */
    public WindowManager.LayoutParams lp;

    public TextView clearTv;

    public TextView clearCancel;

    public TextView historyClearTv;

    public TitlebarView titlebarView;

    public ClearHistoryListener listener;

    public ImageView historyEmpty;

    /**
     * Every entry must get its day string before initParent and initChild run, because both group
     * by getDate.
     */
    private void initData() {
        childList = new HistoryDao(BrowserHistoryActivity.this).inquireData("");
        // A null result leaves list empty, and onCreate then shows the empty state.
        if (null == childList) {
            return;
        }
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setDate(DateUtil.toDateFormatDay(childList.get(i).getTime()));
        }
        // Runs first because initChild iterates the parentList built here.
        initParent();
        initChild();
    }

    private void initTitleBar() {
        titlebarView = findViewById(R.id.history_title_bar);
        titlebarView.setTitle(getResources().getString(R.string.browser_history));
        titlebarView.setLeftIcon(R.drawable.common_arrow_left_line_white);
        titlebarView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                BrowserHistoryActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onMoreClick(View view) {

            }
        });
    }

    private void initClearBtn() {
        historyClearTv = findViewById(R.id.history_clear);
        historyClearTv.setOnClickListener(this);
    }

    /**
     * Called after every popup inflation, because each click on history_clear inflates a new menu
     * view whose buttons need listeners.
     */
    private void initMenu(View mConvertView) {
        clearCancel = mConvertView.findViewById(R.id.clear_cancel);
        clearTv = mConvertView.findViewById(R.id.clear_button);
        clearTv.setOnClickListener(this);
        clearCancel.setOnClickListener(this);
    }

    /**
     * Deletes every database row, clears the adapter's data, then collapses and expands each group
     * index in parentList. It switches to the empty state and removes the locally stored images
     * last.
     */
    private void refreshList() {
        HistoryDao historyDao = new HistoryDao(this);
        historyDao.delData("", null);
        adapter.historyClear();
        for (int i = 0; i < parentList.size(); i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
        historyEmpty.setVisibility(View.VISIBLE);
        historyClearTv.setVisibility(View.GONE);
        deleteLocalImage();
    }

    private void initParent() {
        int childListSize = childList.size();
        // parentSet keeps insertion order, so this reverse loop sets the group order.
        for (int i = childListSize - 1; i >= 0; i--) {
            String date = childList.get(i).getDate();
            // Repeated dates are ignored by the set. For example, childList dates d1, d1, d2 are
            // visited as d2, d1, d1 and give parentList [d2, d1].
            parentSet.add(date);
        }
        // Copied into a list so groups can be addressed by position.
        parentList = new ArrayList<>(parentSet);
    }

    /**
     * Scans all of childList for each group and collects the entries whose date equals that
     * group's key, keeping their childList order. Each result is appended to list as a one-key
     * map.
     */
    private void initChild() {
        for (int i = 0; i < parentList.size(); i++) {
            ArrayMap<String, ArrayList<HistoryEntity>> map = new ArrayMap<>();
            ArrayList<HistoryEntity> arrayList = new ArrayList<>();
            int historyListSize = childList.size();
            for (int j = 0; j < historyListSize; j++) {
                if (childList.get(j).getDate().equals(parentList.get(i))) {
                    arrayList.add(childList.get(j));

                }
            }
            map.put(parentList.get(i), arrayList);
            list.add(map);
        }
    }

    /**
     * Only reached when list is non-empty. It passes list and parentList to the adapter, so the
     * group order seen on screen is parentList's order.
     */
    private void initView() {
        if (null == childList) {
            return;
        }
        adapter = new HistoryAdapter(BrowserHistoryActivity.this, list, parentList);
        expandableListView = findViewById(R.id.history_listview);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                    int childPosition, long id) {
                // The child is found through the group's date key, then by its position inside
                // that group's list.
                Intent intent = new Intent(BrowserHistoryActivity.this, BrowserActivity.class);
                // list.get(groupPosition) holds one map keyed by parentList.get(groupPosition).
                intent.putExtra("title",
                        list.get(groupPosition).get(parentList.get(groupPosition)).get(childPosition).getName());
                intent.putExtra("url",
                        list.get(groupPosition).get(parentList.get(groupPosition)).get(childPosition).getUrl());
                startActivity(intent);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call in the init helpers.
        setContentView(R.layout.browser_history_activity);
        initData();
        initTitleBar();
        initClearBtn();
        historyEmpty = findViewById(R.id.history_empty);
        historyEmpty.setBackgroundResource(R.mipmap.browser_empty_no_network);
        // When empty, initView is skipped and adapter and expandableListView stay null. The clear
        // button is hidden here, which keeps refreshList, which uses both, from being reached.
        if (list == null || list.size() == 0) {
            historyEmpty.setVisibility(View.VISIBLE);
            historyClearTv.setVisibility(View.GONE);
        } else {
            historyEmpty.setVisibility(View.GONE);
            historyClearTv.setVisibility(View.VISIBLE);
            initView();
        }
    }

    /**
     * view click listener
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        // Three views share this handler: the history clear text and the popup's confirm and
        // cancel buttons, told apart by id.
        if (view.getId() == R.id.history_clear) {
            lp = getWindow().getAttributes();
            // Dims the activity window to 0.3 alpha while the popup is shown. The dismiss listener
            // and both buttons set it back to 1.
            lp.alpha = 0.3f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            historyClearTv.setVisibility(View.GONE);
            View mConvertView = LayoutInflater.from(this)
                    .inflate(R.layout.browser_popup_menu, null, false);
            popupWindow = new PopupWindow(this);
            popupWindow.setContentView(mConvertView);
            popupWindow.setAnimationStyle(R.style.Browser_PopAnim);
            popupWindow.setOutsideTouchable(true);
            ViewGroup rootview = (ViewGroup) getWindow().getDecorView();
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Fixed height of 106 dp, converted to pixels for this device by Utils.dip2px.
            popupWindow.setHeight(Utils.dip2px(this, 106));
            // Outside touches can dismiss the popup, so this listener restores the button and
            // window state on that path as well.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    historyClearTv.setVisibility(View.VISIBLE);
                    lp.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Wires the buttons of the view just inflated for this popup.
            initMenu(mConvertView);
        } else if (view.getId() == R.id.clear_button) {
            // dismiss() also invokes the OnDismissListener set above, which performs the same
            // restore steps as the lines that follow.
            popupWindow.dismiss();
            historyClearTv.setVisibility(View.VISIBLE);
            lp.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            // Clearing runs only after the popup has closed and the window is back to full alpha.
            refreshList();
        } else if (view.getId() == R.id.clear_cancel) {
            popupWindow.dismiss();
            historyClearTv.setVisibility(View.VISIBLE);
            lp.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns true only when the path exists, is a regular file and deletion succeeds. Every other
     * case logs and returns false.
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.i(TAG, "delete single file success");
                return true;
            } else {
                Log.i(TAG, "delete single file fail");
                return false;
            }
        } else {
            Log.i(TAG, "\u6587\u4ef6\u4e0d\u5b58\u5728");
            return false;
        }
    }

    /**
     * Deletes a directory tree depth-first and stops at the first child that fails. It returns
     * false when the path does not exist or listFiles returns null, which happens for a
     * non-directory or an I/O error.
     */
    private boolean deleteDirectory(String filePath) {
        // Ensures a trailing separator, so "/a/b" becomes "/a/b/".
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        if (files == null) {
            return false;
        }
        boolean flag = true;
        for (int i = 0; i < files.length; i++) {
            // Entries that are neither a file nor a directory are skipped and leave flag
            // unchanged.
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            Log.i(TAG, "delete directory fail");
            return false;
        }
        // The directory itself is deleted last; this succeeds only if all its children are gone.
        return dirFile.delete();
    }

    /**
     * Checks a fixed path on external storage. A missing path returns false, a directory is
     * deleted recursively and a plain file is deleted directly.
     */
    private boolean deleteLocalImage() {
        boolean result = false;
        String localPath = "/sdcard/CoolTone/";
        File file = new File(localPath);
        if (!file.exists()) {
            Log.i(TAG, "delete local image fail");
            return result;
        } else if (!file.isFile()) {
            return deleteDirectory(localPath);
        } else {
            return deleteSingleFile(localPath);
        }
    }
}
