package com.prinerix.ailover.home

import android.os.Bundle
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseFragment
import com.torletor.chatbot.databinding.FragmentHomeBindingImpl

/** A tab of the main screen; its content is not part of this module. */
class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBindingImpl>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
