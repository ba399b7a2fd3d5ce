/*
 * Holds the state behind a category screen: top-level and child category lists, per-category app
 * pages, folder and resource lists for a set of app ids, and the tourist-mode remaining time, each
 * published through LiveData. For categories, app pages and folders, a cached copy is read from
 * the database on an IO coroutine and posted on the main thread, while a network request is also
 * submitted. Successful network results overwrite the LiveData and are written back to the
 * database. Status goes out through loadResultLiveData (1 for the network-error message, 2 for
 * empty or failed category and app data, 3 for folders) and refreshResultLiveData. The refresh
 * flag set by getCategoryInfo is shared with later status calls.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AppTabDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository supplies database reads and writes, network submission, and the tenant id and
 * user account stored with folder entities.
 */
class BaseCategoryViewModel(var repository: BaseCategoryRepository) : BaseViewModel() {

    val categoryLiveData = MutableLiveData<List<CategoryDetail>>()
    val childCategoryLiveData = MutableLiveData<List<CategoryDetail>>()
    /**
     * Set on every getCategoryInfo call and never reset, so a later getAppInfo failure reports
     * through refreshResultLiveData instead of a load code if the last category call was a
     * refresh.
     */
    private var mRefresh: Boolean = false
    val appTabDetailLivaData = MutableLiveData<AppTabDetail>()
    val loadResultLiveData = MutableLiveData<Int>()
    val refreshResultLiveData = MutableLiveData<Boolean>()

    val folderAndResourceData = MutableLiveData<List<NewAppListInfo>>()
    val touristModeRemainingTime = MutableLiveData<String?>()

    /**
     * Cleared only after the database returns a non-null entity, so while the cache is empty each
     * getCategoryInfo call reads the database again.
     */
    private var isFirstLoadDB = true
    /**
     * Cleared before the read starts, so the folder cache is read at most once whatever the read
     * returns.
     */
    private var isFirstLoadFolderAndResource = true
    // categories whose first page has already been loaded from the DB
    private val isFirstLoadAppInfo = mutableSetOf<Int>()

    /**
     * Loads top-level categories at once, with no refresh and no type filter.
     */
    init {
        getCategoryInfo()
    }

    private fun findCategoryInfoFromDB(isRefresh:Boolean, isGetChildCategory:Boolean = false, insertDB:Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing entity ends the coroutine without touching any LiveData, leaving the
            // screen to the network result.
            val newCategoryInfoEntity: NewCategoryInfoEntity = repository.findCategorysEntity() ?: return@launch
            withContext(Dispatchers.Main) {
                isFirstLoadDB = false
                // insertDB is false here, so cached data is not written back to the database.
                updateCategoryData(isRefresh, newCategoryInfoEntity.data, isGetChildCategory, insertDB)
            }
        }
    }

    private fun findFolderAndResourceFromDB(appIdList:List<String>){
        isFirstLoadFolderAndResource = false
        viewModelScope.launch(Dispatchers.IO) {
            val newAppListInfoEntityList:List<NewAppListInfoEntity?> = repository.findNewAppListInfoEntity(appIdList) ?: return@launch
            var list = ArrayList<NewAppListInfo>()
            if (newAppListInfoEntityList.isNotEmpty()){
                // Looping over the requested ids keeps their order: ids [b, a] with stored
                // entities [a, b] give [b, a]; an id matching several entities adds several
                // entries.
                appIdList.forEach { appId ->
                    newAppListInfoEntityList.forEach { newAppListInfoEntity ->
                        if (appId == newAppListInfoEntity!!.appId){
                            list.add(NewAppListInfo(newAppListInfoEntity.appId,newAppListInfoEntity.folder))
                        }
                    }

                }
            }
            // An empty match list still goes through updateFolderAndResource, which then sets load
            // code 3 and refreshResultLiveData to true before the network replies.
            withContext(Dispatchers.Main){
                updateFolderAndResource(list, false)
            }
        }
    }

    private fun findNewAppInfoFromDB(category: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newAppInfoEntity:NewAppInfoEntity =
                repository.findNewAppInfoEntity(category) ?: return@launch
            withContext(Dispatchers.Main) {
                // The category counts as loaded only when a cached entity exists, so a cache miss
                // is retried on the next first-page request.
                isFirstLoadAppInfo.add(category)
                // With isLoadMore false, a cached page with no items sets load code 2; isInsert
                // false stops the cache being written back to itself.
                updateAppTabDetail(
                    newAppInfoEntity.data,
                    false,
                    category,
                    pageNum = 1,
                    isInsert = false
                )
            }
        }
    }


    private fun insertCategoryInfoToDB(list: List<CategoryDetail>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newCategoryInfoEntity = NewCategoryInfoEntity(data = list)
            repository.insertCategorysEntity(newCategoryInfoEntity)
        }
    }

    private fun insertFolderAndResourceDB(list: List<NewAppListInfo>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val entities = ArrayList<NewAppListInfoEntity>()
            if (list.isNotEmpty()) {
                list.forEach { info ->
                    if (!TextUtils.isEmpty(info.appId) && info.folder != null) {
                        val entity = NewAppListInfoEntity(
                            repository.defaultTenantId,
                            repository.userAccount,
                            info.appId!!,
                            info.folder
                        )
                        entities.add(entity)
                    }
                }
            }
            repository.insertNewAppListInfoEntity(entities)
        }
    }

    private fun insertNewAppInfoToDB(category: Int, data:AppTabDetail?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val info = NewAppInfoEntity(category, data)
            repository.insertNewAppInfoEntity(info)
        }
    }

    /**
     * The network-error message maps to code 1 and anything else to the given status, but during a
     * refresh the load code is skipped and refreshResultLiveData gets false.
     */
    internal fun setLoadStatus(message: String?, status: Int) {
        if ("PARTNER360_NET_ERROR" == message) {
            if (!mRefresh) {
                loadResultLiveData.value = 1
            }
        } else {
            if (!mRefresh) {
                loadResultLiveData.value = status
            }
        }
        if (mRefresh) {
            refreshResultLiveData.value = false
        }
    }

    internal fun updateAppTabDetail(data:AppTabDetail?, isLoadMore:Boolean, category: Int, pageNum: Int, isInsert:Boolean):AppTabDetail?{
        // Load-more pages are posted even when null or empty, while an empty first load sets code
        // 2 instead of posting.
        if (data?.list?.isNotEmpty() == true || isLoadMore) {
            appTabDetailLivaData?.value = data
            // Only page 1 from the network is cached per category; later pages are never stored.
            if (pageNum == 1 && isInsert) {
                insertNewAppInfoToDB(category, data)
            }
        } else {
            loadResultLiveData.value = 2
            if (mRefresh){
                refreshResultLiveData.value = true
            }
        }
        PhX.log().d("BaseViewModel", "appInfoList size:${data?.list?.size}")
        return data
    }

    internal fun updateCategoryData(isRefresh:Boolean, list: List<CategoryDetail>?, isChildCategory:Boolean = false, insertDB:Boolean) {
        // 返回null时刷新数据为空情况
        if (list.isNullOrEmpty()) {
            if (isChildCategory) {
                childCategoryLiveData.value = list
            } else {
                loadResultLiveData.value = 2
            }
        } else {
            if (isChildCategory) {
                childCategoryLiveData.value = list
            } else {
                categoryLiveData.value = list
            }
            if (insertDB) {
                insertCategoryInfoToDB(list)
            }
        }

        // Refresh completion is signalled whether or not data came back.
        if (isRefresh){
            refreshResultLiveData.value = true
        }

    }

    internal fun updateFolderAndResource( list: List<NewAppListInfo>?, save:Boolean) {
        if (!list.isNullOrEmpty()) {
            folderAndResourceData.value = list
            if (save){
                insertFolderAndResourceDB(list)
            }
        } else {
            loadResultLiveData.value = 3
        }
        // Set to true on every call, even when no refresh is running.
        refreshResultLiveData.value = true
        PhX.log().d("BaseViewModel", "resourceListInfo data :${list?.size}")
    }

    /**
     * 根据二级栏目id获取应用信息
     */
    fun getAppInfo( category: Int, pageNum: Int, pageSize: Int, isLoadMore: Boolean = false){
        // The cache is read only for page 1 and only until one cached load has succeeded for this
        // category.
        if (pageNum == 1) {
            if (!isFirstLoadAppInfo.contains(category)){
                findNewAppInfoFromDB(category)
            }
        }

        // The network request is always sent, so cached and network data both reach
        // appTabDetailLivaData and the later one stays.
        repository.submit(getVerifyApiService().getAppInfo(pageNum, pageSize, category),
            {
               updateAppTabDetail(it.data, isLoadMore, category, pageNum, true)
            },
            {
                // Failures while loading more pages set no status.
                if (!isLoadMore) {
                    setLoadStatus(it.message, 2)
                }
            })
    }

    /**
     * 获取一级栏目中的二级级改栏目
     */
    fun getCategoryInfo(
        mRefresh: Boolean = false,
        isGetChildCategory: Boolean = false,
        FILTERING_CATEGORY_TPYE: Int? = null
    ) {
        this.mRefresh = mRefresh
        //从DB获取数据
        if (isFirstLoadDB) {
            // The cached read passes insertDB false, while the network success below passes true.
            findCategoryInfoFromDB(mRefresh, isGetChildCategory, false)
        }

        repository.submit(
            getVerifyApiService().getCategory(FILTERING_CATEGORY_TPYE),
            {
                updateCategoryData(mRefresh, it.data,isGetChildCategory, true)
                PhX.log().d("BaseViewModel", "categoryInfoList size:${it.data?.size}")
            },
            {
                setLoadStatus(it.message, 2)
            })
    }

    fun getFolderAndResourceInfo(appList:List<String>){
        if (isFirstLoadFolderAndResource){
            findFolderAndResourceFromDB(appList)
        }
        // Sent through the base class submit instead of repository.submit; a null response posts
        // null and so sets code 3.
        submit(getVerifyApiService().getFolderAndResource(appList),
            { updateFolderAndResource(it?.data, true) },
            { setLoadStatus(it.message, 3) })

    }

    fun getTouristRemainingTime(){
        this.submit(getVerifyApiService().getTouristRemainingTime(),
                { t ->
                    t?.data?.let {
                        // The remaining milliseconds are turned into a day string by DateUtil; a
                        // missing value or a failed request publishes "0".
                        val remainDays = DateUtil.millisToDays(it)
                        PhX.log().d("BaseCategoryViewModel", "touristRemainingTime success: millis:${t.data} ,remainDays:$remainDays")
                        touristModeRemainingTime.value = remainDays
                    }?:run {
                        PhX.log().e("BaseCategoryViewModel", "touristRemainingTime success:null")
                        touristModeRemainingTime.value = "0"
                    }
                },
                {
                    PhX.log().e("BaseCategoryViewModel", "touristRemainingTime failed:${it.message}")
                    touristModeRemainingTime.value = "0"
                }
        )
    }






    class ViewModelFactory(private val repository: BaseCategoryRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class can be built; any other requested class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(BaseCategoryViewModel::class.java)) {
                return BaseCategoryViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
