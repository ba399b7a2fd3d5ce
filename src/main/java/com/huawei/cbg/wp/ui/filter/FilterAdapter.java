/*
 * BaseAdapter for the filter grid. Each cell shows a bean's title, an optional value and a fold or
 * unfold icon. The cell at chosedposition gets the accent title colour and the unfold icon. The
 * value's maximum width is worked out one way for a single bean and another for several. Both
 * setters notify the grid so it redraws.
 */
package com.huawei.cbg.wp.ui.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    public List<FilterBean> datas;

    /**
     * -1 means no cell is chosen.
     */
    public int chosedposition = -1;

    public Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas != null && !datas.isEmpty() && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call; convertView is not reused.
        View viewTemp = LayoutInflater.from(context).inflate(R.layout.cbg_layout_filter, null);
        TextView filter_title = viewTemp.findViewById(R.id.filter_title);
        TextView filter_value = viewTemp.findViewById(R.id.filter_value);
        ImageView filter_image = viewTemp.findViewById(R.id.filter_image);
        // Out-of-range positions and null beans get the blank inflated cell.
        if (datas == null || datas.size() <= 0 || position >= datas.size()) {
            return viewTemp;
        }
        FilterBean model = datas.get(position);
        if (model == null) {
            return viewTemp;
        }
        // With one bean, width 0 lets the ConstraintLayout size the value, capped at window width
        // minus title width minus cbg_dp_64; e.g. 1080 − 200 − 168 = 712 px if cbg_dp_64 resolves
        // to 168.
        if (datas.size() == 1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) filter_value.getLayoutParams();
            layoutParams.width = 0;
            filter_value.setMaxWidth(DensityUtil.getWindowWidth(context) - DensityUtil.getTextWidth(filter_title.getPaint(), model.getTitle()) - WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_64));
            filter_value.setLayoutParams(layoutParams);
        }
        int align_space = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_66);
        // Measures the title string with the value view's paint.
        int widthMax = DensityUtil.getTextWidth(filter_value.getPaint(), model.getTitle());
        if (datas.size() != 1) {
            // With several beans the value is capped at that measured width plus cbg_dp_66.
            filter_value.setMaxWidth(widthMax + align_space);
        }
        filter_title.setText(model.getTitle());
        // An empty or null value hides the value view entirely (GONE), so it takes no space.
        filter_value.setVisibility(TextUtils.isEmpty(model.getValue()) ? View.GONE : View.VISIBLE);
        filter_value.setText(model.getValue());
        filter_title.setTextColor(context.getResources().getColor(position == chosedposition ? R.color.cbg_textColorAccent : R.color.cbg_textColorPrimary));
        filter_image.setBackgroundResource(position == chosedposition ? R.mipmap.filter_unfold : R.mipmap.filter_fold);
        return viewTemp;
    }

    public void setChosedposition(int chosedposition) {
        this.chosedposition = chosedposition;
        notifyDataSetChanged();
    }

    public void setDatas(List<FilterBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
