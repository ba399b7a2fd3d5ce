/*
 * Row holder that MultiSelectAdapter binds through its checkBox field; the constructor leaves it
 * null, so setCheckBox must supply it before binding.
 */
package com.huawei.cbg.wp.ui.multiselect;

import android.view.View;
import android.widget.CheckBox;

import com.huawei.cbg.wp.ui.list.BaseViewHolder;

public class MultiSelectViewHolder extends BaseViewHolder {
    public CheckBox checkBox;

    public MultiSelectViewHolder(View itemView) {
        super(itemView);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
