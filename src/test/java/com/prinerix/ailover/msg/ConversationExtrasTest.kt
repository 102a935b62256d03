/*
 * Tests the conversation page opened from the chat tab: a call result turning on smart mode when
 * the page resumes, the sweet indicator and its dialog, image themes and the chat background
 * event, the first-use guide and VIP notice shown once, and the banner ad that VIP hides. swipe
 * moves the ViewPager and returns the page resumed after the move, so tests can compare pages
 * before and after a swipe.
 */
package com.prinerix.ailover.msg

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.ui.ConversationFragment
import com.prinerix.ailover.util.UserManager
import com.torletor.chatbot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import userdata.VipInfo
import userdata.loginInfo
import java.util.concurrent.TimeUnit

/** Smart mode on resume, sweet info, themes, guides and the banner ad (jobs 23–25, 27, 28). */
@RunWith(RobolectricTestRunner::class)
class ConversationExtrasTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Returns null when no dialog is showing or it lacks the view, so waits can poll it.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    /** Swipes the activity's conversation pager by [by] pages; the page then resumed. */
    private fun swipe(activity: ConversationActivity, by: Int): ConversationFragment {
        val host = activity.supportFragmentManager.fragments.first()
        val pager = host.view!!.findViewById<ViewPager>(R.id.conversationPager)!!
        // Moves the pager relative to the current page; a negative by goes back.
        pager.currentItem += by
        lateinit var f: ConversationFragment
        // Waits for a resumed page whose AI info has loaded.
        idleUntil {
            host.childFragmentManager.fragments.filterIsInstance<ConversationFragment>()
                .firstOrNull { it.isResumed }?.also { f = it }?.viewModel?.aiInfo != null
        }
        return f
    }

    @Test
    fun job23_callResultOnResumeTurnsSmartModeOnOnce() {
        val (activity, f) = openConversation("1001")
        swipe(activity, 1)
        // Set while the first page is off screen, so it is read on that page's next resume, which
        // switches smart mode on and resets callResult to -1.
        CallActivity.callResult = 2
        // assertSame shows that swiping back resumes the same fragment instance.
        assertSame(f, swipe(activity, -1))
        idleUntil { f.viewModel.strategyMode.value && f.viewModel.isSmartMode.value && f.viewModel.conversationId == "s_1001" }
        assertEquals(-1, CallActivity.callResult)
    }

    @Test
    fun job24_sweetIndicatorAndDialog() {
        val f = openConversation("1001").second
        idleUntil { f.binding.layoutSweet.visibility == View.VISIBLE }
        val value = f.viewModel.sweetInfo.value!!.shownValue
        assertEquals(value, f.binding.tvSweetValue.text.toString())
        f.binding.layoutSweet.performClick()
        idleUntil { dialogText(R.id.tvConvDialogText)?.contains(value) == true }
    }

    @Test
    fun job25_imageThemeSetsBackgroundAndChatBgEventFollows() {
        val f = openConversation("1001").second
        f.binding.quickReplyButton.performClick()
        idleUntil { dialogText(R.id.tvConvDialogTitle) == f.getString(R.string.image_theme_title) }
        val options = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.layoutConvDialogOptions)!!
        val info = f.viewModel.aiInfo
        // Picking the first option sets the background and also sends the theme text as the user's
        // own message.
        options.getChildAt(0).performClick()
        // the dialog's refresh of the AI info answers too before the event is raised
        idleUntil { f.viewModel.aiInfo !== info && f.viewModel.chatBackground.value == "/static/bg/1.jpg" }
        idleUntil { f.viewModel.messageList.value!!.any { it.isSelf && it.text == "场景1" } }
        appViewModel.chatBgEvent.value = "/static/bg/2.jpg"
        idleUntil { f.viewModel.chatBackground.value == "/static/bg/2.jpg" }
    }

    @Test
    fun job27_firstGuideOnceAndVipNoticeOnce() {
        val (activity, f) = openConversation("1001")
        assertEquals(View.VISIBLE, f.binding.layoutFirstGuide.visibility)
        // Five seconds of clock hide the first guide.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(View.GONE, f.binding.layoutFirstGuide.visibility)
        fun notices() = f.viewModel.messageList.value!!.count { it.itemType == ChatMsgBean.TYPE_NOTICE }
        idleUntil { notices() == 1 }
        // The next companion's page shows neither the guide nor the notice, since each appears
        // only once.
        val g = swipe(activity, 1)
        assertEquals(View.GONE, g.binding.layoutFirstGuide.visibility)
        assertEquals(0, g.viewModel.messageList.value!!.count { it.itemType == ChatMsgBean.TYPE_NOTICE })
    }

    @Test
    fun job28_bannerOnLaterConversationHiddenForVip() {
        val (activity, first) = openConversation("1001")
        // The first conversation has no banner; only later ones bind one.
        assertEquals(null, first.bannerAdBinding)
        val f = swipe(activity, 1)
        idleUntil { f.bannerAdBinding?.root?.visibility == View.VISIBLE }
        // Makes the stored user VIP, then the event tells the page to hide the banner.
        UserManager.save(loginInfo().copy(vip = VipInfo(true)))
        appViewModel.vipChangeEvent.value = true
        idleUntil { f.bannerAdBinding!!.root.visibility == View.GONE }
    }
}
