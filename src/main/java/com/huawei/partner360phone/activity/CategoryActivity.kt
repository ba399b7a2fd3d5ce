package com.huawei.partner360phone.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import com.huawei.partner360phone.mvvmApp.fragment.NewBaseCategoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A top-level category beyond the three home tabs, opened from the front page's category list
 * with its id (PARTNER360_CATEGORY_INFO). It is shown by the home tabs' category page, at the
 * category's place in the stored category list; an unknown id closes the screen.
 */
class CategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        val categoryId = intent.getIntExtra(Constants.PARTNER360_CATEGORY_INFO, -1)
        lifecycleScope.launch {
            val categories = withContext(Dispatchers.IO) {
                BaseCategoryRepository.getInstance().findCategorysEntity()?.data
            }
            val position = categories?.indexOfFirst { it.id == categoryId } ?: -1
            if (position < 0) {
                finish()
                return@launch
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CategoryFragment().apply { arguments = bundleOf(POSITION to position) })
                .commit()
        }
    }

    class CategoryFragment : NewBaseCategoryFragment() {
        override fun initFragmentPosition(): Int = requireArguments().getInt(POSITION)
    }

    companion object {
        private const val POSITION = "CATEGORY_POSITION"
    }
}
