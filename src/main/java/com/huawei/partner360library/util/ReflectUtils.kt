/*
 * Reads and writes a field by name through reflection, looking only at fields declared on the
 * target's runtime class itself (not inherited ones) and forcing them accessible. A missing field
 * or an access failure is logged as a warning, not thrown.
 */
package com.huawei.partner360library.util

import com.huawei.cbg.phoenix.PhX
import java.lang.reflect.Field

object ReflectUtils {

    private const val TAG = "ReflectUtils"

    /**
     * @param target 类对象
     * @param name 属性名称
     */
    fun getField(target: Any, name: String?): Any {
        try {
            val field: Field = target.javaClass.getDeclaredField(name)
            field.isAccessible = true
            // A null field value, like any caught failure, comes back as a fresh Any(), so callers
            // never get null but cannot tell a null field from a missing one.
            return field.get(target) ?: Any()
        } catch (e: NoSuchFieldException) {
            PhX.log().w(TAG, e.message.toString())
        } catch (e: IllegalAccessException) {
            PhX.log().w(TAG, e.message.toString())
        }
        return Any()
    }

    /**
     * @param target 类对象
     * @param name 属性名称
     */
    fun setField(target: Any, name: String?, value: Any?) {
        try {
            val field: Field = target.javaClass.getDeclaredField(name)
            field.isAccessible = true
            field.set(target, value)
        } catch (e: NoSuchFieldException) {
            PhX.log().w(TAG, e.message.toString())
        } catch (e: IllegalAccessException) {
            PhX.log().w(TAG, e.message.toString())
        }
    }

}
