/*
 * Shows satisfaction faces, one per list position, from ic_satisfaction_very_bad at 0 to
 * ic_satisfaction_very_good at 4. Each item's Boolean only decides whether that face is shown.
 * Each bind picks the drawable by position and sets visibility through two helpers that touch the
 * view only when its state would change.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckSatisfactionBinding

/**
 * If mContext is null, getDrawable is skipped and shown faces get a null background.
 */
class CommentSatisfactionCheckAdapter(private var mContext: Context?) :
    BindingRecyclerViewAdapter<NewItemCommentCheckSatisfactionBinding, Boolean>() {

    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check_satisfaction
    }

    /**
     * Position, not the Boolean, selects the icon: for [false, false, true, false, false] only the
     * ic_satisfaction_normal face at position 2 is shown. Positions above 4 match no branch, so a
     * recycled view there keeps whatever visibility and background it last had.
     */
    override fun bindView(binding: NewItemCommentCheckSatisfactionBinding, position: Int, isShown: Boolean) {
        when (position) {
            0 -> {
                if(isShown){
                    showSatisfaction(binding.ivCommentCheckSatisfaction)
                    // Only shown items get a background; a hidden item keeps its previous
                    // background and only its visibility changes.
                    binding.ivCommentCheckSatisfaction.background =
                        mContext?.getDrawable(R.mipmap.ic_satisfaction_very_bad)
                }else{
                    hideSatisfaction(binding.ivCommentCheckSatisfaction)
                }
            }
            1 -> {
                if(isShown){
                    showSatisfaction(binding.ivCommentCheckSatisfaction)
                    binding.ivCommentCheckSatisfaction.background =
                        mContext?.getDrawable(R.mipmap.ic_satisfaction_bad)
                }else{
                    hideSatisfaction(binding.ivCommentCheckSatisfaction)
                }
            }
            2 -> {
                if(isShown){
                    showSatisfaction(binding.ivCommentCheckSatisfaction)
                    binding.ivCommentCheckSatisfaction.background =
                        mContext?.getDrawable(R.mipmap.ic_satisfaction_normal)
                }else{
                    hideSatisfaction(binding.ivCommentCheckSatisfaction)
                }
            }
            3 -> {
                if(isShown){
                    showSatisfaction(binding.ivCommentCheckSatisfaction)
                    binding.ivCommentCheckSatisfaction.background =
                        mContext?.getDrawable(R.mipmap.ic_satisfaction_good)
                }else{
                    hideSatisfaction(binding.ivCommentCheckSatisfaction)
                }
            }
            4 -> {
                if(isShown){
                    showSatisfaction(binding.ivCommentCheckSatisfaction)
                    binding.ivCommentCheckSatisfaction.background =
                        mContext?.getDrawable(R.mipmap.ic_satisfaction_very_good)
                }else{
                    hideSatisfaction(binding.ivCommentCheckSatisfaction)
                }
            }
        }
    }

    private fun showSatisfaction(view: View?) {
        // A null view is ignored, and a view that is already visible is not set again.
        if (view != null && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

    private fun hideSatisfaction(view: View?) {
        // GONE rather than INVISIBLE, so a hidden face takes no layout space.
        if (view != null && view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}
