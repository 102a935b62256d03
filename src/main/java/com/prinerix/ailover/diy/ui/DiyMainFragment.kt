package com.prinerix.ailover.diy.ui

import android.os.Bundle
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseFragment
import com.torletor.chatbot.databinding.FragmentDiyMainBinding

/**
 * The DIY tab (fragment_diy_main): hosts DiyListFragment. Hiding the tab hides the list too, so
 * the list's background video stops while the tab is not shown.
 */
class DiyMainFragment : BaseFragment<BaseViewModel, FragmentDiyMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(mDatabind.flContainer.id) == null) {
            childFragmentManager.beginTransaction()
                .add(mDatabind.flContainer.id, DiyListFragment())
                .commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isViewDestroyed() || childFragmentManager.isStateSaved) return
        val list = childFragmentManager.findFragmentById(mDatabind.flContainer.id) ?: return
        childFragmentManager.beginTransaction().apply {
            if (hidden) hide(list) else show(list)
        }.commitNow()
    }
}
