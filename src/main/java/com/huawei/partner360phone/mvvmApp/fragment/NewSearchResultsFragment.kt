/*
 * Displays search results as a vertical, paged list backed by SearchViewModel. initView restores
 * the category, keyword, loaded items and paging flag from the saved bundle, then sets up the
 * RecyclerView. initData either shows the default view or the restored items, and registers a
 * load-more callback that asks the view model for the page in pageNum. observeSearchResult appends
 * each delivered page and refreshes hasNextPage, which gates the next load-more.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.os.Bundle
import android.content.res.Configuration
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentSearchResultsBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchResultsAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import com.huawei.partner360phone.mvvmApp.viewModel.SearchViewModel

/**
 * 搜索结果页面
 */
class NewSearchResultsFragment : BaseFragment<NewFragmentSearchResultsBinding>() {

    private val searchResultsAdapter: SearchResultsAdapter by lazy { SearchResultsAdapter() }
    private val searchViewModel: SearchViewModel by viewModels { SearchViewModel.ViewModelFactory(SearchHistoryRepository.getInstance()) }

    private var searchCategoryId: Int? = 10000
    private var searchContent: String? = null

    private var searchData: MutableList<ResourceDetailByPerson>? = mutableListOf()
    private var hasNextPage = false
    /**
     * Next page to request: the first load-more asks for page 2, then 3, and so on; it advances on
     * every load-more while hasNextPage is true, even when searchContent is null and nothing is
     * requested.
     */
    private var pageNum = 2

    override fun layoutResId() = R.layout.new_fragment_search_results

    override fun initView(savedInstanceState: Bundle?) {
        // With no saved bundle this sets the category to null rather than 10000, so load-more
        // takes the branch that passes the category explicitly.
        searchCategoryId = savedInstanceState?.getInt(
            "FRAGMENT_SEARCH_CATEGORY_ID",
            10000
        )
        searchContent = savedInstanceState?.getString("SEARCH_CONTENT")
        savedInstanceState?.getSerializable("SEARCH_DATA")?.let { serializable ->
            searchData = serializable as MutableList<ResourceDetailByPerson>
        }
        // False when there is no bundle or the key is absent.
        hasNextPage = savedInstanceState?.getBoolean("FRAGMENT_SEARCH_HAS_NEXT_PAGE") == true
        searchResultsAdapter.setHasStableIds(true)
        // A zero change duration means item updates redraw without a change animation.
        mBinding.rvSearchResults.itemAnimator?.changeDuration = 0
        mBinding.rvSearchResults.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = searchResultsAdapter
            setHasFixedSize(true)
        }

    }

    override fun initData() {
        if (searchData.isNullOrEmpty()) {
            showDefaultView(5)
        } else {
            hideDefaultView()
            searchResultsAdapter.setData(searchData)
        }
        searchResultsAdapter.setOnLoadMoreListener {
            // hasNextPage is only updated by the result observer, so requests stop once a page
            // reports no further pages.
            if (hasNextPage) {
                searchContent?.let {
                    if (searchCategoryId == 10000) {
                        searchViewModel.searchByKeyword(pageNum, keyword = it)
                    } else {
                        searchViewModel.searchByKeyword(pageNum, searchCategoryId, it)
                    }
                }
                pageNum++
            }
        }
        observeSearchResult()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The adapter is told about the configuration change before the base class handles it.
        searchResultsAdapter.setOnConfigChanged(activity, true)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 观察搜索结果
     */
    private fun observeSearchResult() {
        searchViewModel.getSearchResultLivaData().observe(this) { childList ->
            for (child in childList) {
                // This local shadows the field, so appended pages never reach the list that
                // initData reads.
                val searchData = child.value // 获取值
                // Null or empty pages are skipped entirely, leaving hasNextPage unchanged.
                if (searchData != null && !searchData.list.isNullOrEmpty()) {
                    hasNextPage = searchData.hasNextPage == true
                    searchData.let {
                        searchResultsAdapter.addData(it.list)
                    }

                }
            }

        }
    }
}
