/*
 * Empty implementation, because LocalResourceAPI declares no methods to override.
 */
package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.LocalResourceAPI;

public class DefaultLocalResourceAPI implements LocalResourceAPI {
}
