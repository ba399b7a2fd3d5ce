/*
 * Drop-down popup that lists CITMenuItem entries in a ListView, with each row showing an optional
 * icon and text. The constructor inflates the layout and wires the list before sizing the window.
 * A row tap passes the matching item to the listener and then closes the popup. The inner adapter
 * reads the outer menuItemList and inflater, and rows are recycled through a ViewHolder stored in
 * each view's tag.
 */
package com.huawei.cit.widget.toolbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.R;

import java.util.List;

public class CITMenuPopupWindow extends PopupWindow {

    private List<CITMenuItem> menuItemList;

    private LayoutInflater layoutInflater;

    private View rootView;

    public CITMenuPopupWindow(Context context, @NonNull List<CITMenuItem> menuItemList,
                              TitleBarWrapper.MenuItemClickListener clickListener) {
        super(context);
        this.menuItemList = menuItemList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.menu_list, null);
        setContentView(rootView);
        setAnimationStyle(R.style.fade_in_out);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        // Gives the window a transparent background drawable (color 0), so only the inflated
        // layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        // Needs rootView, so it must run after the inflate above.
        initListView(clickListener);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void initListView(final TitleBarWrapper.MenuItemClickListener clickListener) {
        ListView listView = rootView.findViewById(R.id.list);
        listView.setAdapter(new MenuItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // position indexes menuItemList directly, because the adapter maps rows
                    // one-to-one onto that list.
                    clickListener.onMenuItemClick(menuItemList.get(position));
                }
                // Runs whether or not a listener is set, so any tap closes the menu.
                dismiss();
            }
        });
    }

    public void show(View targetView) {
        // Anchors the popup below targetView with no horizontal offset and a 16-pixel vertical
        // gap.
        showAsDropDown(targetView, 0, 16);
    }

    public class MenuItemAdapter extends BaseAdapter {

        private MenuItemAdapter() {}

        @Override
        public int getCount() {
            return menuItemList.size();
        }

        @Override
        public CITMenuItem getItem(int position) {
            return menuItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CITMenuItem item = getItem(position);
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.menu_item, null);
            }
            ViewHolder holder = obtainViewHolder(convertView);
            // A zero resource id marks a text-only item; otherwise the icon is set back to VISIBLE
            // because a recycled row may have been hidden.
            if (item.itemImageId == 0) {
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(item.itemImageId);
            }
            holder.textView.setText(item.itemText);
            return convertView;
        }

        /**
         * Reuses the holder tagged on a recycled row; a new ViewHolder tags itself on the view, so
         * findViewById runs once per inflated row.
         */
        private ViewHolder obtainViewHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            return holder == null ? new ViewHolder(convertView) : holder;
        }
    }

    public static class ViewHolder {

        TextView textView;

        ImageView iconView;

        public ViewHolder(View convertView) {
            textView = convertView.findViewById(R.id.item_tv);
            iconView = convertView.findViewById(R.id.item_icon);
            convertView.setTag(this);
        }
    }
}
