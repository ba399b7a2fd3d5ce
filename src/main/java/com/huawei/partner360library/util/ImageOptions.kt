/*
 * Display settings read by requestOptions; 0 or false leaves each setting unapplied.
 */
package com.huawei.partner360library.util

class ImageOptions {
    var cornersRadius: Int = 0
    var placeholder: Int = 0
    var error: Int = 0
    var circleCrop: Boolean = false
}
