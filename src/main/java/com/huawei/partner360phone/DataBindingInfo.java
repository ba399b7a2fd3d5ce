/*
 * Declares an empty class whose only content is the androidx data binding build-info annotation.
 */
package com.huawei.partner360phone;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
