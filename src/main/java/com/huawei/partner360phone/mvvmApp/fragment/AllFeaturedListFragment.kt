/*
 * Shows featured list entries in a vertical RecyclerView. initData observes the view model's
 * featured resource info and hands each emitted list to the adapter. initView sets up the list and
 * reads the featured type and resource ids from the Bundle it is given. It asks the view model to
 * load only when that Bundle holds a resource id list.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentAllFeaturedListBinding
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import com.huawei.partner360phone.mvvmApp.viewModel.FeaturedListViewModel

class AllFeaturedListFragment : BaseFragment<FragmentAllFeaturedListBinding>() {

    /**
     * The factory gives the view model the shared FrontRepository; viewModels scopes the view
     * model to this fragment.
     */
    private val featuredListViewModel: FeaturedListViewModel by viewModels {
        FeaturedListViewModel.ViewModelFactory(FrontRepository.getInstance())
    }

    /**
     * The adapter is created on first use, and that same instance receives every later update.
     */
    private val featuredListAdapter by lazy { FeaturedListAdapter() }

    /**
     * This defaults to 1 and is replaced by the bundle value in initView.
     */
    private var mFeaturedType = 1

    private var resourceIdList: MutableList<String>? = null

    override fun initData() {
        // observe(this) ties the observer to the fragment's lifecycle.
        featuredListViewModel.featuredResourceInfo.observe(this) {
            // Each emission is copied into a new list, so the adapter never holds the list object
            // that the view model emitted.
            val featuredListDetailInfoList: MutableList<FeaturedListDetailInfo> = mutableListOf()
            featuredListDetailInfoList.addAll(it)
            featuredListAdapter.setData(featuredListDetailInfoList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the key is missing, getInt returns 1, and if the bundle is null, the elvis operator
        // also gives 1.
        mFeaturedType = savedInstanceState?.getInt("FEATURED_LIST_TYPE", 1) ?: 1
        resourceIdList = savedInstanceState?.getStringArrayList("FEATURED_RESOURCE_ID")
        mBinding.rvAllFeaturedList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = featuredListAdapter
            setHasFixedSize(true)
        }
        // The list's contents are never used here; its presence alone triggers the request, so
        // even an empty list loads data.
        resourceIdList?.let {
            featuredListViewModel.getFeaturedListInfo(mFeaturedType)
        }

    }

    override fun layoutResId(): Int {
        return R.layout.fragment_all_featured_list
    }

}
