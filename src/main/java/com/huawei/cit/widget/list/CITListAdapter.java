/*
 * Fixes CITViewHolder as the holder type for every adapter that CITListView accepts.
 */
package com.huawei.cit.widget.list;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CITListAdapter extends RecyclerView.Adapter<CITViewHolder>
{
}
