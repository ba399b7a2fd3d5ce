/*
 * Adds a long-press multi-select mode to a list screen, on top of WpSimpleMultiSelectListFragment
 * and the MultiSelectAdapter it builds. When isSupportMultiSelect allows it, a long press shows
 * the container and bottom bar, turns off refresh and load-more, and switches the adapter into
 * check box mode. cancelMultiSelect, hideMultiSelect or a back key press leave the mode again. The
 * bottom bar from addBottomLayout holds a select-all row that flips every item and a button that
 * stays dimmed and unclickable until an item is selected, which onItemSelectChange keeps in step.
 * mAdapter is cast to MultiSelectAdapter throughout, so it must be one.
 */
package com.huawei.cbg.wp.ui.multiselect;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.cbg.wp.interfaces.OnKeyDownListener;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.list.BaseViewHolder;
import com.huawei.cbg.wp.ui.simplemultiselect.WpSimpleMultiSelectListFragment;

public abstract class MultiSelectListFragment<T> extends WpSimpleMultiSelectListFragment<T> implements View.OnClickListener,
        OnKeyDownListener {

    /**
     * These three views are null until addBottomLayout runs; setBottomBtnStyle and setBottomButton
     * do nothing while btnBottom is null.
     */
    public LinearLayout llMultiSelect;
    public ImageView ivMultiSelect;
    public Button btnBottom;

    @Override
    public View addBottomLayout() {
        // Inflated with no parent, so the caller attaches the returned view; the confirm button
        // starts disabled.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_multi_select, null);
        llMultiSelect = rootView.findViewById(R.id.ll_multi_select);
        ivMultiSelect = rootView.findViewById(R.id.iv_multi_select);
        btnBottom = rootView.findViewById(R.id.btn_sure);
        changeBtnClickable(btnBottom, false);
        llMultiSelect.setOnClickListener(this);
        return rootView;
    }

    /**
     * 取消编辑态
     */
    public boolean cancelMultiSelect() {
        // 取消多选模式
        MultiSelectAdapter<T> multiSelectAdapter = (MultiSelectAdapter<T>)mAdapter;
        // Unlike hideMultiSelect, this also clears every item's selection and acts only while the
        // adapter is in multi-select mode; the returned flag tells onKeyDown whether the back
        // press was consumed.
        if (multiSelectAdapter.isShowMultiSelect()) {
            showContainer(false);
            // 隐藏长按的底部布局
            showBottomLayout(false);
            // 设置全选状态未选中
            ivMultiSelect.setSelected(false);
            // 清除所有选中状态
            clearSelectedState();
            // 修改按钮状态为不能点击
            changeBtnClickable(btnBottom, false);
            multiSelectAdapter.setShowMultiSelect(false);
            // 恢复刷新
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setEnableRefresh(true);
            multiSelectAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 退出多选模式
     */
    public void hideMultiSelect() {
        // 隐藏长按列表上方的内容
        showContainer(false);
        // 隐藏长按的底部布局
        showBottomLayout(false);
        // 设置全选状态未选中
        ivMultiSelect.setSelected(false);
        // 修改按钮状态为不能点击
        changeBtnClickable(btnBottom, false);
        // 恢复刷新
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Unlike cancelMultiSelect, this keeps selections and checks the adapter for null;
        // setShowMultiSelect is skipped when the mode is already off, which avoids a redraw.
        if (mAdapter != null) {
            MultiSelectAdapter<T> multiAdapter = (MultiSelectAdapter<T>)mAdapter;
            if (multiAdapter.isShowMultiSelect()) {
                multiAdapter.setShowMultiSelect(false);
            }
        }
    }

    /**
     * 改变按钮是否可以点击
     *
     * @param btnSure    确定按钮
     * @param clickable  是否可以点击
     */
    private void changeBtnClickable(Button btnSure, boolean clickable) {
        // A disabled button stays visible at 30% opacity.
        btnSure.setAlpha(clickable ? 1.0f : 0.3f);
        btnSure.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_multi_select) {
            // The new state is the opposite of the icon's current one and is written to every
            // entry; all rows are then redrawn so their check boxes pick it up.
            boolean selected = !ivMultiSelect.isSelected();
            ivMultiSelect.setSelected(selected);
            int size = mDataList.size();
            for (int index = 0; index < size; index++) {
                mDataList.get(index).setSelected(selected);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public MultiSelectAdapter<T> onCreateAdapter() {
        MultiSelectAdapter<T> multiSelectAdapter = super.onCreateAdapter();
        final MultiSelectAdapter<T> adapter = multiSelectAdapter;
        multiSelectAdapter.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseViewHolder holder, int pos) {
                // The long press does nothing unless isSupportMultiSelect is set, for example
                // through setSupportMultiSelect, and it also does nothing when the mode is already
                // on.
                if (!MultiSelectListFragment.this.isSupportMultiSelect) {
                    return;
                }
                if (!adapter.isShowMultiSelect()) {
                    showContainer(true);
                    // 禁用refreshLayout
                    mRefreshLayout.setEnableLoadmore(false);
                    // Refresh and load-more stay disabled until cancelMultiSelect or
                    // hideMultiSelect turns them back on.
                    mRefreshLayout.setEnableRefresh(false);
                    adapter.setShowMultiSelect(true);
                    adapter.notifyDataSetChanged();
                    showBottomLayout(true);
                }
            }
        });
        return multiSelectAdapter;
    }

    @Override
    public void onItemSelectChange(T pData, boolean isSelect) {
        // The superclass handles the change first; then the button is enabled only while at least
        // one item is selected, and the select-all icon shows whether all items are.
        super.onItemSelectChange(pData, isSelect);
        // 改变按钮颜色
        changeBtnClickable(btnBottom, hasOneItemSelected());

        ivMultiSelect.setSelected(isAllItemSelected());
    }

    /**
     * 监听系统返回键点击事件
     *
     * @return true 消费 false 不消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled, and only while multi-select is on; it
        // leaves the mode and returns true, while any other key or state returns false so the
        // event carries on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyDown()) {
                return cancelMultiSelect();
            }
            return false;
        }
        return false;
    }

    private boolean keyDown() {
        MultiSelectAdapter<T> multiSelectAdapter = (MultiSelectAdapter<T>)mAdapter;
        return multiSelectAdapter.isShowMultiSelect();
    }

    /**
     * 创建多选adapter
     */
    @Override
    public abstract MultiSelectAdapter<T> createMultiSelectAdapter();

    /**
     * Resets only the data; callers redraw afterwards, as cancelMultiSelect does through
     * setShowMultiSelect.
     */
    private void clearSelectedState() {
        int size = mDataList.size();
        for (int index = 0; index < size; index++) {
            mDataList.get(index).setSelected(false);
        }
    }

    /**
     * 设置底部栏按钮颜色
     *
     * @param textColorResId  文字颜色id
     * @param bgColorResId    背景id
     */
    public void setBottomBtnStyle(int textColorResId, int bgColorResId) {
        if (btnBottom == null) {
            return;
        }
        // textColorResId is resolved to a color, while bgColorResId is applied as a background
        // resource.
        btnBottom.setTextColor(getResources().getColor(textColorResId));
        btnBottom.setBackgroundResource(bgColorResId);
    }

    /**
     * 设置是否支持多选
     *
     * @param isSupportMultiSelect  true 是支持 false 不支持
     */
    public void setSupportMultiSelect(boolean isSupportMultiSelect) {
        this.isSupportMultiSelect = isSupportMultiSelect;
    }

    /**
     * 设置底部栏按钮文字和点击事件
     *
     * @param textResId    文字id
     * @param listener     按钮点击事件
     */
    public void setBottomButton(int textResId, View.OnClickListener listener) {
        if (btnBottom == null) {
            return;
        }
        btnBottom.setText(textResId);
        // View.setOnClickListener makes the button clickable again, whatever changeBtnClickable
        // last set, so the previous state is restored afterwards.
        boolean clickable = btnBottom.isClickable();
        btnBottom.setOnClickListener(listener);
        changeBtnClickable(btnBottom, clickable);
    }
}
