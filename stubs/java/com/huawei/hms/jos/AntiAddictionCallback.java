package com.huawei.hms.jos;

/**
 * Stand-in for AntiAddictionCallback of the HMS jos SDK (the maker's SDK, not served): the game
 * anti-addiction callback an app may register. Nothing calls its members here.
 */
public interface AntiAddictionCallback {
}
