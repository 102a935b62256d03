package com.prinerix.ailover.msg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.ui.ConversationFragment
import com.prinerix.ailover.msg.ui.ConversationListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The conversation screen as the user reaches it: chat tab, tap, ConversationActivity (jobs 14–18, 26). */
@RunWith(RobolectricTestRunner::class)
class ConversationViewTest {
    @get:Rule
    val backend = BackendRule()

    private lateinit var fragment: ConversationFragment
    private val vm get() = fragment.viewModel
    private val db get() = fragment.binding

    /** Chat tab, tap on [mid], then the conversation page until its info and messages are in. */
    private fun open(mid: String = "1001"): ConversationActivity {
        val t0 = System.currentTimeMillis(); fun t(n: String) = println("T $n ${System.currentTimeMillis() - t0}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.viewModel.selectedTab.value == 0 }
        t("main"); main.binding.tabChat.performClick()
        lateinit var list: ConversationListFragment
        idleUntil {
            main.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().firstOrNull()
                ?.also { list = it }?.isResumed == true && list.binding.recyclerView.adapter?.itemCount == 4
        }
        t("list"); val index = list.viewModel.conversations.value!!.indexOfFirst { it.mid == mid }
        val rv = list.binding.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        t("act"); idleUntil {
            val pager = activity.supportFragmentManager.fragments.firstOrNull() ?: return@idleUntil false
            pager.childFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull { it.isResumed }
                ?.also { fragment = it } != null
        }
        t("frag"); idleUntil { vm.aiInfo != null && vm.messageList.value!!.isNotEmpty() }
        t("loaded"); return activity
    }

    @Test
    fun job14_openFromChatTabLoadsInfoAndMessages() {
        open("1001")
        assertEquals("1001", vm.mid)
        assertEquals("林夏", db.aiNameText.text.toString())
        val rv = fragment.view!!.findViewById<RecyclerView>(com.torletor.chatbot.R.id.mRecyclerView)
        idleUntil { rv.adapter!!.itemCount == vm.messageList.value!!.size }
        assertEquals(ChatMsgBean.TYPE_PROLOGUE, vm.messageList.value!!.first().itemType)
        assertTrue(db.etInput.visibility == View.VISIBLE)
    }
}
