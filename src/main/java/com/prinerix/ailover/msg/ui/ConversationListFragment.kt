/*
 * Shows the user's conversations in a pull-to-refresh RecyclerView and keeps the list current.
 * ConversationListViewModel.load fills the conversations and refreshing LiveData, and the
 * observers copy them into the adapter, the empty label and the spinner. A reload can come from
 * the first lazy load, from the tab being shown again, from a resume after the first reload, or
 * from the app-wide refreshMsgEvent. Each of these goes through reload, which sets loadedOnce and
 * loads only for a logged-in user. Tapping a row passes that row and the whole current list to
 * ConversationActivity.
 */
package com.prinerix.ailover.msg.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baselib.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.clickNoRepeat
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.msg.beans.ConversationItemBean
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.util.UserManager
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentConversationListBinding

/**
 * The chat tab: the user's conversations from the backend; a tap opens the conversation
 * (ConversationActivity, paging through this list). The list reloads each time the tab shows.
 */
class ConversationListFragment : BaseFragment<ConversationListViewModel, FragmentConversationListBinding>() {
    /**
     * One adapter lives as long as the fragment, and initView registers ConversationItemBean as
     * its only row type.
     */
    private val adapter = MultiTypeAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // The row type must be registered before the list is attached, or the adapter has no
        // binder for its items.
        adapter.register(ConversationItemBean::class.java, ItemBinder { open(it) })
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        // A manual pull uses load's default showError = true, so failures are reported here but
        // not on the automatic reloads.
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.load() }
    }

    override fun createObserver() {
        mViewModel.conversations.observe(viewLifecycleOwner) {
            // The whole list is swapped for the new one.
            adapter.items = it
            // Assigning items does not redraw anything by itself, so the full notify rebinds every
            // row.
            adapter.notifyDataSetChanged()
            mDatabind.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel.refreshing.observe(viewLifecycleOwner) { mDatabind.refreshLayout.isRefreshing = it }
        // Only a resumed tab that is not hidden reloads on this event. A hidden tab catches up
        // through onHiddenChanged or onResume when it is shown.
        appViewModel.refreshMsgEvent.observeInFragment(this) { if (isResumed && !isHidden) reload() }
    }

    /**
     * The first reload when the fragment is first shown; it also sets loadedOnce.
     */
    override fun lazyLoadData() = reload()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check skips the reload if the view is already gone, because the observers write
        // into the view binding.
        if (!hidden && !isViewDestroyed()) reload()
    }

    override fun onResume() {
        // loadedOnce is read before super.onResume runs. A resume that comes before any reload
        // leaves the first load to lazyLoadData.
        val first = !loadedOnce
        super.onResume()
        if (!first && !isHidden) reload()
    }

    /**
     * Stays false until the first reload, so that the first resume does not load a second time.
     */
    private var loadedOnce = false

    private fun reload() {
        loadedOnce = true
        // Reloads started in code stay silent on failure. A logged-out user keeps whatever list is
        // already shown.
        if (UserManager.isLogin()) mViewModel.load(showError = false)
    }

    private fun open(item: ConversationItemBean) {
        // The list is passed exactly as it is shown now, so the pager pages through the
        // conversations in the same order.
        val items = mViewModel.conversations.value.orEmpty()
        ConversationActivity.start(requireContext(), item, items)
    }

    /** One conversation: avatar, name, last message, unread count. */
    class ItemBinder(private val onClick: (ConversationItemBean) -> Unit) :
        ItemViewBinder<ConversationItemBean, ItemBinder.Holder>() {
        /**
         * Looks up the row's views once when the holder is created, not on every bind.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val avatar: ImageView = view.findViewById(R.id.ivConvAvatar)
            val name: TextView = view.findViewById(R.id.tvConvName)
            val lastMsg: TextView = view.findViewById(R.id.tvConvLastMsg)
            val unread: TextView = view.findViewById(R.id.tvConvUnread)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            Holder(inflater.inflate(R.layout.item_conversation, parent, false))

        override fun onBindViewHolder(holder: Holder, item: ConversationItemBean) {
            holder.name.text = item.name
            holder.lastMsg.text = item.lastMsg.orEmpty()
            // A count of 0 or less hides the badge.
            holder.unread.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
            // For example, 150 unread messages show "99+" and 7 show "7".
            holder.unread.text = if (item.unread > 99) "99+" else item.unread.toString()
            // A null or empty headPic skips the load. Otherwise the path goes through fullUrl
            // before ImageLoaderUtil loads it.
            if (!item.headPic.isNullOrEmpty()) ImageLoaderUtil.loadImage(holder.avatar, fullUrl(item.headPic))
            // The listener is set again on every bind, so a recycled view calls back with the item
            // it shows now.
            holder.itemView.clickNoRepeat { onClick(item) }
        }
    }
}
