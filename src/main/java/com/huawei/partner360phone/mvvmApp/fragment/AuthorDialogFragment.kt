/*
 * Shows a bottom sheet with two vertical lists of AuthorAndMaintainerInfo, one for maintainers and
 * one for authors, plus a confirm button that closes it. Callers fill the lists through
 * setAuthorData and setMaintainerData before the sheet is shown, because onViewCreated reads them
 * only once: it hands them to their adapters and hides the section of any list that is empty.
 * onStart then makes the sheet full width and opens it at its whole measured height. A
 * configuration change closes the sheet instead of rebuilding it.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.AuthorInfoAdapter

/**
 * The context argument is used only to build the two adapters and may be null.
 */
class AuthorDialogFragment(context: Context? = null) : BottomSheetDialogFragment() {

    private val maintainerList = mutableListOf<AuthorAndMaintainerInfo>()

    private val authorList = mutableListOf<AuthorAndMaintainerInfo>()

    private lateinit var authorDialog: Dialog
    private lateinit var authorSure: TextView
    /**
     * Built lazily on first use in onViewCreated, with the constructor context.
     */
    private val maintainerAdapter: AuthorInfoAdapter by lazy { AuthorInfoAdapter(context) }
    private val authorAdapter: AuthorInfoAdapter by lazy { AuthorInfoAdapter(context) }
    private lateinit var clMaintainer: ConstraintLayout
    private lateinit var clAuthor: ConstraintLayout
    private lateinit var rvMaintainer: RecyclerView
    private lateinit var rvAuthor: RecyclerView

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closing here means the sheet never has to be laid out again for the new configuration.
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the created dialog so that tapping outside the sheet cancels it.
        authorDialog = super.onCreateDialog(savedInstanceState)
        authorDialog.setCanceledOnTouchOutside(true)
        return authorDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_author_info_dialog, container, false)
        // Full width, with the height following the content so the measured height can be used as
        // the peek height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // Posting waits until layout is done, so measuredHeight holds the real content height.
            // The casts require the parent to sit in a CoordinatorLayout with a
            // BottomSheetBehavior.
            it.post {
                val parent = it.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                val bottomSheetBehavior = behavior as BottomSheetBehavior<View>
                bottomSheetBehavior.isHideable = false
                // A peek height equal to the whole content opens the sheet fully, and setting
                // isHideable to false stops a downward drag from hiding it.
                bottomSheetBehavior.peekHeight = it.measuredHeight
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authorSure = view.findViewById(R.id.tv_sure_author)
        clMaintainer = view.findViewById(R.id.cl_maintainer_dialog)
        clAuthor = view.findViewById(R.id.cl_author_dialog)
        rvMaintainer = view.findViewById(R.id.rv_maintainer_dialog)
        rvAuthor = view.findViewById(R.id.rv_author_dialog)

        rvMaintainer.layoutManager = LinearLayoutManager(rvMaintainer.context, RecyclerView.VERTICAL, false)
        rvMaintainer.adapter = maintainerAdapter
        rvMaintainer.setHasFixedSize(true)
        rvAuthor.layoutManager = LinearLayoutManager(rvAuthor.context, RecyclerView.VERTICAL, false)
        rvAuthor.adapter = authorAdapter
        rvAuthor.setHasFixedSize(true)

        // Data set after this point does not update the adapters or the section visibility.
        if (maintainerList.isEmpty()) {
            if (clMaintainer.visibility != View.GONE) clMaintainer.visibility = View.GONE
        }

        if (authorList.isEmpty()) {
            if (clAuthor.visibility != View.GONE) clAuthor.visibility = View.GONE
        }
        maintainerAdapter.setData(maintainerList)
        authorAdapter.setData(authorList)

        authorSure.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared outside this class and is updated even when a click is
            // ignored. For example, with lastClickTime 1000 and a click at 1300, the gap of 300 is
            // under 500, so the click is ignored. A zero value always lets the click through.
            val clickTag = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (clickTag) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Copies the elements into this fragment's own list, replacing any earlier contents.
     */
    fun setAuthorData(data: List<AuthorAndMaintainerInfo>) {
        this.authorList.clear()
        this.authorList.addAll(data)
    }

    fun setMaintainerData(data: List<AuthorAndMaintainerInfo>) {
        this.maintainerList.clear()
        this.maintainerList.addAll(data)
    }
}
