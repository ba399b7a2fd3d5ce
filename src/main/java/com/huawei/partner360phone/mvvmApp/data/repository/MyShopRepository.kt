/*
 * Forwards network requests to a single RemoteDataSource through either submit or submitSync, and
 * keeps no local cache. One instance is created on the first getInstance call and reused after
 * that.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class MyShopRepository {
    private val remoteDataSource: RemoteDataSource

    init {
        remoteDataSource = RemoteDataSource()
    }

    fun <T> submit(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submit(submit, onSuccess, onError)
    }

    /**
     * Takes the same arguments as submit but routes them to RemoteDataSource.submitSync, so any
     * difference in how the request runs lives there.
     */
    fun <T> submitSync(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submitSync(submit, onSuccess, onError)
    }

    companion object {
        private var instance: MyShopRepository? = null

        /**
         * 获取单例
         * @return MyShopRepository
         */
        fun getInstance(): MyShopRepository {
            if (instance === null) {
                instance = MyShopRepository()
            }
            return instance!!
        }
    }
}
