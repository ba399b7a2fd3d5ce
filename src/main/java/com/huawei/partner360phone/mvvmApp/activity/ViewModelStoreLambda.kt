/*
 * Supplies the activity's viewModelStore, read on each invoke, as a () -> ViewModelStore function
 * value.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
