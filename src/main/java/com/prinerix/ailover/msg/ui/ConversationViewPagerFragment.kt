/*
 * Hosts a pager with one ConversationFragment per conversation, built from a list passed as Gson
 * JSON in the arguments. newInstance writes the JSON and clamps the start index to at least 0, and
 * initView parses it back. A missing or unparsable string gives an empty pager. The adapter
 * resumes only the current page.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.msg.beans.ConversationItemBean
import com.prinerix.ailover.net.ApiClient
import com.torletor.chatbot.databinding.FragmentConversationViewpagerBinding

/**
 * Pages through conversations: one ConversationFragment per item, starting at the chosen one.
 * Only the page on screen is resumed, so only it loads and shows its guides.
 */
class ConversationViewPagerFragment : BaseFragment<BaseViewModel, FragmentConversationViewpagerBinding>() {
    /**
     * Parsed once in initView. It is the pager's data for as long as this view exists.
     */
    private var items: List<ConversationItemBean> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        items = arguments?.getString(ARG_ITEMS)?.let {
            // A parse failure gives null, and orEmpty then turns that into an empty list rather
            // than a crash.
            runCatching {
                ApiClient.gson.fromJson<List<ConversationItemBean>>(it, object : TypeToken<List<ConversationItemBean>>() {}.type)
            }.getOrNull()
        }.orEmpty()
        mDatabind.conversationPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = items.size
            // Each page is a new fragment for its item. The state adapter destroys pages that
            // leave the screen and keeps their saved state.
            override fun getItem(position: Int): Fragment = ConversationFragment.newInstance(items[position])
        }
        if (savedInstanceState == null) {
            // The start page is set only on first creation, because a recreated pager restores its
            // own position. false jumps there without animating.
            mDatabind.conversationPager.setCurrentItem(arguments?.getInt(ARG_INDEX) ?: 0, false)
        }
    }

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_INDEX = "index"

        fun newInstance(items: List<ConversationItemBean>, index: Int) = ConversationViewPagerFragment().apply {
            arguments = bundleOf(ARG_ITEMS to ApiClient.gson.toJson(items), ARG_INDEX to index.coerceAtLeast(0))
        }
    }
}
