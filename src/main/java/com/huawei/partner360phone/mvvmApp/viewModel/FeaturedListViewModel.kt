/*
 * Keeps featured lists in one LiveData that is seeded from a local cache and refreshed from the
 * network. At construction it reads the cached entries for list types 1 and 0 on the IO dispatcher
 * and hands each one to the main thread. getFeaturedListInfo fetches one list type remotely and,
 * when the result is non-empty, shows it and writes it back to the cache. Both paths go through
 * updateFeaturedListDetailInfo, and because every list type shares one LiveData, the latest
 * non-empty update is what observers see. The nested factory supplies the repository to the
 * constructor.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturedListViewModel(private var repository: FrontRepository) :
    BaseViewModel() {

    val featuredResourceInfo = MutableLiveData<List<FeaturedListDetailInfo>>()

    init {
        // This runs during construction, so cached data can appear before any network call is
        // made.
        loadDataFromDB()
    }

    private fun findHotListDetailInfo(listType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.findFeaturedListListEntity(listType)?.let {
                // updateFeaturedListDetailInfo sets LiveData.value, which must happen on the main
                // thread, hence the switch from IO.
                withContext(Dispatchers.Main) {
                    /** FeaturedListInfoEntity对象 */
                    updateFeaturedListDetailInfo(listType, it.data, false)
                }
            }
        }
    }

    private fun insertFeaturedResourceInfo(listType: Int, data: List<FeaturedListDetailInfo>) =
        viewModelScope.launch(Dispatchers.IO) {
            val featuredListInfoEntity = FeaturedListInfoEntity(listType = listType, data = data)
            repository.insertFeaturedListListEntity(featuredListInfoEntity)
        }


    /**
     * 加载本地缓存数据
     */
    private fun loadDataFromDB() {
        // Each lookup runs as its own coroutine, so their completion order, and thus which cached
        // list ends up shown, is not fixed.
        findHotListDetailInfo(1)
        findHotListDetailInfo(0)
    }

    internal fun updateFeaturedListDetailInfo(
        listType: Int, data: List<FeaturedListDetailInfo>?,
        isSave: Boolean
    ) {
        // Null or empty data is dropped, so an empty result never clears what is already shown.
        if (!data.isNullOrEmpty()) {
            featuredResourceInfo.value = data
            // Cached reads pass false so they are not written back, while network results pass
            // true and get stored.
            if (isSave) {
                insertFeaturedResourceInfo(listType, data)
            }
        }
    }

    class ViewModelFactory(private val repository: FrontRepository) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeaturedListViewModel::class.java)) {
                return FeaturedListViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun getFeaturedListInfo(listType: Int) {
        repository.submit(getVerifyApiService().getFeaturedListInfo(listType), {
            // A failed request changes nothing, so any cached list stays on screen.
            updateFeaturedListDetailInfo(listType, it.data, true)
        }, {
        })
    }
}
