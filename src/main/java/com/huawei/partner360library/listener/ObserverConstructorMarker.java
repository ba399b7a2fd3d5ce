/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.huawei.partner360library.listener;

public final class ObserverConstructorMarker {
}
