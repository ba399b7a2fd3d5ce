/*
 * Binds a list of downloaded files for a CommonFileActivity. The constructor casts its context to
 * that activity and uses it both for count callbacks and as the long-click listener. Each row
 * shows a type icon chosen through MimeTypeUtil, the file name, a date and a size formatted in B,
 * KB, MB or GB. The flag field switches the rows between two modes. In normal mode a tap opens the
 * file through the MDM API and a long click calls longClickItem on the activity; in selection mode
 * a tap toggles the item's checked state and adjusts selectItemCount. The OnCheckedListener
 * methods enter and leave selection mode, check or uncheck all items, and delete the checked
 * files, each followed by a rebind through notifyDataSetChanged.
 */
package com.huawei.safebrowser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.activity.CommonFileActivity;
import com.huawei.safebrowser.activity.OnCheckedListener;
import com.huawei.safebrowser.activity.onLongClickListen;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.dlmanager.DBManager;
import com.huawei.safebrowser.dlmanager.DownloadFileInfo;
import com.huawei.safebrowser.dlmanager.DownloadManager;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.DateUtil;
import com.huawei.safebrowser.utils.MimeTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonFileAdapter extends BaseAdapter implements OnCheckedListener {
    /**
     * tag
     */
    public static final String TAG = "CommonFileAdapter";

    /**
     * context
     */
    public Context context;

    /**
     * data
     */
    public List<DownloadFileInfo> data = new ArrayList<DownloadFileInfo>();

    /**
     * activity
     */
    public CommonFileActivity activity;

    /**
     * 资源
     */
    public int resource;

    /**
     * 1表示选择状态，-1表示未选择状态
     */
    public int flag = -1;

    /**
     * 已经选中的文件数
     */
    public int selectItemCount = 0;

    public onLongClickListen onLongClickListen;

    /**
     * 构造
     *
     * @param context context
     * @param data    data
     */
    public CommonFileAdapter(Context context, List<DownloadFileInfo> data, int resource) {
        this.context = context;
        // Both casts require the context to be a CommonFileActivity and throw ClassCastException
        // otherwise. The list is kept by reference, so deleteList removes entries from the
        // caller's list too.
        this.activity = (CommonFileActivity) context;
        this.data = data;
        this.resource = resource;
        this.onLongClickListen = (CommonFileActivity) context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks getView and getItem for no
        // position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data == null ? null : data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is given. The holder travels with the
        // view as the tag under browser_common_holder, though load looks every child view up again
        // on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, resource, null);
            convertView.setTag(R.id.browser_common_holder, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.browser_common_holder);
        }

        // For a null entry loadItem returns at once, so a recycled row keeps the name, icon and
        // listeners of the file it showed before.
        DownloadFileInfo item = ((DownloadFileInfo) getItem(position));
        loadItem(item, convertView, position, viewHolder);
        return convertView;
    }

    private boolean allCheckNot() {
        return selectItemCount == 0;
    }

    private void loadItem(final DownloadFileInfo item, View convertView, final int position, final ViewHolder viewHolder) {
        if (item == null) {
            return;
        }

        // Each type constant picks its own drawable; UNKNOW_FILE_TYPE and any id not listed both
        // get the unknown-file icon.
        int iconID = MimeTypeUtil.getFileIcon(item.getMimeType(), item.getFileName());
        switch (iconID) {
            case MimeTypeUtil.UNKNOW_FILE_TYPE:
                load(item, convertView, R.drawable.common_unknown_file_fill, position, viewHolder);
                break;
            case MimeTypeUtil.TXT_FILE_TYPE:
                load(item, convertView, R.drawable.common_txt_fill, position, viewHolder);
                break;
            case MimeTypeUtil.WORD_FILE_TYPE:
                load(item, convertView, R.drawable.common_word_fill, position, viewHolder);
                break;
            case MimeTypeUtil.EXCEL_FILE_TYPE:
                load(item, convertView, R.drawable.common_excel_fill, position, viewHolder);
                break;
            case MimeTypeUtil.PPT_FILE_TYPE:
                load(item, convertView, R.drawable.common_ppt_fill, position, viewHolder);
                break;
            case MimeTypeUtil.IMAGE_FILE_TYPE:
                load(item, convertView, R.drawable.common_photo_fill, position, viewHolder);
                break;
            case MimeTypeUtil.PDF_FILE_TYPE:
                load(item, convertView, R.drawable.common_pdf_fill, position, viewHolder);
                break;
            case MimeTypeUtil.ZIP_FILE_TYPE:
                load(item, convertView, R.drawable.common_zip_fill, position, viewHolder);
                break;
            case MimeTypeUtil.LOG_FILE_TYPE:
                load(item, convertView, R.drawable.common_log_fill, position, viewHolder);
                break;
            case MimeTypeUtil.APK_FILE_TYPE:
                load(item, convertView, R.drawable.common_apk_fill, position, viewHolder);
                break;
            case MimeTypeUtil.IPA_FILE_TYPE:
                load(item, convertView, R.drawable.common_ipa_fill, position, viewHolder);
                break;
            case MimeTypeUtil.DMG_FILE_TYPE:
                load(item, convertView, R.drawable.common_dmg_fill, position, viewHolder);
                break;
            case MimeTypeUtil.CODE_FILE_TYPE:
                load(item, convertView, R.drawable.common_code_fill, position, viewHolder);
                break;
            case MimeTypeUtil.VIDEO_FILE_TYPE:
                load(item, convertView, R.drawable.common_video_fill, position, viewHolder);
                break;
            case MimeTypeUtil.AUDIO_FILE_TYPE:
                load(item, convertView, R.drawable.common_music_fill, position, viewHolder);
                break;
            default:
                load(item, convertView, R.drawable.common_unknown_file_fill, position, viewHolder);
                break;
        }
    }

    private void load(DownloadFileInfo item, View view, int drawableId, int position, final ViewHolder viewHolder) {
        viewHolder.selectImg = (ImageView) view.findViewById(R.id.select_img);
        // The row position is kept as the selection image's tag.
        viewHolder.selectImg.setTag(position);
        viewHolder.commonItem = (RelativeLayout) view.findViewById(R.id.common_item);
        viewHolder.commonFileTypeImg = (ImageView) view.findViewById(R.id.common_file_type_img);
        viewHolder.commonDownloadNameTv = (TextView) view.findViewById(R.id.common_download_name_tv);
        viewHolder.commonFileDetailLy = (LinearLayout) view.findViewById(R.id.common_file_detail_ly);
        viewHolder.commonFileSizeTv = (TextView) view.findViewById(R.id.common_file_size_tv);
        viewHolder.commonFileDownloadTimeTv = (TextView) view.findViewById(R.id.common_file_download_time_tv);
        viewHolder.splitLine = view.findViewById(R.id.split_line);

        viewHolder.commonDownloadNameTv.setText(item.getFileName());
        viewHolder.commonFileTypeImg.setBackgroundResource(drawableId);
        loadFileDate(item, view, viewHolder);
        // 文件大小的计算
        viewHolder.commonFileSizeTv.setText(calculateFileSize(item.getFileSize()));
        // The divider is reset to visible before the last-row check, because a recycled row may
        // have hidden it when it was last.
        viewHolder.splitLine.setVisibility(View.VISIBLE);

        if (position == (getCount() - 1)) {
            viewHolder.splitLine.setVisibility(View.GONE);
        }
        // Normal mode clears the checked flag of every bound item. In selection mode, a full count
        // marks the bound item checked and a zero count unchecks it. Only a partial count shows
        // the item's own state. allCheck and notAllCheck set every item's flag and the count, then rebind.
        if (flag == -1) {
            viewHolder.selectImg.setVisibility(View.GONE);
            item.setChecked(false);
        } else if (isAllCheck()) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_ok);
            item.setChecked(true);
        } else if (allCheckNot()) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_cancel);
            item.setChecked(false);
        } else if (selectItemCount < data.size() && selectItemCount > 0) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_ok);
            } else {
                viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_cancel);
            }
        }

        // The click listener is replaced on every bind and captures this row's item and holder. In
        // selection mode a tap flips the item: with 5 files and 2 checked, tapping an unchecked
        // one sets the ok icon, raises the count to 3, reports 3 to the activity and then marks
        // the item. Only this row's icon changes, and the other rows are not rebound.
        viewHolder.commonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    if (!item.isChecked()) {
                        viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_ok);
                        //数组不能越界
                        if (selectItemCount >= 0 && selectItemCount <= data.size()) {
                            selectItemCount = selectItemCount + 1;
                        }
                        activity.onTitleCountChangedListener(selectItemCount);
                        item.setChecked(true);
                    } else {
                        viewHolder.selectImg.setBackgroundResource(R.mipmap.browser_select_cancel);
                        //数组不能越界
                        if (selectItemCount >= 0 && selectItemCount <= data.size()) {
                            selectItemCount = selectItemCount - 1;
                        }
                        activity.onTitleCountChangedListener(selectItemCount);
                        item.setChecked(false);
                    }
                }
                // Normal mode opens the file's stored path through the MDM API, with the activity
                // as context; a tap in selection mode opens nothing.
                if (flag == -1) {
                    // 普通获取文件控件跳转
                    BrowserSDK.MDMApi().openFile(activity, item.getFilePath());

                }
            }
        });

        // Returning true consumes the long press in both modes, so no click follows it. Only
        // normal mode tells the activity, through longClickItem.
        viewHolder.commonItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (flag == -1) {
                    onLongClickListen.longClickItem();
                }
                return true;
            }
        });
    }

    private boolean isAllCheck() {
        // The non-zero test keeps an empty list out of the all-checked state, so a count of 0
        // always takes the zero-count branch in load.
        return selectItemCount == data.size() && selectItemCount != 0;
    }

    @Override
    public void allCheck() {
        // Sets the checked flag on every item, including rows not on screen, and sets the count to
        // the list size, so the rebind takes the all-checked branch for each row.
        selectItemCount = data.size();
        for (DownloadFileInfo info : data) {
            info.setChecked(true);
        }
        activity.onTitleCountChangedListener(selectItemCount);
        notifyDataSetChanged();
    }

    @Override
    public void allCheckCancel() {
        // Leaving selection mode keeps selectItemCount as it is. The normal-mode rebind clears the
        // checked flag of each row it binds, and onItemLongClick resets the count when selection
        // starts again.
        flag = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick() {
        flag = 1;
        // With the count at zero, the rebind takes the zero-count branch, showing the cancel icon
        // and unchecking each bound item.
        selectItemCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public void notAllCheck() {
        // Clears every item's flag, not only the bound rows, then reports 0 to the activity before
        // rebinding.
        selectItemCount = 0;
        for (DownloadFileInfo info : data) {
            info.setChecked(false);
        }
        activity.onTitleCountChangedListener(selectItemCount);
        notifyDataSetChanged();
    }

    @Override
    public void deleteList() {
        long downloadId;
        DBManager dbManager = new DBManager(context);
        // The loop runs from the last index down, so remove(i) shifts only entries already
        // visited: with checked items at 1 and 3 of 5, index 3 is removed first and index 1 still
        // points at its original entry. Each checked file is deleted from the database by id,
        // handed to DownloadManager.deleteDownload, dropped from the list and announced by
        // broadcast, in that order.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isChecked()) {
                downloadId = data.get(i).getId();
                dbManager.deleteDownloadFile(downloadId);
                DownloadManager.deleteDownload(data.get(i));
                data.remove(i);
                sendFreshBroadcast(downloadId);
            }
        }
        Log.i(TAG, "delete file success");
        // The activity gets the number of files left, then the list rebinds.
        activity.onCountChangedListener(data.size());
        notifyDataSetChanged();
    }

    /**
     * 发送已删除文件的本地广播
     *
     * @param downloadId downloadId
     */
    private void sendFreshBroadcast(long downloadId) {
        // The broadcast carries the deleted id under delete_file_id with action dlmanager, and it
        // reaches only receivers registered with LocalBroadcastManager in this process.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("dlmanager");
        intent.putExtra("delete_file_id", downloadId);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void loadFileDate(DownloadFileInfo item, View v, ViewHolder viewHolder) {
        long fileDate = item.getDate();
        viewHolder.commonFileDownloadTimeTv.setText(DateUtil.getTime(fileDate));
    }

    /**
     * 直观显示文件大小
     *
     * @param fileSizeLong fileSizeLong
     * @return 文件大小
     */
    private String calculateFileSize(long fileSizeLong) {
        // Whole multiples print as integers and other sizes with two decimals, using the default
        // locale for the decimal mark: 512 gives 512B, 2048 gives 2KB and 1536 gives 1.50KB. The
        // MB and GB tests look only at whole kilobytes or megabytes, so 3145828 bytes (3 MB plus
        // 100 bytes) gives 3MB, while 1572864 gives 1.50MB. A negative size stays in the first
        // branch, for example -5B.
        String fileSizeString = "";
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        if (fileSizeLong < kb) {
            fileSizeString = fileSizeLong + "B";
        } else if (fileSizeLong < mb) {
            if (fileSizeLong % kb == 0) {
                fileSizeString = (fileSizeLong / kb) + "KB";
            } else {
                fileSizeString = String.format("%.2f", (float) fileSizeLong / (float) kb) + "KB";
            }
        } else if (fileSizeLong < gb) {
            if ((fileSizeLong / kb) % kb == 0) {
                fileSizeString = (fileSizeLong / mb) + "MB";
            } else {
                fileSizeString = String.format("%.2f", (float) fileSizeLong / (float) kb / (float) kb) + "MB";
            }
        } else {
            if ((fileSizeLong / mb) % kb == 0) {
                fileSizeString = (fileSizeLong / gb) + "GB";
            } else {
                fileSizeString = String.format("%.2f", (float) fileSizeLong / (float) kb / (float) kb / (float) kb) + "GB";
            }
        }
        return fileSizeString;
    }

    @Override
    public int getSelectItemCount() {
        return selectItemCount;
    }

    /**
     * Holds the row's child views; load reassigns every field on each bind.
     */
    public class ViewHolder {
        public RelativeLayout commonItem;
        public ImageView selectImg;
        public ImageView commonFileTypeImg;
        public TextView commonDownloadNameTv;
        public View splitLine;
        public LinearLayout commonFileDetailLy;
        public TextView commonFileSizeTv;
        public TextView commonFileDownloadTimeTv;
    }
}
