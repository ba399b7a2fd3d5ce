/*
 * Ready-to-use option picker screen that supplies CbgOptionAdapter as the list adapter for the
 * base activity.
 */
package com.huawei.cbg.wp.ui.selectoption;

import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgOptionAdapter;
import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgSelectOptionActivity;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionBean;

import java.util.List;

public class CbgSelectOptionActivity extends AbsCbgSelectOptionActivity {

    @Override
    public AbsCbgOptionAdapter getAdapter(List<ICbgOptionBean> optionList, ICbgOptionBean selectedOption) {
        return new CbgOptionAdapter(optionList,selectedOption);
    }

}
