/*
 * Sends favourites requests through BaseViewModel's submit and reports the outcomes through
 * LiveData. Batch deletion sets a flag on success and shows the error message as a toast on
 * failure. Page loads set a status flag and the page data, and a load error only sets the status
 * to false.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CollectionAttribute
import com.huawei.partner360library.util.CommonUtils

/**
 * Collection View Model
 */
class CollectionViewModel : BaseViewModel() {

    /**
     * collectionInfoData
     */
    val collectionInfo = MutableLiveData<CollectionAttribute>()

    /**
     * get collectionStatus
     */
    val collectionStatus = MutableLiveData<Boolean>()

    /**
     * cancelCollectionInfo
     */
    val batchDeleteFavouriteRecords = MutableLiveData<Boolean>()

    /**
     * 取消批量收藏
     */
    fun batchDeleteFavouriteRecords(favoritesIds: List<String>) {
        submit(
            getVerifyApiService().batchDeleteFavouriteRecords(favoritesIds),
            {
                // Only success is signalled; a failure leaves this LiveData unchanged, so
                // observers never receive false from it.
                batchDeleteFavouriteRecords.value = true
            },
            {
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), it.message)
            }
        )
    }

    /**
     * 获取收藏夹数据
     * @param nowPage
     * @param type
     */
    fun getCollectionData(nowPage: Int, type: Int) {
        submit(
            getVerifyApiService().getCollectionInfo(nowPage, 50, type),
            {
                // Status observers are notified before collectionInfo changes, so at that moment
                // they still see the previous data.
                collectionStatus.value = true
                // The data may be null if the response carries none, even though the status is
                // already true.
                collectionInfo.value = it?.data
            },
            {
                collectionStatus.value = false
            }
        )
    }
}
