package com.huawei.partner360library.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础ViewHolder
 * @property viewBinding ViewDataBinding
 */
class BindingViewHolder<T : ViewDataBinding>(val viewBinding: T) :
    RecyclerView.ViewHolder(viewBinding.root)
