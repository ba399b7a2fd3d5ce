/*
 * Adds key/value pairs to an Intent by checking each value's runtime type and calling the matching
 * putExtra overload. The order of the branches matters: String is tested before CharSequence.
 * Typed arrays go to the String, Parcelable or CharSequence overloads before any other array falls
 * back to Serializable. A value of none of the listed types is skipped without error.
 */
package com.huawei.partner360library.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Intent .putExtras() 中 Key 和 Value 以 to 隔开，可传入多个
 * 支持类型[Bundle、CharSequence、Parcelable、String、String数组、Parcelable数组、CharSequence数组]
 * @param extras 可变数量的键值对 eg：putExtras("key" to "value", "key2" to 100 ...)
 */
@Suppress("UNCHECKED_CAST")
fun Intent.putExtras(vararg extras: Pair<String, Any>) {
    if (extras.isEmpty()) return
    for ((key, value) in extras) {
        // Smart casts on the boxed Any pick the exact overload; e.g. ("n" to 5) is stored as an
        // int extra and ("n" to 5L) as a long.
        when (value) {
            // first 基本类型
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Char -> putExtra(key, value)
            // second 支持单个对象和数组[Bundle 和 String，priority high]
            is Bundle -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is Array<*> -> {
                // isArrayOf checks the runtime element type, so an Array<String> goes to the
                // String[] overload, while an Array<Any> holding strings fails the check and is
                // stored as Serializable.
                when {
                    value.isArrayOf<String>() -> putExtra(key, value as Array<String?>)
                    value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable?>)
                    // CharSequence is tested after String, so String arrays never reach this
                    // branch.
                    value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence?>)
                    else -> putExtra(key, value as Serializable?)
                }
            }
        }
    }
}
