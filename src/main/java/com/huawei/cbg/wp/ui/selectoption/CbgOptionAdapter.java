/*
 * Concrete option-list adapter. It inflates cbg_layout_option_item for each row and tells the base
 * holder which views show the name and the selected mark, leaving binding and selection to
 * AbsCbgOptionAdapter.
 */
package com.huawei.cbg.wp.ui.selectoption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgOptionAdapter;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionBean;

import java.util.List;

public class CbgOptionAdapter extends AbsCbgOptionAdapter {

    public CbgOptionAdapter(List<ICbgOptionBean> optionList, ICbgOptionBean selectedOption) {
        super(optionList, selectedOption);
    }

    @Override
    public AbsOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cbg_layout_option_item, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * These lookups run inside the base constructor, before this class's own constructor body, so
     * they may use only itemView.
     */
    public static class OptionViewHolder extends AbsCbgOptionAdapter.AbsOptionViewHolder {

        public OptionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public TextView getShowNameTextView(View itemView) {
            return itemView.findViewById(R.id.tv_show_name);
        }

        @Override
        public View getSelectedLabelView(View itemView) {
            return itemView.findViewById(R.id.iv_selected);
        }
    }
}
