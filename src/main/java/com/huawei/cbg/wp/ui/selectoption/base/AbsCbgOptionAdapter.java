/*
 * RecyclerView adapter for a single-choice option list. Each row shows an option's name; if the
 * option matches the current selection, the row also shows a visible mark and the cbg_selected_bg
 * color. Tapping a row makes it the selection, rebinds every row and passes the option to the
 * OnSelectListener. Subclasses choose the row layout and, through the holder's two abstract
 * lookups, which views hold the name and the mark.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;

import java.util.List;

public abstract class AbsCbgOptionAdapter extends RecyclerView.Adapter<AbsCbgOptionAdapter.AbsOptionViewHolder> {

    public List<ICbgOptionBean> mOptionList;
    public ICbgOptionBean mSelectedOption;
    public OnSelectListener mOnSelectListener;

    public AbsCbgOptionAdapter(List<ICbgOptionBean> optionList, ICbgOptionBean selectedOption) {
        this.mOptionList = optionList;
        this.mSelectedOption = selectedOption;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mOptionList == null ? 0 : mOptionList.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onBindViewHolder(AbsOptionViewHolder holder, int position) {
        ICbgOptionBean option = mOptionList.get(position);
        holder.mShowNameTextView.setText(option.getShowName());
        // 是否选中
        if (mSelectedOption != null && mSelectedOption.getValue().equals(option.getValue())) {
            holder.mSelectedLabelView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.cbg_selected_bg));
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows
            // lay out alike.
            holder.mSelectedLabelView.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedOption = option;
                // Rebinding all rows repaints both the old and the new selection.
                notifyDataSetChanged(); // TODO 刷新所有数据，待优化
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelectOption(option);
                }
            }
        });
    }

    public abstract static class AbsOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView mShowNameTextView;
        public View mSelectedLabelView;

        /**
         * Both abstract lookups run here; if either returns null, onBindViewHolder throws when it
         * sets the text or the visibility.
         */
        public AbsOptionViewHolder(View itemView) {
            super(itemView);
            mShowNameTextView = getShowNameTextView(itemView);
            mSelectedLabelView = getSelectedLabelView(itemView);
        }

        /**
         * 获取显示名称的控件用于赋值，子类返回即可
         */
        public abstract TextView getShowNameTextView(View itemView);

        /**
         * 子类根据实际UI选择，返回View赋值控制是否点播选中效果
         */
        public abstract View getSelectedLabelView(View itemView);
    }

    public interface OnSelectListener {
        void onSelectOption(ICbgOptionBean optionBean);
    }
}
