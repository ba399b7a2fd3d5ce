package com.huawei.byod.util;

import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;

/**
 * The iDesk SDK's preferences: the same named preference files as WeAccess uses.
 */
public class PreferenceUtil extends SharedPreferencesUtil {
}
