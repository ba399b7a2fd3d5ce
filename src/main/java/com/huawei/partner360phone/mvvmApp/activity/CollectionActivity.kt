/*
 * Shows collected items as three pages in a ViewPager2 with a horizontal tab strip above, and
 * keeps one header edit toggle in step with all pages. Each page is a NewCollectionFragment that
 * learns its type from the COLLECTION_TYPE argument. Tapping a tab moves the pager, and swiping
 * the pager moves the tab highlight; both drop out of edit mode. The isShowRemove flag reaches the
 * pages as a local broadcast, and pages report their own edit changes back through onEditChange.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityCollectionBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.fragment.NewCollectionFragment

class CollectionActivity : BaseActivity<NewActivityCollectionBinding>(),
    NewCollectionFragment.OnEditListener {

    /**
     * Index of the page last handled; onPageSelected reacts only when the new index differs, so
     * reselecting the same page keeps the current edit state.
     */
    private var currentPosition = 0

    /**
     * Created on first use and shared by the tab setup, the tab click handler and the page
     * callback that moves its checked position.
     */
    private val collectionTypeAdapter by lazy { SearchAndCollectionCategoryAdapter() }


    /**
     * Fragments kept in the order of the type ids, so index n is both pager page n and tab n.
     */
    private var collectionFragmentList = mutableListOf<NewCollectionFragment>()

    // 设置value值用于收藏列表向广播发送编辑和完成编辑
    private var isShowRemove: Boolean = false

    // 设置默认值为行业tab
    private var collectionType: Int = 10001

    /**
     * Called by a fragment when its own edit state changes. It only updates the flag and the
     * header text and sends no broadcast, so the change is not echoed back to the pages.
     */
    override fun onEditChange(isShowRemove: Boolean) {
        this.isShowRemove = isShowRemove
        mBinding.headerView.setRightEditText(
            if (isShowRemove) getString(R.string.cancel_edit_collection) else getString(R.string.edit_collection)
        )
    }

    /**
     * 发送编辑收藏广播
     */
    private fun editCollectionBroadCastReceive(isEditing: Boolean) {
        // The argument is the state before the tap. True means editing, so the flag becomes false
        // and the label reads edit; false turns editing on. Two taps from the start send true,
        // then false, and page or tab changes pass true to force editing off.
        val editCollectionBroadCastRxIntent =
            Intent("com.huawei.partner360.EDIT_COLLECTION")
        if (isEditing) {
            // 准备点击【编辑】
            this.isShowRemove = false
            mBinding.headerView.setRightEditText(getString(R.string.edit_collection))
        } else {
            // 准备点击【完成】
            this.isShowRemove = true
            mBinding.headerView.setRightEditText(getString(R.string.cancel_edit_collection))
        }
        // 通过Intent填充数据
        editCollectionBroadCastRxIntent.putExtra(
            "COLLECTION_IS_SHOW_REMOVE", isShowRemove
        )
        // Sent after the flag is set, so the extra carries the new state. Only receivers
        // registered with LocalBroadcastManager receive it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(editCollectionBroadCastRxIntent)
    }

    private fun initCollectionFragment() {
        // Cleared first so that a second call does not append another three fragments.
        collectionFragmentList.clear()
        val collectionIdList =
            arrayListOf(10001, 10002, 10003)

        for (collectionId in collectionIdList) {
            val collectionFragment = NewCollectionFragment()
            collectionFragment.arguments = Bundle().apply {
                putInt("COLLECTION_TYPE", collectionId)
            }
            collectionFragmentList.add(collectionFragment)
        }
        // With three ids this is 2, so ViewPager2 keeps every page alive and switching pages does
        // not rebuild the lists.
        mBinding.vpCollection.offscreenPageLimit = collectionIdList.size - 1
        mBinding.vpCollection.adapter = object : FragmentStateAdapter(this@CollectionActivity) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instance built above for this index instead of creating a new one.
                return collectionFragmentList[position]
            }

            override fun getItemCount(): Int {
                return collectionFragmentList.size
            }

        }
        mBinding.vpCollection.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                        if (position != currentPosition) {
                            // Keeps the tab highlight in step with a swipe.
                            collectionTypeAdapter.setCheckedPosition(position)
                            //在编辑状态下,如果banner position改变，需要恢复默认编辑状态
                            editCollectionBroadCastReceive(true)

                            // 滑动时记录收藏类型
                            collectionType = collectionIdList[position]

                            // 记录position
                            currentPosition = position

                        }

                }
            })
    }

    override fun initData() {
    }

    /**
     * The edit text is shown and wired first, and the tab strip is set up before the pager
     * callback that calls setCheckedPosition on its adapter.
     */
    override fun initView(intent: Intent?) {
        //设置编辑按钮的点击事件
        mBinding.headerView.showRightEditText()
        initEditClick()
        initCollectionType()
        initCollectionTypeClick()
        initCollectionFragment()
    }

    private fun initEditClick() {
        mBinding.headerView.setRightEditTextClick {
            // Passes the current flag, which the broadcast helper then flips.
            editCollectionBroadCastReceive(isShowRemove)
        }
    }

    private fun initCollectionType() {
        // Label order must match the ids 10001, 10002 and 10003 in initCollectionFragment, because
        // a tab's position is used directly as the page index.
        val dataList = arrayListOf(
            getString(R.string.app_industry),
            getString(R.string.app_program),
            getString(R.string.app_product)
        )
        collectionTypeAdapter.setData(dataList)
        with(mBinding.rvCollectionType) {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = collectionTypeAdapter
            setHasFixedSize(true)
        }
    }

    private fun initCollectionTypeClick() {
        collectionTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // The type is chosen by comparing label text; a label that matches none of them
                // falls back to 10001.
                collectionType = when (item) {
                    getString(R.string.app_industry) -> 10001
                    getString(R.string.app_program) -> 10002
                    getString(R.string.app_product) -> 10003
                    else -> 10001
                }

                //如果设置为true，在A到Z的切换过程中会执行B,C,D...
                mBinding.vpCollection.setCurrentItem(position, false)
                // 记录当前选中项的position，用于banner发生变化去恢复“编辑”状态
                currentPosition = position

                // 恢复默认编辑状态
                editCollectionBroadCastReceive(true)

            }
        })
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_collection
    }
}
