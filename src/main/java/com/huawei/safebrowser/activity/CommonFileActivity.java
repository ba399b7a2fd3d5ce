/*
 * Shows one category of downloaded files, chosen by the "type" intent extra (1 to 5, matching the
 * constants below), in a list backed by CommonFileAdapter, and runs a multi-select mode for
 * deleting them. onCreate loads the list and builds the title bar, and it builds the list views
 * only when the list is non-empty; an empty list shows emptyView instead. Selection mode starts
 * from the title bar's right label or from an item long-press. The adapter's checks are driven
 * through the OnCheckedListener it implements, and the two count callbacks update the title, the
 * select-all button and the delete button. The fields flag, allFlag and menuIsClick carry that
 * mode's state between these calls.
 */
package com.huawei.safebrowser.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.adapter.CommonFileAdapter;
import com.huawei.safebrowser.dlmanager.DownloadFileInfo;
import com.huawei.safebrowser.dlmanager.DownloadManager;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.BrowserContentDialog;
import com.huawei.safebrowser.view.TitlebarView;
import com.huawei.safebrowser.view.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

public class CommonFileActivity extends Activity
        implements View.OnClickListener, onLongClickListen {
    /**
     * 文本文件
     */
    public static final int TEXT_FILE = 1;

    /**
     * 图片文件
     */
    public static final int IMG_FILE = 2;

    /**
     * 视频文件
     */
    public static final int VIDEO_FILE = 3;

    /**
     * 音频文件
     */
    public static final int MUSIC_FILE = 4;

    /**
     * 压缩文件
     */
    public static final int ZIP_FILE = 5;

    /**
     * Count shown in the "selected" title when selection mode starts or the select-all toggle
     * clears every check.
     */
    public static final String ZERO = "0";

    public ListView listView;

    public CommonFileAdapter adapter;

    public TitlebarView titlebarView;

    public LinearLayout selectAllLy;

    public LinearLayout emptyView;

    public RadioButton selectAllRb;

    /**
     * initData replaces this with the list for the current type; an unknown type keeps this empty
     * list, so the empty view is shown.
     */
    public List<DownloadFileInfo> list = new ArrayList<>();

    /**
     * 1 while selection mode is active and -1 otherwise; onTitleCountChangedListener ignores count
     * updates unless it is 1.
     */
    public int flag = -1;

    /**
     * True when every item is checked; it decides whether a tap on selectAllRb checks all items or
     * clears them.
     */
    public boolean allFlag = false;

    /**
     * Set to the adapter in initView, so it stays null when the list was empty at creation and
     * initView was skipped.
     */
    public OnCheckedListener onCheckedListener;

    /**
     * Category from the intent's "type" extra; it is 0 when the extra is absent, which matches no
     * constant.
     */
    public int type;

    public LinearLayout menuButton;

    public MenuView mMenuView;

    public ImageView deleteImg;

    public TextView deleteTv;

    /**
     * 1 when at least one item is selected, so the delete button opens the confirm dialog; -1
     * otherwise.
     */
    public int menuIsClick = -1;

    /**
     * Order matters here: type must be read before initData, and initData must run before
     * initTitleBar, which shows the edit label only for a non-empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utils.isPad(this)) {
            // 设置为竖屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Utils.initStatusBar(this);
        setContentView(R.layout.browser_activity_common_file);
        type = getIntent().getIntExtra("type", 0);
        initData();
        initTitleBar();
        emptyView = (LinearLayout) findViewById(R.id.common_empty);
        // Views set up in initView, such as selectAllRb and menuButton, exist only in the
        // non-empty branch.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            initView();
        }
    }

    /**
     * Maps type to the matching DownloadManager getter; for example, type 3 loads the video list.
     */
    private void initData() {
        switch (type) {
            case TEXT_FILE:
                list = DownloadManager.getDocumentFileList();
                break;
            case IMG_FILE:
                list = DownloadManager.getImageFileList();
                break;
            case VIDEO_FILE:
                list = DownloadManager.getVideoFileList();
                break;
            case MUSIC_FILE:
                list = DownloadManager.getAudioFileList();
                break;
            case ZIP_FILE:
                list = DownloadManager.getZipFileList();
                break;
            default:
                break;
        }
    }

    /**
     * Also used to leave selection mode and to reset after the list empties, because it reinstalls
     * the normal click handler in place of the one allSelect sets.
     */
    private void initTitleBar() {
        titlebarView = (TitlebarView) findViewById(R.id.common_title_bar);
        setTitleText();
        titlebarView.setLeftIcon(R.drawable.common_arrow_left_line_white);
        if (list != null && list.size() != 0) {
            titlebarView.setRightLabel(getResources().getString(R.string.browser_edit));
        }
        titlebarView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // The "edit" label enters selection mode and then hides itself.
                allSelect();
                titlebarView.setRightIsShow(false);
            }

            @Override
            public void onMoreClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    private void initView() {
        selectAllRb = (RadioButton) findViewById(R.id.select_all_rb);
        selectAllLy = (LinearLayout) findViewById(R.id.select_all_ly);
        menuButton = (LinearLayout) findViewById(R.id.menu_button);
        deleteImg = (ImageView) findViewById(R.id.delete_img);
        deleteTv = (TextView) findViewById(R.id.delete_txt);
        listView = (ListView) findViewById(R.id.common_lv);
        adapter = new CommonFileAdapter(this, list, R.layout.browser_common_item);
        onCheckedListener = adapter;
        listView.setAdapter(adapter);
        selectAllRb.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    /**
     * An item long-press enters the same selection mode as the edit label.
     */
    @Override
    public void longClickItem() {
        allSelect();
    }

    /**
     * Switches the title bar to selection mode with a cancel label on the left, a "0 selected"
     * title, no right label, and a new click handler whose left click undoes all of this. flag is
     * set to 1 last so that later count updates are applied.
     */
    private void allSelect() {
        selectAllLy.setVisibility(View.VISIBLE);
        selectAllRb.setButtonDrawable(R.mipmap.browser_select_cancel);
        onCheckedListener.onItemLongClick();
        menuButton.setVisibility(View.VISIBLE);
        titlebarView.setLeftIconHide();
        titlebarView.setLeftLabel(getResources().getString(R.string.browser_dialog_cancel));
        titlebarView.setTitle(
                getResources().getString(R.string.browser_have_selected, ZERO));
        titlebarView.setRightInvisible();

        titlebarView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onLeftClick(View v) {
                // Restores the normal title, handler and edit label first, then hides the
                // selection views and clears the adapter's checks and the mode flags.
                initTitleBar();
                selectAllRb.setButtonDrawable(R.mipmap.browser_select_cancel);
                selectAllLy.setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
                titlebarView.setLeftLabel(null);
                onCheckedListener.allCheckCancel();
                onCheckedListener.notAllCheck();
                allFlag = false;
                flag = -1;
            }

            @Override
            public void onMoreClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        flag = 1;
    }

    /**
     * A total of 0 means the list has run empty, so the screen goes back to the normal title with
     * the edit label hidden and shows emptyView; any other total does nothing here.
     */
    public void onCountChangedListener(int total) {
        if (total == 0) {
            titlebarView.setLeftLabel("");
            initTitleBar();
            titlebarView.setLeftIcon(R.drawable.common_arrow_left_line_white);
            titlebarView.setRightIsShow(false);
            setTitleText();
            selectAllRb.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            flag = -1;
        }
    }

    /**
     * An unknown type leaves the title unchanged.
     */
    private void setTitleText() {
        if (type == TEXT_FILE) {
            titlebarView.setTitle(getResources().getString(R.string.browser_document_file));
        } else if (type == IMG_FILE) {
            titlebarView.setTitle(getResources().getString(R.string.browser_picture_file));
        } else if (type == VIDEO_FILE) {
            titlebarView.setTitle(getResources().getString(R.string.browser_video_file));
        } else if (type == MUSIC_FILE) {
            titlebarView.setTitle(getResources().getString(R.string.browser_audio_file));
        } else if (type == ZIP_FILE) {
            titlebarView.setTitle(getResources().getString(R.string.browser_zip_file));
        }
    }

    /**
     * The delete button reacts only when menuIsClick is 1; confirming the dialog asks the adapter
     * to delete the checked items.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_button) {
            if (menuIsClick == 1) {
                final BrowserContentDialog dialog = new BrowserContentDialog(this);
                dialog.setBodyText(getString(R.string.browser_sure_delete));
                dialog.setLeftButton(getString(R.string.browser_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(getString(R.string.browser_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onCheckedListener.deleteList();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (v.getId() == R.id.select_all_rb) {
            // Works as a toggle: with 5 items and allFlag false, a tap checks all and puts 5 in
            // the title; a second tap clears them and shows 0.
            if (allFlag) {
                selectAllRb.setButtonDrawable(R.mipmap.browser_select_cancel);
                onCheckedListener.notAllCheck();
                titlebarView.setTitle(
                        getResources().getString(R.string.browser_have_selected, ZERO));
                allFlag = false;
            } else {
                selectAllRb.setButtonDrawable(R.mipmap.browser_select_ok);
                titlebarView.setTitle(
                        getResources().getString(R.string.browser_have_selected, String.valueOf(list.size())));
                onCheckedListener.allCheck();
                allFlag = true;
            }
        }
    }

    /**
     * Keeps the select-all icon and the delete button in line with the selected count, but only in
     * selection mode. With 5 items, a total of 5 sets allFlag true, and 3 clears it but still
     * enables delete. A total of 0 greys the delete icon and text and sets menuIsClick to -1, so
     * taps on menuButton are ignored.
     */
    public void onTitleCountChangedListener(int total) {
        if (flag == 1) {
            if (total != list.size()) {
                selectAllRb.setButtonDrawable(R.mipmap.browser_select_cancel);
                allFlag = false;
            } else {
                selectAllRb.setButtonDrawable(R.mipmap.browser_select_ok);
                allFlag = true;
            }
            titlebarView.setTitle(
                    getResources().getString(R.string.browser_have_selected, String.valueOf(total)));
            if (total == 0) {
                deleteImg.setBackground(getResources().getDrawable(R.mipmap.browser_delete_gray));
                deleteTv.setTextColor(getResources().getColor(R.color.browser_sheet_split_color));
                menuIsClick = -1;
            } else {
                deleteImg.setBackground(getResources().getDrawable(R.mipmap.browser_delete));
                deleteTv.setTextColor(getResources().getColor(R.color.browser_color_FF666666));
                menuIsClick = 1;
            }
        }
    }
}
