package com.prinerix.ailover.explore.ui

import android.os.Bundle
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseFragment
import com.torletor.chatbot.databinding.FragmentExploreBindingImpl

/** A tab of the main screen; its content is not part of this module. */
class ExploreFragment : BaseFragment<BaseViewModel, FragmentExploreBindingImpl>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
