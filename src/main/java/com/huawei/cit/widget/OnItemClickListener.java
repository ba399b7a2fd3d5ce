/*
 * Callback contract for item clicks, with two methods taking a view and a position in opposite
 * order.
 */
package com.huawei.cit.widget;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View view, int position);
    void onClick(int position, View view);
}
