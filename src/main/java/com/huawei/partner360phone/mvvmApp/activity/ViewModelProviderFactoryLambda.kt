/*
 * Supplies the activity's defaultViewModelProviderFactory, read fresh on each invoke, as a () ->
 * ViewModelProvider.Factory function value.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryLambda(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
