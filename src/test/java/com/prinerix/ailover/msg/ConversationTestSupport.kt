/*
 * Opens a conversation as a user would: it starts MainActivity, taps the chat tab, waits for the
 * list's four conversations and taps the row of mid. It then builds ConversationActivity from the
 * intent MainActivity started. It returns the activity with its resumed ConversationFragment, once
 * that fragment's info and messages are loaded.
 */
package com.prinerix.ailover.msg

import android.view.View
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.ui.ConversationFragment
import com.prinerix.ailover.msg.ui.ConversationListFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Chat tab, tap on [mid], then the conversation page until its info and messages (with [history], the first page) are in. */
fun openConversation(mid: String = "1001", history: Boolean = true): Pair<ConversationActivity, ConversationFragment> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Waits for the config's tab choice before tapping the chat tab.
    idleUntil { main.viewModel.selectedTab.value == 0 }
    main.binding.tabChat.performClick()
    lateinit var list: ConversationListFragment
    idleUntil {
        main.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().firstOrNull()
            ?.also { list = it }?.isResumed == true && list.binding.recyclerView.adapter?.itemCount == 4
    }
    val index = list.viewModel.conversations.value!!.indexOfFirst { it.mid == mid }
    val rv = list.binding.recyclerView
    // Gives the RecyclerView a fixed 480×800 layout so the row's view holder exists to be clicked.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 480, 800)
    rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    // The started intent is only recorded, so the activity is built from it here.
    val activity = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    lateinit var fragment: ConversationFragment
    idleUntil {
        val pager = activity.supportFragmentManager.fragments.firstOrNull() ?: return@idleUntil false
        pager.childFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull { it.isResumed }
            ?.also { fragment = it } != null
    }
    // With history false, the wait for the first page's refresh is skipped.
    idleUntil { fragment.viewModel.run { aiInfo != null && messageList.value!!.isNotEmpty() && (!history || refreshFinished.value == true) } }
    return activity to fragment
}
