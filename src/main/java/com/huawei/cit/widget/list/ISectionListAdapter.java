/*
 * Describes sectioned list data: counts of sections and of items per section, view types and
 * display mode per section, and separate create and bind steps for section views and item views.
 */
package com.huawei.cit.widget.list;

import android.view.View;

public interface ISectionListAdapter
{
    public int getSectionCount();

    public int getItemCount(int sectionIndex);

    public IListView.DisplayMode getSectionDisplayMode(int sectionIndex);

    public int getSecionViewType(int sectionIndex);

    public int getItemViewType(int sectionIndex, int itemIndex);

    public View createSectionView(int itemViewType);

    public View createItemView(int sectionIndex, int itemViewType);

    public void bindSectionView(int sectionIndex, CITViewHolder vh);

    public void bindItemView(int sectionIndex, int itemIndex, CITViewHolder vh);
}
