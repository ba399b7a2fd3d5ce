/*
 * Feeds an expandable history list. parentList holds one label per group, and the map at the same
 * index in data holds that group's HistoryEntity rows under that label. Group rows show the label,
 * prefixed with today or yesterday according to the time of the group's last entry. Child rows
 * show the entry's name, its URL and an icon that is decoded from its image path or drawn from the
 * name's first character. historyClear drops both lists, after which both counts report zero, and
 * the observer registration methods are overridden to do nothing.
 */
package com.huawei.safebrowser.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.activity.BrowserHistoryActivity;
import com.huawei.safebrowser.activity.ClearHistoryListener;
import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends BaseExpandableListAdapter implements View.OnClickListener, ClearHistoryListener {
    /**
     * parentList
     */
    public List<String> parentList;

    /**
     * context
     */
    public Context context;

    /**
     * activity
     */
    public BrowserHistoryActivity activity;

    /**
     * data
     */
    public List<Map<String, ArrayList<HistoryEntity>>> data = new ArrayList<Map<String, ArrayList<HistoryEntity>>>();

    /**
     * 构造
     *
     * @param context context
     * @param data data
     * @param parentList parentList
     */
    public HistoryAdapter(Context context, List<Map<String, ArrayList<HistoryEntity>>> data, List<String> parentList) {
        this.context = context;
        this.activity = (BrowserHistoryActivity) context;
        this.data = data;
        this.parentList = parentList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The lookup goes from data by group index, to the map entry keyed by that group's label
        // in parentList, to the list by child index. Both lists must therefore stay index-aligned,
        // and each map must hold its group's label as a key.
        return data == null ? null : data.get(groupPosition).get(parentList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call; for a recycled view it is replaced by the one
        // stored under browser_history_holder.
        HistoryViewHolder historyViewHolder = new HistoryViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.browser_history_item, null);
            convertView.setTag(R.id.browser_history_holder, historyViewHolder);
        } else {
            historyViewHolder = (HistoryViewHolder) convertView.getTag(R.id.browser_history_holder);
        }
        HistoryEntity historyEntity = (HistoryEntity) getChild(groupPosition, childPosition);
        loadChildView(convertView, historyViewHolder, historyEntity, groupPosition, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 once historyClear has set data to null.
        return data == null ? 0 : data.get(groupPosition).get(parentList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList == null ? null : parentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentList == null ? 0 : parentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TimeViewHolder timeViewHolder = new TimeViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.browser_history_time_item, null);
            convertView.setTag(R.id.browser_time_holder, timeViewHolder);
        } else {
            timeViewHolder = (TimeViewHolder) convertView.getTag(R.id.browser_time_holder);
        }
        String parentTime = (String) getGroup(groupPosition);
        loadParentView(convertView, timeViewHolder, parentTime, groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void loadChildView(View convertView, HistoryViewHolder historyViewHolder, HistoryEntity historyEntity, final int groupPosition, final int childPosition) {
        // A recycled view without a holder under the tag logs and returns, leaving the row's old
        // content in place.
        if (historyViewHolder == null) {
            Log.i("BrowserHistoryAdapter", "historyViewHolder is null");
            return;
        }
        historyViewHolder.historyName = (TextView) convertView.findViewById(R.id.history_name);
        historyViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
        historyViewHolder.historyUrl = (TextView) convertView.findViewById(R.id.history_url);

        historyViewHolder.historyName.setText(historyEntity.getName());
        historyViewHolder.historyUrl.setText(historyEntity.getUrl());
        loadChildHeadIcon(historyViewHolder, historyEntity);
    }

    private void loadChildHeadIcon(HistoryViewHolder historyViewHolder, HistoryEntity historyEntity) {
        // A missing or undecodable image file makes decodeFile return null, and the row falls back
        // to a generated initial. If the name is null or empty as well, the icon keeps its
        // previous background.
        Bitmap bmp = BitmapFactory.decodeFile(historyEntity.getImagePath());
        if (bmp != null) {
            historyViewHolder.icon.setBackground(new BitmapDrawable(bmp));
        } else {
            Bitmap resizeBitmap = loadIcon(historyEntity.getName());
            if (resizeBitmap == null) {
                return;
            }
            historyViewHolder.icon.setBackground(new BitmapDrawable(resizeBitmap));
        }
    }

    private Bitmap loadIcon(String name) {
        // 没有名称时无法生成首字图标
        if (name == null || name.isEmpty()) {
            return null;
        }
        // The first UTF-16 character of the name, such as N for News, is drawn in 12-pixel bold
        // text at x 6, baseline 18, on a 24 by 24 bitmap filled with the head background color.
        String initial = name.substring(0, 1);
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(R.color.browser_web_head_background));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(12);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(context.getResources().getColor(R.color.browser_menu_item_text_color));
        canvas.drawText(initial, 6, 18, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    private void loadParentView(View convertView, TimeViewHolder timeViewHolder, String parentTime, int groupPosition) {
        if (timeViewHolder == null) {
            Log.i("BrowserHistoryAdapter", "timeViewHolder is null");
            return;
        }
        timeViewHolder.historyTimeTv = (TextView) convertView.findViewById(R.id.history_time);
        long time = System.currentTimeMillis();
        // The label depends on the group's last child. On or after the start of the current
        // calendar day it gets the "today" prefix, on the previous calendar day the "yesterday"
        // prefix, otherwise only the group text.
        HistoryEntity historyEntity = (HistoryEntity) getChild(groupPosition, getChildrenCount(groupPosition) - 1);
        // Without an entry the text is not set, so a recycled group row keeps its previous label.
        if (historyEntity == null || time == 0L) {
            return;
        }
        // Zeroing the clock fields gives the start of the current day in the device's default time
        // zone. Adding -1 to the day of month then gives the start of the previous day, rolling
        // back across month and year ends. At 15:30 on one day, an entry from 23:00 the evening
        // before falls between the two and gets the yesterday prefix.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfToday = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long startOfYesterday = calendar.getTimeInMillis();
        if (historyEntity.getTime() >= startOfToday) {
            timeViewHolder.historyTimeTv.setText(context.getResources().getString(R.string.browser_today) + " " + parentTime);
        } else if (historyEntity.getTime() >= startOfYesterday) {
            timeViewHolder.historyTimeTv.setText(context.getResources().getString(R.string.browser_yesterday) + " " + parentTime);
        } else {
            timeViewHolder.historyTimeTv.setText(parentTime);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void historyClear() {
        // Only this adapter's references are dropped, so the caller's lists keep their contents.
        // Afterwards getGroupCount and getChildrenCount return 0 and getChild returns null.
        this.data = null;
        parentList = null;
    }

    /**
     * Both observer methods ignore their argument, so notifyDataSetChanged on this adapter reaches
     * no attached list view.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        // Tells the list not to assume every item is enabled, while isChildSelectable still
        // returns true for each child.
        return false;
    }

    public static class HistoryViewHolder {
        public TextView historyName;

        public ImageView icon;

        public TextView historyUrl;

        /**
         * The private constructor limits creation to HistoryAdapter, whose getChildView makes one
         * holder per call.
         */
        private HistoryViewHolder() {}
    }

    public static class TimeViewHolder {
        public TextView historyTimeTv;

        /**
         * As with HistoryViewHolder, only HistoryAdapter can create this holder, one per
         * getGroupView call.
         */
        private TimeViewHolder() {}
    }
}
