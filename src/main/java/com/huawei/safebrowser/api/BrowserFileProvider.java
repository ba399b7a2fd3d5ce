package com.huawei.safebrowser.api;

import androidx.core.content.FileProvider;

/**
 * BrowserFileProvider
 *
 */

public class BrowserFileProvider extends FileProvider {

}
