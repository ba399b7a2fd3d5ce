/*
 * Runs a search screen that shows recent query history until a query is made, then runs one
 * keyword search per active category and shows the results as ViewPager2 pages under a row of
 * category tabs. The category set comes from the "SEARCH_CATEGORY_ID" extra, a new intent or a
 * bottom-tab event: 10000 selects the four ids 10000 to 10003, and any other id selects only
 * itself. SearchViewModel loads and saves the history and posts results as a map from category id
 * to SearchResult. Each posting rebuilds every page fragment and the result count. Most buttons
 * share the imported lastClickTime, so a tap within 500 ms of an earlier tracked tap is ignored.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.SearchResult
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySearchBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SearchHistoryAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import com.huawei.partner360phone.mvvmApp.event.BottomTabChangeEvent
import com.huawei.partner360phone.mvvmApp.fragment.NewSearchResultsFragment
import com.huawei.partner360phone.mvvmApp.viewModel.SearchViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.widget.FlowViewLayoutManager
import java.io.Serializable

class SearchActivity : BaseActivity<NewActivitySearchBinding>() {

    /**
     * Built by its factory around the shared history repository and scoped to this activity.
     */
    private val searchViewModel: SearchViewModel by viewModels {
        SearchViewModel.ViewModelFactory(
            SearchHistoryRepository.getInstance()
        )
    }

    /**
     * In-memory copy of the shown history, newest first; every change is written back whole
     * through insertSearchHistoryList.
     */
    private var historyList: MutableList<String> = mutableListOf()

    private val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }

    private val historyLayoutManager: FlowViewLayoutManager by lazy {
        FlowViewLayoutManager(this)
    }

    private val searchCategoryAdapter: SearchAndCollectionCategoryAdapter by lazy {
        SearchAndCollectionCategoryAdapter()
    }

    /**
     * Holds one fragment per categoryList entry, in the same order, and is rebuilt on each result
     * posting; the pager adapter hands out these instances directly.
     */
    private val searchResultsFragmentList: MutableList<NewSearchResultsFragment> = mutableListOf()

    /**
     * Category the screen was opened for. It decides the hint, the category list and which result
     * set drives the count; 10000 stands for all four categories.
     */
    private var searchCategoryId = 10000

    private var categoryList: MutableList<Int> = mutableListOf()

    /**
     * Sent as categorySize with every search call, so each request carries how many categories
     * were queried together.
     */
    private var categoryListSize = 1

    private var searchContent: String? = null

    /**
     * True while the history is in delete mode, where tapping an entry removes it instead of
     * searching with it.
     */
    private var isRemove = false

    /**
     * Set by typing and cleared when the box empties; only the search button checks it, not the
     * keyboard action.
     */
    private var isSearchClickable = false

    /**
     * Latest results keyed by category id, cleared before a new search and on a category change so
     * that old counts are not reused.
     */
    private var mResourceDataMap: MutableMap<Int, SearchResult?> = mutableMapOf()

    private val searchFragmentAdapter = SearchFragmentAdapter()

    companion object {
        private const val TAG = "SearchActivity_"
        // The history observer keeps at most this many entries.
        private const val HISTORY_MAX_SIZE = 10
        // The flow layout wraps history chips and shows no more than this many lines.
        private const val HISTORY_MAX_LINE = 4
    }

    override fun layoutResId(): Int = R.layout.new_activity_search

    /**
     * The category is read before initSearchCategories and initSearchHint because both depend on
     * it.
     */
    override fun initView(intent: Intent?) {
        //set the recent query history list
        searchViewModel.getSearchHistoryList()

        if (null != intent) {
            searchCategoryId = intent.getIntExtra(
                "SEARCH_CATEGORY_ID",
                10000
            )
        }

        initSearchCategories()

        //set the search category hint word
        initSearchHint()

        mBinding.searchBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with lastClickTime at 1000 and a tap at 1300, the 300 ms gap is under 500,
            // so the tap is ignored. lastClickTime still becomes 1300, so steady rapid tapping
            // stays ignored.
            val isClickable = (lastClickTime == 0L) || (currentTimeMillis - lastClickTime) >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                ActivityManager.finish(SearchActivity::class.java)
            }
        }

        //set the listener to get edittext's content
        initEditTextListener()

        //set the listener to get the key event
        initEditTextKeyListener()

        //search button click
        searchClick()

        //trash can click
        searchTrashClick()

        //remove all click
        removeAllClick()

        //remove complete click
        removeCompleteClick()

        //set the recent query history view
        initHistoryView()
        initHistoryClickListener()

        //set the view pager
        initSearchCategory()
        initViewpager()

        //watch the bottomTab change
        PhX.events()
            .on(BottomTabChangeEvent::class.java)
            .observe(this) { categoryId ->
                refreshPage(categoryId.data as Int)
            }
    }

    override fun initData() {
        //watch history list repository
        searchViewModel.searchHistoryList.observe(this) {
            // An empty list leaves the panel and the adapter as they were.
            if (it.isNotEmpty()) {
                historyList.clear()
                if (it.size >= HISTORY_MAX_SIZE) {
                    for (i in 0 until HISTORY_MAX_SIZE) {
                        historyList.add(it[i])
                    }
                } else {
                    historyList.addAll(it)
                }
                // Turning the list into a set keeps first occurrences in order, so ["a","b","a"]
                // becomes ["a","b"]. Duplicates are removed after the cut to ten, so fewer than
                // ten entries may remain.
                historyList = historyList.toSet().toMutableList()

                // A non-empty history brings the history panel back and hides the results. This is
                // how an emptied search box, which reloads the history, returns to the history
                // view.
                if (historyList.size > 0) {
                    mBinding.searchHistoryLayout?.let { layout ->
                        if (View.VISIBLE != layout.visibility) {
                            layout.visibility = View.VISIBLE
                        }
                    }
                    mBinding.searchResultsLayout?.let { layout ->
                        if (View.GONE != layout.visibility) {
                            layout.visibility = View.GONE
                        }
                    }
                }
                historyAdapter.setData(historyList)
            }
        }

        //watch the search result's repository
        searchViewModel.getSearchResultLivaData().observe(this) {
            PhX.log().d(TAG, "SearchResultObserved")
            mResourceDataMap = it
            initSearchResultsFragment()
        }
    }

    override fun initStatusBarColor() {
        UIUtils.setStatusBarColor(this, R.color.all_white)
    }

    /**
     * Called when an existing instance is reused. A missing extra falls back to 10000.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            val position = intent.getIntExtra(
                "SEARCH_CATEGORY_ID",
                10000
            )
            refreshPage(position)
        }
    }

    private fun initEditTextListener() {
        mBinding.searchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit marks the button active, including one that empties the box;
                // afterTextChanged then undoes this for an empty box.
                searchContent = s.toString()
                isSearchClickable = true
                mBinding.btSearch.setTextColor(getColor(R.color.color_020123))
            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box greys the button and reloads the history, which the history
                // observer then shows again.
                if (s.toString().isEmpty()) {
                    isSearchClickable = false
                    mBinding.btSearch.setTextColor(getColor(R.color.color_9D9D9D))
                    searchViewModel.getSearchHistoryList()
                }
            }
        })
    }

    private fun initEditTextKeyListener() {
        // The keyboard search action has no debounce and does not check isSearchClickable. Blank
        // content skips the search but still hides the keyboard. Returning false lets the editor
        // go on with its default handling.
        mBinding.searchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!searchContent.isNullOrBlank()) {
                    // The query is put first; a repeat query stays duplicated in this list until
                    // the next history posting removes it.
                    searchContent?.let { historyList.add(0, it) }
                    searchViewModel.insertSearchHistoryList(historyList)
                    searchByCategory()
                }
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            false
        }
    }

    private fun searchClick() {
        mBinding.btSearch.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val isClickable = (lastClickTime == 0L) || (currentTimeMillis - lastClickTime) >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                // Both the debounce and the typed-text flag must pass before the query is saved
                // and searched.
                if (isSearchClickable && !searchContent.isNullOrBlank()) {
                    searchContent?.let { content -> historyList.add(0, content) }
                    searchViewModel.insertSearchHistoryList(historyList)
                    searchByCategory()
                }
            }
        }
    }

    private fun initHistoryClickListener() {
        historyAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<String> {
            // In delete mode the tapped entry is removed and the shortened list is saved.
            // Otherwise the entry is used as the query.
            override fun onItemClick(view: View, position: Int, item: String) {
                if (isRemove) {
                    historyList.remove(item)
                    historyAdapter.setData(historyList)
                    searchViewModel.insertSearchHistoryList(historyList)
                    // After the last entry is removed, delete mode ends and the empty history
                    // panel is hidden.
                    if (historyList.size == 0) {
                        removeComplete()
                        mBinding.searchHistoryLayout?.let { layout ->
                            if (View.GONE != layout.visibility) {
                                layout.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // setText runs the TextWatcher at once, so searchContent already holds the
                    // entry when searchByCategory runs. This path does not add the entry to the
                    // history again.
                    mBinding.searchContent.apply {
                        setText(item)
                        setSelection(item.length)
                    }
                    searchByCategory()
                }
            }
        })
    }

    private fun initHistoryView() {
        mBinding.rvSearchHistory.adapter = historyAdapter
        historyLayoutManager.setMaxShowLine(HISTORY_MAX_LINE)
        mBinding.rvSearchHistory.layoutManager = historyLayoutManager
    }

    private fun initSearchCategory() {
        // Four fixed tab labels, in the order that the position-to-id mapping in the click
        // listener below expects.
        val searchCategoryList = ArrayList(listOf(
            getString(R.string.search_all),
            getString(R.string.app_industry),
            getString(R.string.app_program),
            getString(R.string.app_product)
        ))
        searchCategoryAdapter.apply {
            setData(searchCategoryList)
        }
        mBinding.rvSearchCategory.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = searchCategoryAdapter
            setHasFixedSize(true)
        }
        searchCategoryAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                //set the corresponding searchCategoryId
                val searchCategoryId = when (position) {
                    1 -> {
                        10001
                    }
                    2 -> {
                        10002
                    }
                    3 -> {
                        10003
                    }
                    else -> {
                        10000
                    }
                }
                mBinding.vpSearchResults.setCurrentItem(position, false)
                PhX.log().d(TAG, "SearchCategory ItemClick: position $position, category $searchCategoryId")
                setSearchCount(mResourceDataMap[searchCategoryId]?.list?.size)
            }
        })
    }

    private fun removeAllClick() {
        mBinding.tvRemoveAll.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val isClickable = (lastClickTime == 0L) || (currentTimeMillis - lastClickTime) >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                // Clears every entry, saves the empty list, leaves delete mode and hides the
                // history panel.
                historyList.clear()
                historyAdapter.setData(historyList)
                searchViewModel.insertSearchHistoryList(historyList)
                removeComplete()
                mBinding.searchHistoryLayout?.let { layout ->
                    if (View.GONE != layout.visibility) {
                        layout.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun removeCompleteClick() {
        mBinding.tvComplete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val isClickable = (lastClickTime == 0L) || (currentTimeMillis - lastClickTime) >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                removeComplete()
            }
        }
    }

    private fun searchTrashClick() {
        mBinding.ivSearchTrash.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val isClickable = (lastClickTime == 0L) || (currentTimeMillis - lastClickTime) >= 500L
            lastClickTime = currentTimeMillis
            if (isClickable) {
                // Enters delete mode: the adapter is told, the trash icon is hidden and the remove
                // bar is shown. removeComplete reverses all three steps.
                isRemove = true
                historyAdapter.removeHistory(isRemove)

                mBinding.ivSearchTrash?.let { ivSearchTrash ->
                    if (View.GONE != ivSearchTrash.visibility) {
                        ivSearchTrash.visibility = View.GONE
                    }
                }
                mBinding.layoutRemoveHistory?.let { layoutRemoveHistory ->
                    if (View.VISIBLE != layoutRemoveHistory.visibility) {
                        layoutRemoveHistory.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initSearchCategories() {
        // For 10000 the list becomes [10000, 10001, 10002, 10003] and the tab area is shown. Any
        // other id, such as 10002, gives [10002] and hides the tab area. categoryListSize follows,
        // so it is 4 or 1.
        categoryList.clear()
        if (searchCategoryId == 10000) {
            categoryList.add(0, 10000)
            categoryList.add(1, 10001)
            categoryList.add(2, 10002)
            categoryList.add(3, 10003)

            mBinding.allSearchResultsLayout?.let { searchResultsLayout ->
                if (View.VISIBLE != searchResultsLayout.visibility) {
                    searchResultsLayout.visibility = View.VISIBLE
                }
            }
        } else {
            categoryList.add(searchCategoryId)
            mBinding.allSearchResultsLayout?.let { searchResultsLayout ->
                if (View.GONE != searchResultsLayout.visibility) {
                    searchResultsLayout.visibility = View.GONE
                }
            }
        }
        categoryListSize = categoryList.size
    }

    private fun refreshPage(searchCategoryId: Int) {
        // Only a different id resets the screen: results are cleared, the box is emptied (which
        // reloads the history through the TextWatcher), and the hint and categories are rebuilt.
        // The existing fragments stay until the next result posting.
        if (searchCategoryId != this.searchCategoryId) {
            this.searchCategoryId = searchCategoryId
            mResourceDataMap.clear()
            mBinding.searchContent.setText("")
            initSearchHint()
            initSearchCategories()
        }
    }

    private fun initViewpager() {
        mBinding.vpSearchResults.adapter = searchFragmentAdapter

        mBinding.vpSearchResults.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tab highlight in line with swipes. A position with no categoryList entry
            // updates only the highlight and not the count.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                searchCategoryAdapter.apply {
                    setCheckedPosition(position)
                }
                val categoryId = categoryList.getOrNull(position) ?: return
                PhX.log().d(TAG, "initViewpager: onPageSelected pos:$position,categoryId:$categoryId")
                setSearchCount(mResourceDataMap[categoryId]?.list?.size)
            }
        })
    }

    /**
     * Serves the prebuilt fragments from searchResultsFragmentList. Item ids come from each
     * fragment's hashCode, so every rebuilt fragment gets a new id. Because containsItem returns
     * false, FragmentStateAdapter finds none of its earlier fragments in the data. After
     * notifyDataSetChanged it therefore takes the new instances from the list.
     */
    inner class SearchFragmentAdapter : FragmentStateAdapter(this@SearchActivity) {
        override fun getItemCount(): Int {
            return searchResultsFragmentList.size
        }

        override fun createFragment(position: Int): NewSearchResultsFragment {
            return searchResultsFragmentList[position]
        }

        override fun getItemId(position: Int): Long {
            return searchResultsFragmentList[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return false
        }
    }

    /**
     * Clears old results, switches to the results panel and sends one first-page request per
     * category. The answers arrive through the result LiveData watched in initData.
     */
    private fun searchByCategory() {
        mResourceDataMap.clear()

        mBinding.searchHistoryLayout?.let { layout ->
            if (View.GONE != layout.visibility) {
                layout.visibility = View.GONE
            }
        }
        mBinding.searchResultsLayout?.let { layout ->
            if (View.VISIBLE != layout.visibility) {
                layout.visibility = View.VISIBLE
            }
        }
        categoryList.forEach {
            searchContent?.let { searchContent ->
                if (10000 == it) {
                    // the "all" category leaves the category id at its default
                    searchViewModel.searchByKeyword(
                        1, keyword = searchContent, categorySize = categoryListSize
                    )
                }else {
                    // The other categories send their own id along with the keyword and the
                    // category count.
                    searchViewModel.searchByKeyword(
                        1, it, searchContent, categoryListSize
                    )
                }
            }
        }
    }

    private fun initSearchHint() {
        // 10001 to 10003 each get their own hint, and any other id gets the front hint. The box
        // then takes focus so typing can start right away.
        val hintWord = when (searchCategoryId) {
            10001 -> {
                getString(R.string.industry_query_hint)
            }
            10002 -> {
                getString(R.string.program_query_hint)
            }
            10003 -> {
                getString(R.string.product_query_hint)
            }
            else -> {
                getString(R.string.front_query_hint)
            }
        }
        mBinding.searchContent.apply {
            hint = hintWord
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun initSearchResultsFragment() {
        // Resets to the first page and tab. The count comes from the screen category's entry,
        // which for 10000 is the all-categories set shown on page 0.
        mBinding.vpSearchResults.setCurrentItem(0, false)
        searchCategoryAdapter.setCheckedPosition(0)

        val searchResult = mResourceDataMap[searchCategoryId]?.list
        PhX.log().d(TAG, "initSearchResultsFragment: searchCategoryId  $searchCategoryId, size  ${searchResult?.size}")
        setSearchCount(searchResult?.size)

        searchResultsFragmentList.clear()
        categoryList.forEach {

            val searchResult = mResourceDataMap[it]?.list
            val hasNextPage = mResourceDataMap[it]?.hasNextPage
            val newSearchResultsFragment = NewSearchResultsFragment()
            val bundle = Bundle()
            bundle.apply {
                putInt("FRAGMENT_SEARCH_CATEGORY_ID", it)
                // The has-next-page flag is put only when a result for this category is present,
                // and the data only when its list is non-empty. A fragment can therefore get just
                // its id and the query.
                hasNextPage?.let { hasNextPage -> putBoolean("FRAGMENT_SEARCH_HAS_NEXT_PAGE", hasNextPage) }
                putString("SEARCH_CONTENT", searchContent)

                if (!searchResult.isNullOrEmpty()) {
                    putSerializable("SEARCH_DATA", searchResult as Serializable)
                }
            }
            newSearchResultsFragment.arguments = bundle
            searchResultsFragmentList.add(newSearchResultsFragment)
        }

        mBinding.vpSearchResults.apply {
            if (categoryList.size > 1) {
                // With four categories the limit is 3, which keeps every page alive. With one
                // category the pager keeps its default.
                offscreenPageLimit =  categoryList.size - 1
            }
        }

        searchFragmentAdapter.notifyDataSetChanged()
    }

    private fun setSearchCount(count: Int?) {
        mBinding.tvSearchCount.apply {
            // A null or zero count hides the label. Otherwise the search_count string is formatted
            // with the count and shown.
            if (null != count && count > 0) {
                val countNumString = String.format(getString(R.string.search_count), count)
                text = countNumString
                if (View.VISIBLE != visibility) {
                    visibility = View.VISIBLE
                }
            } else {
                if (View.GONE != visibility) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun removeComplete() {
        // Leaves delete mode and restores the trash icon while hiding the remove bar. Taps on
        // history entries then search again.
        isRemove = false
        historyAdapter.removeHistory(isRemove)
        mBinding.ivSearchTrash?.let { ivSearchTrash ->
            if (View.VISIBLE != ivSearchTrash.visibility) {
                ivSearchTrash.visibility = View.VISIBLE
            }
        }
        mBinding.layoutRemoveHistory?.let { layoutRemoveHistory ->
            if (View.GONE != layoutRemoveHistory.visibility) {
                layoutRemoveHistory.visibility = View.GONE
            }
        }
    }
}
