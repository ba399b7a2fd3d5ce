/*
 * Binds a list of DownloadFileInfo records to RecyclerView rows. Each row shows a file-type icon,
 * the name, the size and the date, and while the download is unfinished it also shows a progress
 * bar and a start/stop button. Status drives the layout: 2 is finished, 0 and -1 (failed) show a
 * start icon, and any other value shows a stop icon with bytes done over total. The start/stop
 * button sends ACTION_START or ACTION_STOP intents to DownloadService, tapping a row opens the
 * file through the MDM API, and the delete button goes through DownloadManager.sendDownloadDelete.
 * The id-based update methods change an item in the shared list and then trigger a redraw.
 */
package com.huawei.safebrowser.dlmanager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.DateUtil;
import com.huawei.safebrowser.utils.MimeTypeUtil;

import java.util.List;

public class FileRecycleAdapter extends RecyclerView.Adapter<FileRecycleAdapter.ViewHolder>
        implements View.OnClickListener {
    public final String TAG = FileRecycleAdapter.class.getSimpleName();

    /**
     * The list is held by reference, not copied, so the update methods below change and remove
     * entries in the caller's list directly.
     */
    public List<DownloadFileInfo> mList;
    public Context mContext;

    public FileRecycleAdapter(Context context, List<DownloadFileInfo> list) {
        mContext = context;
        mList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.browser_download_file_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadFileInfo fileItem = mList.get(position);
        setFileTypeView(holder, fileItem);

        holder.tvFileName.setText(fileItem.getFileName());

        // The base text is the downloaded size plus the date. The unfinished branches below may
        // replace it with a downloading or failure message.
        holder.tvFileDescription.setText(calculateFileSize(fileItem.getCompleteSize()) + " "
                + (DateUtil.getTime(fileItem.getDate())));


        // Rows are recycled, so the divider is made visible again before it is hidden on the last
        // row. Otherwise a reused last-row view would keep it hidden.
        holder.splitView.setVisibility(View.VISIBLE);
        if (position == getItemCount() -1) {
            holder.splitView.setVisibility(View.GONE);
        }
        // Stores the position at bind time in the tag, so the shared onClick can find which item
        // to delete.
        holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(this);
        // The tag set further down chooses the action. "start" sends ACTION_START and marks the
        // item 1; any other tag, including none, sends ACTION_STOP and marks it 0. The status
        // changes on the item only, without notifying the adapter, so the icon follows on the next
        // bind.
        holder.ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("start".equalsIgnoreCase((String)v.getTag())) {
                    Intent startIntent = new Intent(mContext, DownloadService.class);
                    startIntent.setAction("ACTION_START");
                    startIntent.putExtra("FileInfo", fileItem);
                    mContext.startService(startIntent);
                    fileItem.setStatus(1);
                } else {
                    Intent stopIntent = new Intent(mContext, DownloadService.class);
                    stopIntent.setAction("ACTION_STOP");
                    stopIntent.putExtra("FileInfo", fileItem);
                    mContext.startService(stopIntent);
                    fileItem.setStatus(0);
                }
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserSDK.MDMApi().openFile(mContext, fileItem.getFilePath());
            }
        });


        // A finished row hides progress, byte count and button, and adds bottom padding to the
        // description instead. The else branch resets the padding to 0 because the recycled holder
        // may have shown a finished row before.
        if (fileItem.getStatus() == 2) {
            holder.pbDownloadProgress.setVisibility(View.INVISIBLE);
            holder.tvDownloadFileSize.setVisibility(View.GONE);
            holder.tvFileDescription.setPadding(0,0,0,(int)mContext.getResources().
                    getDimension(R.dimen.browser_7dp));
            holder.ivPause.setVisibility(View.GONE);
        } else {
            holder.pbDownloadProgress.setVisibility(View.VISIBLE);
            holder.tvDownloadFileSize.setVisibility(View.VISIBLE);
            holder.tvFileDescription.setPadding(0,0,0, 0);

            holder.ivPause.setVisibility(View.VISIBLE);
            // Computes percent done in long arithmetic. For example, 512 of 2048 bytes gives 51200
            // / 2048 = 25. A zero or negative total shows 0 instead of dividing by zero.
            holder.pbDownloadProgress.setProgress(fileItem.getFileSize() > 0
                    ? ((int)(fileItem.getCompleteSize() * 100 / fileItem.getFileSize())) : 0);
            if (fileItem.getStatus() == 0 ||
                    fileItem.getStatus() == -1) {
                // Paused or failed: show the start icon
                holder.ivPause.setImageResource(R.drawable.common_download_line_grey999999);
                holder.ivPause.setTag("start");
                holder.tvDownloadFileSize.setVisibility(View.GONE);
                holder.pbDownloadProgress.setVisibility(View.INVISIBLE);
                // Only a failure replaces the size and date text; a paused row keeps it.
                if (fileItem.getStatus() == -1) {
                    holder.tvFileDescription.setText(R.string.browser_download_fail);
                }
            }else {
                // Downloading: show the stop icon
                holder.ivPause.setImageResource(R.drawable.common_close_line_grey999999);
                holder.ivPause.setTag("pause");
                holder.tvFileDescription.setText(R.string.browser_downloading);
                // Shows done over total, e.g. 1536 of 3145728 bytes reads "1.50KB/3MB".
                holder.tvDownloadFileSize.setText(calculateFileSize(fileItem.getCompleteSize()) +
                        "/" + calculateFileSize(fileItem.getFileSize()));
                holder.tvDownloadFileSize.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return  (mList == null) ? 0 : mList.size();
    }

    /**
     * Formats a byte count in steps of 1024. Under 1024 it shows whole bytes; otherwise it uses
     * the first unit whose count is below 1024, with two decimals unless the count divides evenly.
     * For example, 2048 gives "2KB" and 1536 gives "1.50KB". The MB check tests value / 1024, so
     * bytes under a kilobyte are dropped: 1048577 prints "1MB". String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    private String calculateFileSize(long value) {
        StringBuilder result = new StringBuilder();
        long fileSize = value;
        if (fileSize < 1024) {
            result.append(fileSize + "B");
            return result.toString();
        }
        fileSize = fileSize / 1024;
        if (fileSize < 1024) {
            if (value % 1024 == 0) {
                result.append(fileSize + "KB");
            } else {
                result.append(String.format("%.2f", ((float)value / 1024)) + "KB");
            }
            return result.toString();
        }
        fileSize = fileSize / 1024;
        if (fileSize < 1024) {
            if ((value / 1024) % 1024 == 0) {
                result.append(fileSize + "MB");
            } else {
                result.append(String.format("%.2f", (((float)value / 1024) / 1024)) + "MB");
            }
            return result.toString();
        }
        // At this point fileSize is whole megabytes, so 2048 MB prints "2GB". Values of 1024 GB or
        // more stay in GB.
        if (fileSize % 1024 == 0) {
            result.append((fileSize / 1024) + "GB");
        } else {
            result.append(String.format("%.2f", ((((float)value / 1024) / 1024) / 1024)) + "GB");
        }
        return result.toString();
    }

    /**
     * Picks the icon from the category MimeTypeUtil.getFileIcon returns for the MIME type and file
     * name. Any category not listed gets the unknown-file icon.
     */
    private void setFileTypeView(ViewHolder holder, DownloadFileInfo fileSBInfo) {
        switch (MimeTypeUtil.getFileIcon(fileSBInfo.getMimeType(), fileSBInfo.getFileName())) {
            case MimeTypeUtil.IMAGE_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_photo_fill);
                break;
            case MimeTypeUtil.TXT_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_txt_fill);
                break;
            case MimeTypeUtil.WORD_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_word_fill);
                break;
            case MimeTypeUtil.EXCEL_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_excel_fill);
                break;
            case MimeTypeUtil.PPT_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_ppt_fill);
                break;
            case MimeTypeUtil.PDF_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_pdf_fill);
                break;
            case MimeTypeUtil.AUDIO_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_music_fill);
                break;
            case MimeTypeUtil.VIDEO_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_video_fill);
                break;
            case MimeTypeUtil.ZIP_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_zip_fill);
                break;
            case MimeTypeUtil.APK_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_apk_fill);
                break;
            case MimeTypeUtil.IPA_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_ipa_fill);
                break;
            case MimeTypeUtil.DMG_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_dmg_fill);
                break;
            case MimeTypeUtil.LOG_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_log_fill);
                break;
            case MimeTypeUtil.CODE_FILE_TYPE:
                holder.ivFileType.setImageResource(R.drawable.common_code_fill);
                break;
            default:
                holder.ivFileType.setImageResource(R.drawable.common_unknown_file_fill);
                break;
        }
    }

    /**
     * Marks the first item with this id as started (status 1) and records its total size. An id
     * not in the list changes nothing and triggers no redraw.
     */
    public void startDownload(long id, long totalSize) {
        for(int i =0; i< mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.get(i).setStatus(1);
                mList.get(i).setFileSize(totalSize);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets both done and total bytes to the final size and marks status 2, which switches the row
     * to the finished layout.
     */
    public void finishDownload(long id, long totalSize) {
        for(int i =0; i< mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.get(i).setCompleteSize(totalSize);
                mList.get(i).setFileSize(totalSize);
                mList.get(i).setStatus(2);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Redraws only the matching row with notifyItemChanged. Here position is a byte count, not a
     * list index.
     */
    public void updateProgress(long id, long position) {
        for(int i =0; i< mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.get(i).setCompleteSize(position);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Marks status -1. Unlike the methods above, it redraws all rows even when no item matches.
     */
    public void errorDownload(long id) {
        for (int i = 0; i< mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.get(i).setStatus(-1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removing the item shifts later positions, and the full redraw rebinds rows so each
     * delete-button tag holds its new position.
     */
    public void deleteDownload(long id) {
        for (int i = 0; i<mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                mList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Changes no data and ignores the id; it only redraws every row, so any new status must
     * already be on the item.
     */
    public void pauseDownload(long id) {
        notifyDataSetChanged();
    }

    /**
     * Handles only the delete button. The position comes from the tag set in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_btn_delete) {
            int position = (int)v.getTag();
            DownloadManager.sendDownloadDelete(mList.get(position));
        }
    }

    /**
     * Holds a row's child views, looked up once per inflated row so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFileType;
        public TextView tvFileName;
        public TextView tvFileDescription;
        public TextView tvDownloadFileSize;
        public ProgressBar pbDownloadProgress;
        public ImageView ivPause;
        public Button btnDelete;
        public RelativeLayout root;
        public View splitView;


        public ViewHolder(View v) {
            super(v);
            ivFileType = v.findViewById(R.id.item_iv_file_type);
            tvFileName = v.findViewById(R.id.item_tv_file_name);
            tvDownloadFileSize = v.findViewById(R.id.item_tv_file_size);
            pbDownloadProgress = v.findViewById(R.id.item_pb_download_progress);
            tvFileDescription = v.findViewById(R.id.item_tv_file_description);
            ivPause = v.findViewById(R.id.item_iv_pause);
            btnDelete = v.findViewById(R.id.item_btn_delete);
            root = v.findViewById(R.id.item_root);
            splitView = v.findViewById(R.id.split_line);
        }
    }
}
