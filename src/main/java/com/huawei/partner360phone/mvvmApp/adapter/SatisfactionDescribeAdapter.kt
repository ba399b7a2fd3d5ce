/*
 * Shows a list of text tags that the user can switch on and off, keeping the chosen strings in a
 * list that lives apart from the views. bindView marks a tag selected when setClickable has forced
 * every tag selected, or when the tag's text is in that list. onItemClick flips the view and adds
 * or removes its text, but only while clicks are enabled. Callers read the choices with
 * getSelectItems and reset them with clearSelectItems.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSatisfactionDescribeBinding

class SatisfactionDescribeAdapter : BindingRecyclerViewAdapter<NewItemSatisfactionDescribeBinding, String>() {

    /**
     * When true, bindView draws every tag as selected, whatever selectList holds.
     */
    private var selectedState = false
    private var isClickable = true
    /**
     * Entries match by string equality, and onItemClick adds a text only when it is absent, so a
     * text appears at most once.
     */
    private var selectList = mutableListOf<String>()

    /**
     * Assigns a new empty list instead of clearing the old one, so a list that getSelectItems
     * returned earlier keeps its contents.
     */
    fun clearSelectItems() {
        if (selectList.isNotEmpty()) {
            selectList = mutableListOf()
        }
    }

    fun getSelectItems(): List<String> {
        return if (selectList.isEmpty()) {
            selectList = mutableListOf()
            selectList
        } else {
            selectList
        }
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_satisfaction_describe
    }

    /**
     * Neither flag triggers a redraw here, so rows that are already bound keep their look until
     * they are bound again.
     */
    fun setClickable(isClickable: Boolean, selectedState: Boolean) {
        this.isClickable = isClickable
        this.selectedState = selectedState
    }

    override fun bindView(binding: NewItemSatisfactionDescribeBinding, position: Int, item: String) {
        binding.satisfactionDescribe.text = item
        binding.satisfactionDescribe.isSelected = selectedState || selectList.contains(item)
    }

    override fun onItemClick(binding: NewItemSatisfactionDescribeBinding, position: Int, item: String) {
        if (isClickable) {
            // The view flips first, and the list is then keyed on the shown text; that text equals
            // item because bindView set it.
            binding.satisfactionDescribe.isSelected = !binding.satisfactionDescribe.isSelected

            // 记录选中的项
            if(selectList.contains(binding.satisfactionDescribe.text.toString())) {
                selectList.remove(binding.satisfactionDescribe.text.toString())
            } else {
                selectList.add(binding.satisfactionDescribe.text.toString())
            }
        }
    }
}
