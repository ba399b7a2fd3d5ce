/*
 * Callback through which the switch list reports the tapped item's data.
 */
package com.huawei.cbg.wp.ui.dropdown.callback;

import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;

public interface IWpSwitchPopListListener {

	void onSwitchPopListListener(WpDropdownSwitchListData listData);
}
