/*
 * Feeds the phone front page: banners, categories, recommendations and two featured lists are
 * first shown from the local database cache. The same items are then requested over the network,
 * and each successful response is written back to the cache. Every source lands in its own
 * LiveData through an update method whose save flag separates cached reads (no write-back) from
 * network results (written back on an IO coroutine). The two featured lists are collected in a
 * shared map and published together once a counter reaches the number of results expected for the
 * current load: four at startup, two on refresh. A separate call fetches the tourist-mode
 * remaining days.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.mvvmbean.RecommendAttribute
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built through ViewModelFactory, which passes in the repository that serves both the cache reads
 * and the network calls.
 */
class FrontViewModel(private var repository: FrontRepository) : BaseViewModel() {

    /**
     * Reset to zero at the start of every loadData call and raised once per finished featured-list
     * result by countFeaturedListResult.
     */
    private var detailIndex = 0  // 已完成的精选列表请求数

    // 首页-banner
    val mBannerDetailList = MutableLiveData<List<BannerDetail>>()

    // 首页-分类列表
    val mCategoryDetailList = MutableLiveData<List<CategoryDetail>>()

    // 首页-推荐
    val mRecommendDetailList = MutableLiveData<RecommendAttribute>()

    // 刷新状态
    val refreshLoadStatus = MutableLiveData<Boolean>()

    // 精选列表
    val featuredListInfo = MutableLiveData<Map<Int, List<FeaturedListDetailInfo>?>>()

    /**
     * Latest featured list per list type (1 and 0); this same map instance is what
     * featuredListInfo publishes.
     */
    val map = mutableMapOf<Int, List<FeaturedListDetailInfo>?>()

    // 剩余天数
    val touristModeRemainingTime = MutableLiveData<String>()

    init {
        // Both keys are seeded with null so the published map always holds types 1 and 0, even
        // when neither cache nor network supplies one of them; insertion order puts key 1 first
        // when iterated.
        map[1] = null
        map[0] = null
        // Cache reads are launched first, but they are only counted inside Main-context blocks
        // after their IO reads finish, so the synchronous detailIndex reset in loadData does not
        // wipe them and the startup total reaches four.
        loadDataFromDB()
        loadData()
    }

    private fun loadDataFromDB() {
        findCategoryInfoFromDB()
        findBannerDetailListEntity()
        findNewRecommendInfoEntity()
        findFeaturedListDetailInfo(1)
        findFeaturedListDetailInfo(0)
    }

    private fun findCategoryInfoFromDB() {
        // The read runs on IO and the LiveData is set back on Main; when nothing is cached,
        // nothing is posted and the screen waits for the network result.
        viewModelScope.launch(Dispatchers.IO) {
            val categoryInfoEntity = repository.findCategorysEntity()
            categoryInfoEntity?.let {
                withContext(Dispatchers.Main) {
                    updateCategoryInfo(it.data ?: emptyList(), false)
                }
            }
        }

    }

    private fun findBannerDetailListEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            val bannerDetailListEntity = repository.findBannerDetailListEntity()
            bannerDetailListEntity?.let {
                withContext(Dispatchers.Main) {
                    updateBannerDetailList(false, it.data ?: emptyList(), false)
                }
            }
        }
    }

    private fun findFeaturedListDetailInfo(listType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val featuredListListEntity = repository.findFeaturedListListEntity(listType)
            // Unlike the other cache reads, a missing featured entry still counts toward the
            // startup total of four, otherwise the featured map could never be published when a
            // type is not cached.
            if (featuredListListEntity == null) {
                withContext(Dispatchers.Main) {
                    countFeaturedListResult(false)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // save = false keeps cached data from being written straight back; refresh
                // defaults to false, so this counts against the startup threshold.
                updateFeaturedListDetailInfo(listType, featuredListListEntity.data ?: emptyList(), save = false)
            }
        }
    }

    private fun findNewRecommendInfoEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            val newRecommendInfoEntity = repository.findNewRecommendInfoEntity()
            newRecommendInfoEntity?.let {
                withContext(Dispatchers.Main) {
                    updateRecommendInfo(it.data ?: RecommendAttribute(), save = false)
                }
            }
        }
    }

    /**
     * 从网络获取轮播图
     */
    private fun getBannerInfo(isRefresh: Boolean = false) {
        repository.submit(getVerifyApiService().getBanner(), {
            updateBannerDetailList(isRefresh, it.data ?: emptyList(), true)
            PhX.log().d("BaseViewModel", "front banner list size:" + it.data?.size)
        }, {
            // Only a failed banner request ends a refresh with false; success sets true in
            // updateBannerDetailList, so refreshLoadStatus follows the banner request alone.
            if (isRefresh) {
                refreshLoadStatus.value = false
            }
            // Only an error with exactly this message shows the network toast; other failures stay
            // silent.
            if ("PARTNER360_NET_ERROR" == it.message) {
                CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(),
                    R.string.app_network_error
                )
            }
        })
    }

    /**
     * 从网络获取分类
     */
    private fun getCategoryInfo() {
        // Failures are ignored, so any cached categories already posted stay on screen;
        // getRecommendInfo below behaves the same way.
        repository.submit(
            getVerifyApiService().getCategory(null),
            {
                updateCategoryInfo(it.data ?: emptyList(), true)
                PhX.log().d("BaseViewModel", "front category list size:" + it.data?.size)
            },
            {})
    }


    /**
     * 根据categoryId获取推荐列表
     */
    fun getRecommendInfo(categoryId: Int) {
        repository.submit(
            getVerifyApiService().getRecommend(categoryId, 10),
            { newRecommendInfo ->
                updateRecommendInfo(newRecommendInfo.data ?: RecommendAttribute(), save = true)
                PhX.log().d("BaseViewModel", "front recommend list size:" + newRecommendInfo.data?.list?.size)
            }, {})
    }

    fun getTouristRemainingTime() {
        // Uses the base class submit rather than the repository's; a success without data and a
        // failure both set "0", so observers always receive a value.
        submit(getVerifyApiService().getTouristRemainingTime(), { lr ->
            lr?.data?.let {
                val remainDays = DateUtil.millisToDays(it)
                PhX.log().d("FrontViewModel", "touristRemainingTime success: millis:$it ,remainDays:$remainDays")
                touristModeRemainingTime.value = remainDays
            } ?: run {
                PhX.log().e("FrontViewModel", "touristRemainingTime success:null")
                touristModeRemainingTime.value = "0"
            }


        }, {
            PhX.log().e("FrontViewModel", "touristRemainingTime failed:${it.message}")
            touristModeRemainingTime.value = "0"
        })
    }

    fun loadData(isRefresh: Boolean = false, forceRefresh: Boolean = false) {
        // Reset before any request is sent, since the featured callbacks count up from here.
        detailIndex = 0
        getCategoryInfo()
        getBannerInfo(isRefresh)
        getRecommendInfo(1)
        // forceRefresh affects only the featured threshold; banner handling and refreshLoadStatus
        // follow isRefresh alone. For example, loadData(forceRefresh = true) publishes the
        // featured map after its two network results but never sets refreshLoadStatus.
        getFeaturedListInfo(1, (isRefresh || forceRefresh))
        getFeaturedListInfo(0, (isRefresh || forceRefresh))
    }

    private fun getFeaturedListInfo(type: Int, isRefresh: Boolean = false) {
        repository.submit(getVerifyApiService().getFeaturedListInfo(type), {
            updateFeaturedListDetailInfo(type, it.data, isRefresh, true)
        }, {
            // A failed request still counts as a finished result, so cached data is published.
            countFeaturedListResult(isRefresh)
        })
    }


    /**
     * Each insert wraps the list in its entity and writes it on an IO coroutine; every caller in
     * this class ignores the returned Job, so writes finish independently of the UI update.
     */
    private fun insertBannerDetailListEntity(bannerDetailList: List<BannerDetail>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newBannerInfoEntity = NewBannerInfoEntity(bannerDetailList)
            repository.insertBannerDetailListEntity(newBannerInfoEntity)
        }
    }


    private fun insertFeaturedListDetailInfo(listType: Int, featuredListDetailInfo: List<FeaturedListDetailInfo>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newCFeaturedListInfoEntity = FeaturedListInfoEntity(listType, featuredListDetailInfo)
            repository.insertFeaturedListListEntity(newCFeaturedListInfoEntity)
        }
    }

    private fun insertCategoryInfoToDB(categoryDetailList: List<CategoryDetail>) : Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newCategoryInfoEntity = NewCategoryInfoEntity(categoryDetailList)
            repository.insertCategorysEntity(newCategoryInfoEntity)
        }
    }
    private fun insertNewRecommendInfoEntity(newRecommend: RecommendAttribute) : Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newRecommendInfoEntity = NewRecommendInfoEntity(newRecommend)
            repository.insertNewRecommendInfoEntity(newRecommendInfoEntity)
        }
    }


    private fun updateBannerDetailList(
        isRefresh: Boolean,
        bannerDetailList: List<BannerDetail>,
        save: Boolean
    ) {
        // LiveData is set before the cache write is started, so observers see new data without
        // waiting on the database.
        mBannerDetailList.value = bannerDetailList
        if (save) {
            insertBannerDetailListEntity(bannerDetailList)
        }
        if (isRefresh) {
            refreshLoadStatus.value = true
        }
    }

    private fun updateCategoryInfo(
        categoryDetailList: List<CategoryDetail>,
        save: Boolean
    ) {
        mCategoryDetailList.value = categoryDetailList
        if (save) {
            insertCategoryInfoToDB(categoryDetailList)
        }
    }


    private fun updateRecommendInfo(
        newRecommend: RecommendAttribute,
        save: Boolean
    ) {
        mRecommendDetailList.value = newRecommend
        if (save) {
            insertNewRecommendInfoEntity(newRecommend)
        }
    }

    private fun updateFeaturedListDetailInfo(
        listType: Int,
        featuredListDetailInfo: List<FeaturedListDetailInfo>,
        refresh: Boolean = false,
        save: Boolean
    ) {
        // Writing into the shared map does not notify observers by itself; only
        // countFeaturedListResult publishes it.
        map[listType] = featuredListDetailInfo
        if (save) {
            insertFeaturedListDetailInfo(listType, featuredListDetailInfo)
        }
        countFeaturedListResult(refresh)
    }

    /**
     * Counts one finished featured-list result (loaded, missing or failed) and publishes the map
     * once the expected number has arrived. The counter is bumped before the threshold check, so
     * this call counts toward the publish decision.
     */
    private fun countFeaturedListResult(refresh: Boolean) {
        detailIndex += 1
        if (refresh) {
            if (detailIndex == REFRESH_REQUEST_DETAIL) featuredListInfo.value = map
        } else {
            if (detailIndex == REQUEST_DETAIL) featuredListInfo.value = map
        }
    }

    companion object {
        /**
         * Two network featured results on refresh, since no cache reads run then.
         */
        private const val REFRESH_REQUEST_DETAIL = 2
        /**
         * Two cache results plus two network results on the first load from init.
         */
        private const val REQUEST_DETAIL = 4
    }

    class ViewModelFactory(private val repository: FrontRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel; any other
            // class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(FrontViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FrontViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
