package com.prinerix.ailover.home

import android.os.Bundle
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseFragment
import com.torletor.chatbot.databinding.FragmentMeBindingImpl

/** A tab of the main screen; its content is not part of this module. */
class MeFragment : BaseFragment<BaseViewModel, FragmentMeBindingImpl>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
