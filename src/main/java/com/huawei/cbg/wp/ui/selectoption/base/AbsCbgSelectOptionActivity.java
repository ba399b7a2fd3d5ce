/*
 * Screen that lets the user pick one option from a list passed in the starting Intent and returns
 * it as the activity result. onCreate sets the data-bound layout and styles the status bar. It
 * then reads the title, option list and current selection from the extras and builds the
 * subclass's adapter. Choosing a row finishes with RESULT_CODE_SELECT and the chosen bean under
 * EXTRA_KEY_SELECTED_OPTION; closePage finishes without setting a result.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.wp.ui.OptionSelectBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.widget.immersionbar.ImmersionBar;

import java.util.List;

public abstract class AbsCbgSelectOptionActivity extends AppCompatActivity implements AbsCbgOptionAdapter.OnSelectListener,
        ICbgOptionPresenter {

    public final static int RESULT_CODE_SELECT = 0x0003f4;

    /**
     * Callers must put the list as a Parcelable ArrayList of ICbgOptionBean and the selection as a
     * Parcelable under these keys.
     */
    public final static String EXTRA_KEY_OPTION_LIST = "dataList";
    public final static String EXTRA_KEY_SELECTED_OPTION = "selected";
    public final static String EXTRA_KEY_OPTION_TITLE = "title";

    public List<ICbgOptionBean> mOptionList;
    public ICbgOptionBean mSelectedOption;
    public String mTitleText;
    public OptionSelectBinding mDataBinding;

    public AbsCbgOptionAdapter mAdapter;
    public ImmersionBar mBaseImmersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.cbg_activity_select_option);
        initView();
        initData();
    }

    private void initView() {
        mBaseImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons over a transparent status bar, with content not fitted to system
        // windows.
        mBaseImmersionBar.statusBarDarkFont(true).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).init();
    }

    private void initData() {
        getArguments();
        // The activity is its own presenter, so the binding can call closePage.
        mDataBinding.setPresenter(this);
        mDataBinding.confirmView.setText(mTitleText);
        if (mOptionList != null) {
            // With no selection passed, the first option is preselected; with a null list no
            // adapter is set and the list stays empty.
            if (mSelectedOption == null && mOptionList.size() > 0) {
                mSelectedOption = mOptionList.get(0);
            }
            mAdapter = getAdapter(mOptionList, mSelectedOption);
            mAdapter.setOnSelectListener(this);
            mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mDataBinding.recyclerView.setAdapter(mAdapter);
        }
    }

    public abstract AbsCbgOptionAdapter getAdapter(List<ICbgOptionBean> optionList, ICbgOptionBean selectedOption);

    private void getArguments() {
        Intent intent = getIntent();
        mTitleText = PhxIntentUtils.getStringExtra(intent, EXTRA_KEY_OPTION_TITLE);
        mOptionList = PhxIntentUtils.getParcelableArrayListExtra(intent, EXTRA_KEY_OPTION_LIST);
        // The cast throws ClassCastException if the extra is a Parcelable of another type.
        mSelectedOption = (ICbgOptionBean) PhxIntentUtils.getParcelableExtra(intent, EXTRA_KEY_SELECTED_OPTION);
    }

    @Override
    public void onSelectOption(ICbgOptionBean optionBean) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_SELECTED_OPTION, optionBean);
        setResult(RESULT_CODE_SELECT, intent);
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }
}
