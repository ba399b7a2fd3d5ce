/*
 * Shows featured lists as swipeable pages under a horizontal strip of tab labels. initView reads a
 * map of list type to resource IDs from the intent, turns each non-empty entry into one tab label
 * and one fragment carrying that type and its IDs, and installs a ViewPager2 adapter over those
 * fragments. initData links the strip and the pager in both directions, so tapping a tab moves the
 * pager and a page change marks the matching tab checked.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeaturedListBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.fragment.AllFeaturedListFragment

class FeaturedListActivity : BaseActivity<NewActivityFeaturedListBinding>() {

    /**
     * Index in this list is both the page position and the tab position, because labels and
     * fragments are appended together in the same loop.
     */
    private var mFragmentList = ArrayList<AllFeaturedListFragment>()

    private val featuredListTypeAdapter: SearchAndCollectionCategoryAdapter by lazy {
        SearchAndCollectionCategoryAdapter()
    }

    private lateinit var featuredListMap: HashMap<Int, List<String>>

    override fun initData() {
        featuredListTypeAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<String>{
            override fun onItemClick(view: View, position: Int, item: String) {
                // Only the pager is moved here; the checked tab is then updated by the page-change
                // callback below.
                mBinding.vpAllFeaturedList.currentItem = position
            }
        })
        mBinding.vpAllFeaturedList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the highlighted tab in step with swipes as well as with taps.
                featuredListTypeAdapter.setCheckedPosition(position)
            }
        })
    }

    override fun initView(intent: Intent?) {
        featuredListMap = intent?.extras?.getSerializable("FEATURED_LIST_MAP") as HashMap<Int, List<String>>
        mBinding.rvFeaturedListType.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = featuredListTypeAdapter
            setHasFixedSize(true)
        }
        // A missing extra yields 0, which selects the first page when both lists are shown.
        val clickedFeaturedType = intent.getIntExtra("CLICK_FEATURED_TYPE", 0)
        val featuredTypeList = ArrayList<String>()
        // Tabs and pages follow the map's iteration order. Only keys with a non-empty list get a
        // tab label and a page.
        featuredListMap.entries.forEach{ featuredType ->
            if(featuredType.value.isNotEmpty()){
                // key 0 is the "new" list, any other key the "hot" list
                featuredTypeList.add(if(featuredType.key == 0) getString(R.string.new_list_type) else getString(R.string.hot_list_type))
               val fragment = AllFeaturedListFragment()
                // The IDs are copied into an ArrayList because putStringArrayList accepts only
                // that type.
                val featuredResourceId = ArrayList<String>()
                featuredType.value.forEach {
                    featuredResourceId.add(it)
                }
                val bundle = Bundle().apply {
                    // The fragment receives the map key so it knows which list type it shows.
                    putInt("FEATURED_LIST_TYPE", featuredType.key)
                    putStringArrayList("FEATURED_RESOURCE_ID", featuredResourceId)
                }
                fragment.arguments = bundle
                mFragmentList.add(fragment)
            }
        }
        featuredListTypeAdapter.setData(featuredTypeList)
        // Keeps one neighbouring page on each side created, so with two pages both stay alive.
        mBinding.vpAllFeaturedList.offscreenPageLimit = 1
        mBinding.vpAllFeaturedList.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        // with both lists present, open the tab that was clicked
        if(mFragmentList.size > 1){
            // Any non-zero value selects page 1, so a clicked type of 1 opens the second tab.
            if(clickedFeaturedType == 0){
                // Passing false jumps without a scroll animation on first display.
                mBinding.vpAllFeaturedList.setCurrentItem(0, false)
                featuredListTypeAdapter.setCheckedPosition(0)
            } else{
                mBinding.vpAllFeaturedList.setCurrentItem(1, false)
                featuredListTypeAdapter.setCheckedPosition(1)
            }
        }

    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_featured_list
    }
}
