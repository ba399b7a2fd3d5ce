/*
 * Loads an app's folder list, the resources inside one folder and the resources for one person,
 * and publishes each through LiveData for the UI. Every load first reads a cached copy from the
 * local database on the IO dispatcher (folder info and person resources only while their
 * first-load flag is set) and sends the network request through the repository at the same time.
 * Cached and server results both go through the matching update method on the main thread. Only
 * server results are written back to the database. Failures and empty results are reported as
 * numeric codes on mLoadResultStatus.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360phone.mvvmApp.data.repository.TopTabRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Title: 应用Tab对应的ViewModel
 * Description:
 * 1、实现订阅数据的加载；
 * 2、实现应用信息的加载；
 */
class TopTabViewModel(var repository: TopTabRepository) :
    BaseViewModel() {

    /**
     * 按人员加载的资源结果
     */
    val mResourceDetailByPersonList = MutableLiveData<List<ResourceDetailByPerson>>()

    /**
     * 加载错误码监控通知：1 - 网络错误；2 - 数据为空或加载失败；3 - 文件夹数据为空或加载失败；4 - 文件夹网络错误
     */
    val mLoadResultStatus = MutableLiveData<Int>()

    /**
     * 下拉刷新状态回调：true - 成功；false - 失败
     */
    val mLoadRefreshStatus = MutableLiveData<Boolean>()

    /**
     * Receives only non-empty lists, from the cache or from the server.
     */
    val folderListLiveData = MutableLiveData<List<FolderDetail>>()

    /**
     * The folder id is paired with its list so observers can tell which folder a result belongs
     * to; on a network failure the list part is null.
     */
    val mResourceDetailByFolderList = MutableLiveData<Pair<String, List<ResourceDetailByFolder>?>>()

    /**
     * Each flag is cleared on the main thread when a cached result is delivered, which stops later
     * calls from reading the cache again.
     */
    private var isFirstLoadFolderInfo = true
    private var isFirstLoadResourceByPerson = true
    private var isFirstLoadResourceByFolder = true

    /**
     * Holds the latest folder-info cache read so that a non-empty server response can cancel it.
     */
    private var folderInfoCacheJob: Job? = null

    /**
     * Builds the ViewModel with the given repository; a request for any other class throws.
     */
    class ViewModelFactory(
        private val repository: TopTabRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopTabViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TopTabViewModel(
                    repository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * 获取从服务器拉取的文件夹信息
     */
    fun getFolderInfo(appId: String?) {
        // The cache is read only until a cached row has been shown. The network request starts
        // without waiting for it. A non-empty server list stops a pending cached list from being shown.
        if (!TextUtils.isEmpty(appId) && isFirstLoadFolderInfo && appId != null) {
            folderInfoCacheJob = findNewFolderInfoFromDB(appId)
        }
        repository.submit(getVerifyApiService().getFolderInfo(appId), {
            if (!it.data.isNullOrEmpty()) {
                folderInfoCacheJob?.cancel()
            }
            updateFolderInfo(it.data, appId, true)
        }, {
            // The message text is the only thing that separates a network failure (code 1) from
            // any other failure (code 2).
            if ("PARTNER360_NET_ERROR" == it.message) {
                mLoadResultStatus.value = 1
            } else {
                mLoadResultStatus.value = 2
            }
        })
    }

    /**
     * 获取文件夹下的订阅列表
     *
     * @param folderId 文件夹id
     */
    fun getResourceByFolder(folderId: String?) {
        // A blank id returns without sending any status or refresh value.
        if (folderId.isNullOrBlank()) {
            return
        }
        // The cache job here is not kept, so nothing cancels it when the server answers.
        if (isFirstLoadResourceByFolder) {
            findNewResourceInfoByFolderFromDB(folderId)
        }
        repository.submit(getVerifyApiService().getResourceInfoByFolder(folderId), {
            updateFolderResource(folderId, it.data, true)
        }, {
            // Sent before the status code, so observers of this folder see the failure for the
            // same id.
            mResourceDetailByFolderList.value = Pair(folderId, null)
            if ("PARTNER360_NET_ERROR" == it.message) {
                mLoadResultStatus.value = 4
            } else {
                mLoadResultStatus.value = 3
            }
            mLoadRefreshStatus.value = false
        })
    }

    /**
     * 获取结果数据
     */
    fun getResourceByPerson(appId: String) {
        if (isFirstLoadResourceByPerson) {
            findResourceDetailByPersonFromDB(appId)
        }
        repository.submit(getVerifyApiService().getResourceInfoByPerson(appId), {
            // Null entries are dropped; a null data field reaches the update method as null and
            // produces code 2.
            updateResourceDetailData(appId, it.data?.filterNotNull(), true)
        }, {
            if ("PARTNER360_NET_ERROR" == it.message) {
                mLoadResultStatus.value = 1
            } else {
                mLoadResultStatus.value = 2
            }
            mLoadRefreshStatus.value = false
        })
    }

    /**
     * If there is no cached row, it returns without clearing the flag, so the next call reads the
     * cache again.
     */
    private fun findNewFolderInfoFromDB(appId: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val folderInfoFromDB = repository.findNewFolderInfo(appId)
            if (folderInfoFromDB == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Checked again on the main thread because the server callback may cancel this job
                // after the database read has finished. A cancelled read then neither clears the
                // flag nor replaces the server list.
                if (!isActive) return@withContext
                isFirstLoadFolderInfo = false
                updateFolderInfo(folderInfoFromDB.data, appId, false)
            }
        }

    /**
     * A missing row is not filtered out: null goes to updateFolderResource, which reports code 3
     * and refresh true, and the flag is still cleared.
     */
    private fun findNewResourceInfoByFolderFromDB(folderId: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val folderInfoFromDB = repository.findNewResourceInfoByFolder(folderId)
            withContext(Dispatchers.Main) {
                isFirstLoadResourceByFolder = false
                updateFolderResource(folderId, folderInfoFromDB?.data, false)
            }
        }

    private fun findResourceDetailByPersonFromDB(appId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No cached row means no status is sent and the flag stays set.
            val resourceInfoFromDB = repository.findResourceDetailByPersonEntity(appId) ?: return@launch
            withContext(Dispatchers.Main) {
                isFirstLoadResourceByPerson = false
                updateResourceDetailData(appId, resourceInfoFromDB.data, false)
            }
        }
    }

    /**
     * The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    private fun insertNewFolderInfoToDB(appId: String, data: List<FolderDetail>) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertNewFolderInfoEntity(NewFolderInfoEntity(appId, data))
        }

    /**
     * A null list is stored as an empty list.
     */
    private fun insertNewResourceInfoByFolderToDB(folderId: String, data: List<ResourceDetailByFolder>?) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertNewResourceInfoByFolderEntity(
                NewResourceInfoByFolderEntity(folderId, data ?: listOf())
            )
        }

    private fun insertResourceDetailByPersonToDB(appId: String, data: List<ResourceDetailByPerson>) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertResourceDetailByPersonEntity(ResourceDetailByPersonEntity(appId, data))
        }

    /**
     * An empty or null list sends code 2 and is neither published nor stored. For example, a
     * server reply with three folders and appId "a" publishes the list and saves it under "a"; the
     * same reply with a null appId is published but not saved.
     */
    private fun updateFolderInfo(folderList: List<FolderDetail>?, appId: String?, insertToDB: Boolean) {
        if (folderList.isNullOrEmpty()) {
            mLoadResultStatus.value = 2
        } else {
            folderListLiveData.value = folderList
            // 异步插入到数据库
            if (insertToDB && appId != null) {
                insertNewFolderInfoToDB(appId, folderList)
            }
        }
        PhX.log().d("BaseViewModel", "appId:$appId, folderList size:${folderList?.size}")
    }

    /**
     * Refresh is reported as successful even when the list is empty. A server result is written to
     * the database even when it is empty, in which case an empty list is stored.
     */
    private fun updateFolderResource(folderId: String, folderResourceList: List<ResourceDetailByFolder>?, insertToDB: Boolean) {
        if (folderResourceList.isNullOrEmpty()) {
            mLoadResultStatus.value = 3
        } else {
            mResourceDetailByFolderList.value = Pair(folderId, folderResourceList)
            PhX.log().d("BaseViewModel", "folderResourceList size:${folderResourceList.size}")
        }
        mLoadRefreshStatus.value = true
        if (insertToDB) {
            insertNewResourceInfoByFolderToDB(folderId, folderResourceList)
        }
    }

    private fun updateResourceDetailData(appId: String, data: List<ResourceDetailByPerson>?, insertToDB: Boolean) {
        // Set before the data check, so an empty result still ends the pull-to-refresh as a
        // success.
        mLoadRefreshStatus.value = true
        if (data.isNullOrEmpty()) {
            mLoadResultStatus.value = 2
        } else {
            mResourceDetailByPersonList.value = data
            if (insertToDB) {
                insertResourceDetailByPersonToDB(appId, data)
            }
        }
    }


}
