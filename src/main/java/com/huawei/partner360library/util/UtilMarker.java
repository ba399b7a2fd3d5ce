/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.partner360library.util;

public final class UtilMarker {
}
