/*
 * Acts as a placeholder container that holds one state layout at a time: empty, no permission,
 * empty search, no shop, not whitelisted or network error. Each show method clears the current
 * children, inflates its layout into this view and makes it visible. hideDefaultView clears the
 * children and sets the view to GONE. The visibility checks only skip setting a value that is
 * already in place.
 */
package com.huawei.partner360library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.huawei.partner360library.R

class PartnerDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val inflate: LayoutInflater = LayoutInflater.from(context)

    fun hideDefaultView() {
        removeAllViews()
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    fun showEmptyView(isDyn: Boolean = false) {
        removeAllViews()
        // Inflating with this view as root attaches the layout and returns the root, so the
        // background below goes on this container, not on the inflated layout.
        val emptyIcon = inflate.inflate(R.layout.view_empty, this)
        if (isDyn) {
            emptyIcon.background = context.resources.getDrawable(R.drawable.mine_bg)
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /**
     * For the same reason this returns the container itself, which callers can search for views
     * inside the permission layout.
     */
    fun showNoPermissionView(): View? {
        removeAllViews()
        val noPermissionView = inflate.inflate(R.layout.view_no_permission, this)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        return noPermissionView
    }

    fun showSearchEmpty() {
        removeAllViews()
        inflate.inflate(R.layout.view_search_empty, this)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun showEmptyTenantsView(emptyTips: String) {
        removeAllViews()
        val emptyTenantsView = inflate.inflate(R.layout.view_no_shop, this)
        val emptyTipsView = emptyTenantsView.findViewById<TextView>(R.id.tv_empty_tips)
        emptyTipsView.text = emptyTips

        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun showNotWhiteListView() {
        removeAllViews()
        inflate.inflate(R.layout.view_not_in_whitelist, this)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun showNetErrorView() {
        removeAllViews()
        inflate.inflate(R.layout.view_net_error, this)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
}
