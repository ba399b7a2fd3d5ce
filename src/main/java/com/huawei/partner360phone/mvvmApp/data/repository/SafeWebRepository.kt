/*
 * Forwards network requests to one RemoteDataSource through submit or submitSync, with no local
 * storage. The repository is created on the first getInstance call and the same one is returned
 * after that.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class SafeWebRepository {
    private val remoteDataSource: RemoteDataSource

    init {
        remoteDataSource = RemoteDataSource()
    }

    fun <T> submit(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submit(submit, onSuccess, onError)
    }

    /**
     * Takes the same parameters as submit; the only difference is that the request goes through
     * RemoteDataSource.submitSync instead.
     */
    fun <T> submitSync(submit: Submit<T>?, onSuccess: ((T) -> Unit)? = null, onError: ((t: Exception) -> Unit)? = null) {
        remoteDataSource.submitSync(submit, onSuccess, onError)
    }

    companion object {
        private var instance: SafeWebRepository? = null

        /**
         * 获取单例
         * @return SafeWebRepository
         */
        fun getInstance(): SafeWebRepository {
            if (instance === null) {
                instance = SafeWebRepository()
            }
            return instance!!
        }
    }
}
