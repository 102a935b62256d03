package com.baselib.lib.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * A MultiType binder whose rows are data-binding layouts: it inflates [layoutId] through
 * DataBindingUtil (so the mapper builds the row's binding) and keeps the binding in the holder.
 * Subclasses fill the row in onBindViewHolder.
 */
abstract class BaseItemViewBinder<T, VB : ViewDataBinding>(@param:LayoutRes private val layoutId: Int) :
    ItemViewBinder<T, BaseItemViewBinder.BaseBinderViewHolde<VB>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBinderViewHolde<VB> =
        BaseBinderViewHolde(DataBindingUtil.inflate(inflater, layoutId, parent, false))

    class BaseBinderViewHolde<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
