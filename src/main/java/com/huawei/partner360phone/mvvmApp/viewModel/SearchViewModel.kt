/*
 * Runs keyword searches, either one request for a single category or one per category for a batch,
 * and gathers each response into a shared map keyed by category. A failed or empty response is
 * stored as null, so it still counts toward the batch. Once the map holds as many entries as the
 * batch size, a copy is posted to the LiveData and the map is cleared. When several categories
 * were searched, items under keys 10001, 10002 and 10003 are first appended to the entry under key
 * 10000. Search history is saved and loaded through the repository on the IO dispatcher.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360library.mvvmbean.SearchResult
import com.huawei.partner360library.mvvmbean.SearchResultInfo
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: The view model about the search
 */
class SearchViewModel(private var repository: SearchHistoryRepository) : BaseViewModel() {

    val searchHistoryList = MutableLiveData<List<String>>()

    private val searchResultLivaData = MutableLiveData<MutableMap<Int, SearchResult?>>()

    /**
     * Holds the results of the batch in progress across callbacks; every call in one batch must
     * pass the same categorySize, because publishing is triggered only when the entry count equals
     * it.
     */
    private val searchResultMap = LinkedHashMap<Int, SearchResult?>()

    /**
     * merge input result and m&p search type data to searchResultLivaData
     */
    private fun addSearchMap(isSucceed:Boolean, categoryType:Int?, resultData:SearchResult?, categorySize:Int){
        // Key for a search made with a null category, whose list receives the merged items.
        val allKey = 10000
        if(isSucceed){
            if(categoryType == null){
                searchResultMap[allKey] = resultData
            }else{
                searchResultMap[categoryType] = resultData
            }
        }else{
            if(categoryType == null){
                searchResultMap[allKey] = null
            }else{
                searchResultMap[categoryType] = null
            }
        }
        PhX.log().i("SearchViewModel","Search finished: categorySize $categorySize, mapSize:${searchResultMap.size}, resultSize:${resultData?.list?.size}")
        // For example, with categorySize 4 and keys 10000 to 10003, the first three responses only
        // fill the map and the fourth triggers the merge and publish, whether it succeeded or not.
        if(categorySize > 1 && searchResultMap.size == categorySize){
            // merge industry,program,product data into all
            val allList = searchResultMap[allKey]
            // If the key-10000 result is null or empty, no merge happens and the per-category
            // entries are published unchanged.
            if (allList != null && !allList.list.isNullOrEmpty()) {
                // Items are added to a copy and the copy is assigned back afterwards; `contains`
                // relies on the item type's equals to skip items already present, and new items
                // keep the order industry, then program, then product.
                val allListSr = ArrayList(allList.list.orEmpty())
                PhX.log().i("SearchViewModel","all size before merge:${allListSr.size}")
                val industryListSr = searchResultMap[10001]?.list
                PhX.log().d("SearchViewModel","industryList size:${industryListSr?.size}")
                val programListSr = searchResultMap[10002]?.list
                PhX.log().d("SearchViewModel","programList size:${programListSr?.size}")
                val productListSr = searchResultMap[10003]?.list
                PhX.log().d("SearchViewModel","productList size:${productListSr?.size}")
                industryListSr?.forEach {
                    if (!allListSr.contains(it)) {
                        PhX.log().d("SearchViewModel","merge industry:${it.name}")
                        allListSr.add(it)
                    }
                }
                programListSr?.forEach {
                    if (!allListSr.contains(it)) {
                        PhX.log().d("SearchViewModel","merge program:${it.name}")
                        allListSr.add(it)
                    }
                }
                productListSr?.forEach {
                    if (!allListSr.contains(it)) {
                        PhX.log().d("SearchViewModel","merge product:${it.name}")
                        allListSr.add(it)
                    }
                }
                PhX.log().i("SearchViewModel","all size after merge:${allListSr.size}")
                allList.list = allListSr
                searchResultMap[allKey] = allList
            }
            // A new map is posted so that clearing searchResultMap for the next batch does not
            // empty the map observers received.
            searchResultLivaData.value = LinkedHashMap(searchResultMap)
            searchResultMap.clear()
        } else if (categorySize == 1) {
            searchResultLivaData.value = LinkedHashMap(searchResultMap)
            searchResultMap.clear()
        }
    }

    /**
     * Lets ViewModelProvider build a SearchViewModel with a repository; any other requested class
     * throws IllegalArgumentException.
     */
    class ViewModelFactory(private val repository: SearchHistoryRepository) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                return SearchViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun getSearchResultLivaData(): MutableLiveData<MutableMap<Int, SearchResult?>> {
        return searchResultLivaData
    }

    fun insertSearchHistoryList(data : List<String>) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.insertSearchHistoryEntity(SearchHistoryInfoEntity(data))
        }
    }

    /**
     * Requests up to 50 results; a null response or an empty list takes the same path as a request
     * error, so that category's entry is stored as null.
     */
    fun searchByKeyword(searchType: Int, category: Int? = null, keyword: String, categorySize : Int = 1) {
        // request result
        submit(getVerifyApiService().searchByKeyword(searchType, 50, keyword, category),
                {
                    val dataList = it?.data?.list
                    if (it != null && dataList != null && dataList.isNotEmpty()) {
                        addSearchMap(true, category, it.data, categorySize)
                    }else{
                        addSearchMap(false, category, null, categorySize)
                    }
                },
                {
                    addSearchMap(false, category, null, categorySize)
                }
        )
    }

    /**
     * The repository is read off the main thread, and the result is posted back on Main because
     * setting a LiveData value requires the main thread; a null result leaves the history
     * unchanged.
     */
    fun getSearchHistoryList() {
        viewModelScope.launch (Dispatchers.IO) {
            val dataList = repository.findSearchHistoryEntity()
            dataList?.let {
                withContext (Dispatchers.Main) {
                    searchHistoryList.value = it.data
                }
            }
        }
    }
}
