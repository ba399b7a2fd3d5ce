/*
 * Adapter for a segmented tab strip that turns a list of labels into one TextView each, styled by
 * whether its position equals selectedIndex and whether it sits first, in the middle or last. The
 * drawable, color and size fields are public and are read on every getView call, so a change shows
 * once the list redraws.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;

import java.util.List;

public class SubsectionTabAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    /**
     * Position drawn in the checked style; an index outside the list matches no position, so every
     * tab is drawn unchecked.
     */
    public int selectedIndex = 0;
    public int leftCheckedBackground = R.drawable.cbg_subsectiontab_item_left_checked;
    public int leftNormalBackground = R.drawable.cbg_subsectiontab_item_left_normal;
    public int middleCheckedBackground = R.drawable.cbg_subsectiontab_item_middle_checked;
    public int middleNormalBackground = R.drawable.cbg_subsectiontab_item_middle_normal;
    public int rightCheckedBackground = R.drawable.cbg_subsectiontab_item_right_checked;
    public int rightNormalBackground = R.drawable.cbg_subsectiontab_item_right_normal;
    public int checkedTextColor = R.color.cbg_textColorPrimaryInverse;
    public int normalTextColor = R.color.cbg_textColorPrimary;
    /**
     * Size in pixels; 0 keeps the size set by the item layout.
     */
    public float textSize = 0;

    public SubsectionTabAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list and an empty list both give 0 tabs.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null && !items.isEmpty() && position < items.size() ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.cbg_layout_subsectiontab_item, null);
        TextView textView = layout.findViewById(R.id.subsection_tab_item);

        if (textSize != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Positions past the end of the list keep the inflated defaults and get no text.
        if (items != null && !items.isEmpty() && position < items.size()) {
            textView.setText(items.get(position));

            // 文字选中和未选中变色
            int colorId = position == selectedIndex ? checkedTextColor : normalTextColor;
            textView.setTextColor(context.getResources().getColor(colorId));

            // 背景选中和未选中变色
            if (position == 0) {
                // The first tab always gets the left-edge drawables, so a one-item list shows a
                // single left-shaped tab; with three items, 0 is left, 1 is middle and 2 is right.
                textView.setBackgroundResource(position == selectedIndex ? leftCheckedBackground : leftNormalBackground);
            } else if (position > 0 && position < items.size() - 1) {
                textView.setBackgroundResource(position == selectedIndex ? middleCheckedBackground : middleNormalBackground);
            } else {
                // The last tab lands here, e.g. position 1 of a two-item list.
                textView.setBackgroundResource(position == selectedIndex ? rightCheckedBackground : rightNormalBackground);
            }
        }
        return layout;
    }
}
