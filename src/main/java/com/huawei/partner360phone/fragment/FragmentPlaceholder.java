/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.partner360phone.fragment;

public final class FragmentPlaceholder {
}
