/*
 * Empty implementation, because FileShareAPI declares no methods to override.
 */
package com.huawei.safebrowser.api.impl;

import com.huawei.safebrowser.api.FileShareAPI;

public class DefaultFileShareAPI implements FileShareAPI {
}
