/*
 * Shows a fixed list of app languages, checks the row that matches the saved app locale, and saves
 * a new choice. On start, initData fills the adapter and finds the checked row from the locale
 * stored under KEY_APP_LANGUAGE. initView then attaches the adapter and a click listener. A click
 * writes or clears three shared-preference keys and restarts the home screen in a new task. The
 * row order built in initData is the same order that the position mapping and the click handler
 * depend on.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityLanguageBinding
import com.huawei.partner360phone.mvvmApp.adapter.AppLanguageAdapter
import java.util.Locale

/**
 * 语言设置
 *
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    /**
     * Read once when the activity is built, before initData runs. The null branch in initData
     * leaves the first (automatic) row checked.
     */
    private val defaultLanguage =
        GsonUtil.stringToBean(
            PhxShareUtil.getShareValue("KEY_APP_LANGUAGE", ""), Locale::class.java
        )
    private val appLanguageAdapter by lazy {
        AppLanguageAdapter()
    }
    /**
     * Index of the checked row in appLanguageList: 0 for automatic, 1 for Chinese, 2 for English
     * and 3 for Spanish. Only initData assigns it.
     */
    private var checkedPosition = 0
    private val appLanguageList: MutableList<String> = mutableListOf()

    override fun layoutResId(): Int {
        return R.layout.activity_language
    }

    override fun initData() {
        // The order of these adds sets the row positions used by the locale mapping below, so
        // reordering them needs the mapping changed too.
        appLanguageList.add(getString(R.string.app_language_auto))
        appLanguageList.add(getString(R.string.app_language_simple_chinese))
        appLanguageList.add(getString(R.string.app_language_english))
        appLanguageList.add(getString(R.string.app_language_spanish))
        appLanguageAdapter.setData(appLanguageList)
        if (defaultLanguage == null) {
            appLanguageAdapter.setCheckedPosition(checkedPosition)
        } else {
            // Locale compares by value. A stored Spanish locale therefore matches Locale("es") and
            // gives row 3. A locale that matches none of these cases, such as one with a country
            // other than these, falls back to row 0.
            when (defaultLanguage) {
                Locale.SIMPLIFIED_CHINESE -> checkedPosition = 1
                Locale.ENGLISH -> checkedPosition = 2
                Locale("es") -> checkedPosition = 3
                else -> checkedPosition = 0
            }
            appLanguageAdapter.setCheckedPosition(checkedPosition)
        }
    }

    override fun initView(intent: Intent?) {
        mBinding.rvAppLanguage.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = appLanguageAdapter
            setHasFixedSize(true)
        }

        appLanguageAdapter.setOnItemClickListener(object : AppLanguageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, name: String) {
                // Tapping the row that is already checked does nothing. No keys are written and
                // there is no restart.
                if (position == checkedPosition) {
                    return
                }
                appLanguageAdapter.setCheckedPosition(position)
                // Matches on the row's display text rather than its position, so every label must
                // be distinct for each branch to be reachable.
                when (name) {
                    // The automatic choice removes all three keys. On the next launch
                    // defaultLanguage is therefore null and row 0 is checked again.
                    getString(R.string.app_language_auto) -> {
                        PhxShareUtil.removeShareValue("KEY_APP_LANGUAGE")
                        PhxShareUtil.removeShareValue("KEY_RESOURCE_LANGUAGE")
                        PhxShareUtil.removeShareValue("KEY_WEB_LANGUAGE")
                    }

                    getString(R.string.app_language_simple_chinese) -> {
                        // Each language writes the same three keys: its Locale as JSON for the
                        // app, and one LanguageBean as JSON for each of the resource and web keys.
                        // Both beans carry the same values.
                        PhxShareUtil.putShareValue(
                            "KEY_APP_LANGUAGE", GsonUtil.beanToString(Locale.SIMPLIFIED_CHINESE)
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_RESOURCE_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    1, "简体中文", "简体中文"
                                )
                            )
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_WEB_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    1, "简体中文", "简体中文"
                                )
                            )
                        )
                    }

                    getString(R.string.app_language_english) -> {
                        PhxShareUtil.putShareValue(
                            "KEY_APP_LANGUAGE", GsonUtil.beanToString(Locale.ENGLISH)
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_RESOURCE_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    2, "English", "English"
                                )
                            )
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_WEB_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    2, "English", "English"
                                )
                            )
                        )
                    }

                    getString(R.string.app_language_spanish) -> {
                        PhxShareUtil.putShareValue(
                            "KEY_APP_LANGUAGE", GsonUtil.beanToString(Locale("es"))
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_RESOURCE_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    6, "Español", "Español"
                                )
                            )
                        )
                        PhxShareUtil.putShareValue(
                            "KEY_WEB_LANGUAGE", GsonUtil.beanToString(
                                LanguageBean(
                                    6, "Español", "Español"
                                )
                            )
                        )
                    }
                }
                // The restart happens for every choice that passes the early return, including the
                // automatic one.
                val intent = Intent(this@LanguageActivity, NewHomeActivity::class.java)
                intent.putExtra("USER_IN_WHITE_LIST", true)
                // CLEAR_TASK with NEW_TASK finishes every activity in the current task, this one
                // included, and starts the home screen as the new root.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })
    }
}
