/*
 * RecyclerView adapter that shows a list of WpDropdownSwitchListData as centred TextViews built in
 * code, with selected items highlighted. Binding stores each item as its view's tag and sets text
 * and selected state. A click reads the tag back, reports it to the listener, then moves the
 * highlight. selectedView is shared by binding and the click handler, so a click can clear the
 * last highlighted view.
 */
package com.huawei.cbg.wp.ui.dropdown.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.dropdown.callback.IWpSwitchPopListListener;
import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.ArrayList;

public class WpSwitchListAdapter extends RecyclerView.Adapter<WpSwitchListAdapter.ListViewHolder> {

    public Context context;

    /**
     * Last view marked selected, set while binding a selected item or after a click; the click
     * handler clears this view before selecting the tapped one.
     */
    public TextView selectedView;

    public IWpSwitchPopListListener listItemListener;

    public ArrayList<WpDropdownSwitchListData> dataList;

    public WpSwitchListAdapter(Context context) {
        this.context = context;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        public TextView itemView;

        public ListViewHolder(TextView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * The data object is kept as the tag so the click listener can recover it without a
         * position lookup; both branches apply data.isSelected() to the same view, and the
         * selected branch also records it in selectedView.
         */
        public void setTextData(WpDropdownSwitchListData data) {
            itemView.setTag(data);
            itemView.setText(data.getName());
            TextView text;
            if (data.isSelected()) {
                selectedView = itemView;
                text = selectedView;
            } else {
                text = itemView;
            }
            text.setSelected(data.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setDataList(ArrayList<WpDropdownSwitchListData> dataList) {
        // A null list is ignored and the previous list is kept.
        if (dataList == null) {
            return;
        }
        this.dataList = dataList;
    }

    /**
     * 设置点击回调
     *
     * @param listItemListener
     */
    public void setListItemListener(IWpSwitchPopListListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        // Skips binding when there is no data, so an empty or missing list never reaches
        // dataList.get.
        if (dataList != null && dataList.size() > 0) {
            holder.setTextData(dataList.get(position));
        }
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(crateTextView(context));
    }

    private TextView crateTextView(Context context) {
        // The row's layout height comes from cbg_dp_40, while setHeight below uses cbg_dp_36.
        int height = (int) WpResourceUtil.getDimension(context, "cbg_dp_40");
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight((int) WpResourceUtil.getDimension(context, "cbg_dp_36"));
        // COMPLEX_UNIT_PX applies the dimension as a raw pixel size with no further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WpResourceUtil.getDimension(context, "cbg_subtitle"));
        // A colour state list lets the text colour follow the selected flag set in setTextData and
        // onClick.
        textView.setTextColor(context.getResources().getColorStateList(WpResourceUtil.getDrableId(context, "pop_date_select")));
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing, not even a change of highlight.
                if (listItemListener != null) {
                    // The listener gets the tapped item before the highlight moves from the old
                    // view to this one.
                    listItemListener.onSwitchPopListListener((WpDropdownSwitchListData) v.getTag());
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    v.setSelected(true);
                    selectedView = (TextView) v;
                }
            }
        });
        return textView;
    }

}
