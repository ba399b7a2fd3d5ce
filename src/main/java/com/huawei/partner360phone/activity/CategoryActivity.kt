package com.huawei.partner360phone.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import com.huawei.partner360phone.mvvmApp.fragment.NewBaseCategoryFragment

/**
 * A top-level category beyond the three home tabs, opened from the front page's category list
 * with its id (PARTNER360_CATEGORY_INFO). It is shown by the home tabs' category page, at the
 * category's place in the top-level category list the page loads; an unknown id closes the screen.
 */
class CategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        val categoryId = intent.getIntExtra(Constants.PARTNER360_CATEGORY_INFO, -1)
        // The stored category list also holds the last child categories a tab loaded, so the top
        // level is asked for, as the page itself does.
        BaseCategoryRepository.getInstance().submit(RestClientFactory.getInstance().verifyService.getCategory(null), {
            val position = it.data?.indexOfFirst { category -> category.id == categoryId } ?: -1
            if (position < 0 || isFinishing) {
                finish()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, CategoryFragment().apply { arguments = bundleOf(POSITION to position) })
                    .commitAllowingStateLoss()
            }
        }, { finish() })
    }

    class CategoryFragment : NewBaseCategoryFragment() {
        override fun initFragmentPosition(): Int = requireArguments().getInt(POSITION)
    }

    companion object {
        private const val POSITION = "CATEGORY_POSITION"
    }
}
