/*
 * Plays the story, challenge and love master modes through the conversation page against the test
 * backend. Each test opens one companion, clicks the mode's panels, sends messages with chat, and
 * waits with idleUntil until the view model and panels match what the backend's counters produce.
 * The counts come from the backend's rules: three messages finish a story chapter or a challenge.
 * The simulate score moves by 10 per heart word, minus 10 per cold word, plus 2 for five or more
 * characters, held within 0 to 100. A panel's root may be null until it is shown, which shown
 * treats as not visible.
 */
package com.prinerix.ailover.msg

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import backend.ImMessage
import backend.chatArea
import backend.companionOf
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.msg.ui.ConversationFragment
import com.prinerix.ailover.set.SettingActivity
import com.torletor.chatbot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Story, challenge, simulate and love master as the user reaches them (jobs 19–22). */
@RunWith(RobolectricTestRunner::class)
class StoryModesTest {
    @get:Rule
    val backend = BackendRule()

    private lateinit var f: ConversationFragment
    private val vm get() = f.viewModel
    private val db get() = f.binding

    /**
     * Keeps only the fragment; openConversation also returns the activity.
     */
    private fun open(mid: String) { f = openConversation(mid).second }
    /**
     * An unchecked cast to whatever type the caller names. A missing id gives null, which only a
     * nullable T accepts.
     */
    private fun <T : View?> v(id: Int): T = f.view!!.findViewById<View>(id) as T
    private fun shown(stub: View?) = stub?.visibility == View.VISIBLE
    private fun later(ms: Long = 600) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Sends [n] texts, each until its reply is in. */
    private fun chat(n: Int, text: String) = repeat(n) { i ->
        vm.sendText("$text$i")
        idleUntil { vm.messageList.value!!.last().run { !isSelf && this.text.orEmpty().contains("$text$i") } }
    }

    @Test
    fun job19_storyProfileStartAndChapterComplete() {
        // a story has no prologue: one earlier line, so the page counts as loaded
        chatArea(backend.user).messages("1004").add(ImMessage("m0", 0, "1004", "1004", false, """{"msgType":1,"text":"嗨"}"""))
        open("1004")
        // Story state 0 asks for a profile. Picking one with tvContent1 moves the state to 1,
        // chapter ready.
        idleUntil { shown(db.stubStory0.root) }
        v<View>(R.id.tvContent1).performClick()
        idleUntil { vm.storyStatus.value == 1 && shown(db.stubStory1.root) }
        later()
        v<View>(R.id.vsStory1).performClick()
        // Starting the chapter sets state 2. Three messages then reach the backend's three per
        // chapter and set state 3, chapter complete.
        idleUntil { vm.storyStatus.value == 2 && !shown(db.stubStory1.root) && vm.normalAi.value == true }
        chat(3, "继续")
        // The completion panel shows after a delay, so each check first advances the fake clock by
        // 3 s.
        idleUntil { later(3000); shown(db.stubStory3.root) }
        db.stubStory3.root!!.findViewById<View>(R.id.tvContent2).performClick()
        // tvContent2 on the completion panel moves to chapter 2 in state 1. tvSkip then skips to
        // chapter 3, the last one.
        idleUntil { vm.storyStatus.value == 1 && vm.aiInfo!!.chapter == 2 && !shown(db.stubStory3.root) }
        later()
        v<View>(R.id.tvSkip).performClick()
        idleUntil { vm.aiInfo!!.chapter == 3 }
    }

    @Test
    fun job20_challengeLoseResumeWinNextChapter() {
        open("1003")
        // Companion 1003 is a challenge and starts in state 1 (ready), which shows the start
        // panel.
        idleUntil { shown(db.stubStory1.root) }
        v<View>(R.id.vsStory1).performClick()
        idleUntil { vm.challengeStatus.value == 2 && !shown(db.stubStory1.root) }
        val title = { db.stubStory3.root!!.findViewById<TextView>(R.id.tvTitle).text.toString() }
        // None of 好的0, 好的1 or 好的2 holds a heart word. After three rounds the hits are 0, so the
        // challenge is lost (state 4).
        chat(3, "好的")
        idleUntil { later(3000); shown(db.stubStory3.root) }
        assertEquals(f.getString(R.string.challenge_fail), title())
        db.stubStory3.root!!.findViewById<View>(R.id.tvContent2).performClick()
        // Resuming clears rounds, hits and tips and sets state 2 again.
        idleUntil { vm.challengeStatus.value == 2 && !shown(db.stubStory3.root) }
        // Each 喜欢你 message holds a heart word, so three hits out of three win (state 3).
        chat(3, "喜欢你")
        idleUntil { later(3000); shown(db.stubStory3.root) }
        assertEquals(f.getString(R.string.challenge_succeed), title())
        later()
        db.stubStory3.root!!.findViewById<View>(R.id.tvContent2).performClick()
        // After a win, tvContent2 moves to chapter 2 in state 1, so the start panel shows again
        // with the start label.
        idleUntil { vm.challengeStatus.value == 1 && shown(db.stubStory1.root) && !shown(db.stubStory3.root) }
        assertEquals(2, vm.aiInfo!!.chapter)
        assertEquals(f.getString(R.string.start_challenge), v<TextView>(R.id.tvStart).text.toString())
        v<View>(R.id.vsStory1).performClick()
        idleUntil { vm.challengeStatus.value == 2 }
    }

    @Test
    fun job21_22_loveMasterPurchaseStartsSimulateRounds() {
        open("1001")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opens the love master dialog from the voice button and picks mode one. Each step uses
        // the latest shown dialog, found by view id.
        fun mode1() {
            db.voiceButton.performClick()
            idleUntil { dialog()?.findViewById<View>(R.id.tvStart)?.isShown == true }
            dialog().findViewById<View>(R.id.tvStart).performClick()
            idleUntil { dialog()?.findViewById<View>(R.id.tvMode1)?.isShown == true }
            dialog().findViewById<View>(R.id.tvMode1).performClick()
        }
        fun smartShown() = ArrayList<View>().also {
            f.view!!.findViewsWithText(it, f.getString(R.string.smart_mode), View.FIND_VIEWS_WITH_TEXT)
        }.any { it.isShown }
        // The smart mode button must be visible now and hidden once the simulate panel is shown.
        assertTrue(smartShown())
        mode1()
        idleUntil { dialog()?.findViewById<View>(R.id.tvPurchaseConfirm) != null }
        val purchase = dialog()
        purchase.findViewById<View>(R.id.tvPurchaseConfirm).performClick()
        // The backend refuses the unlock with code 2002 while simulatePaid is false, so the
        // purchase dialog must stay open.
        idleUntil { backend.server.state.callsTo("/v1/simulate/unlock").size == 1 }
        later()
        assertTrue(purchase.isShowing)
        chatArea(backend.user).simulatePaid = true
        purchase.findViewById<View>(R.id.tvPurchaseConfirm).performClick()
        lateinit var intent: Intent
        // With payment allowed the unlock succeeds, the dialog closes and an activity is started.
        // Its intent is kept so the page can be built below.
        idleUntil { !purchase.isShowing && app.nextStartedActivity?.also { intent = it } != null }
        mode1() // unlocked now: straight to the love master page
        idleUntil { app.nextStartedActivity?.component?.className == SettingActivity::class.java.name }
        // Robolectric does not run started activities, so the love master page is built by hand
        // from the intent captured after the purchase.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertTrue(setting.findViewById<TextView>(R.id.tvPageInfo).text.contains("模式一"))
        setting.findViewById<View>(R.id.tvPageOk).performClick()
        // Confirming finishes the page, and the conversation then shows the simulate panel with
        // the backend's texts for type 1.
        idleUntil { setting.isFinishing && v<TextView?>(R.id.tvTarget)?.isShown == true }
        assertEquals("林夏", v<TextView>(R.id.tvAiName).text.toString())
        assertTrue(v<TextView>(R.id.tvTarget).text.contains("让林夏原谅你"))
        assertEquals("约会迟到了一小时", v<TextView>(R.id.tvScene).text.toString())
        assertEquals("原谅值: 0/100", v<TextView>(R.id.tvScore).text.toString())
        assertFalse(smartShown())
        // 讨厌0 holds one cold word: 0 - 10 is held at 0, and 3 characters earn no bonus. The total
        // stays 0 and the round count goes to 1.
        chat(1, "讨厌") // a cold round: the total stays at 0
        // 喜欢你呀0 holds one heart word and has 5 characters: 0 + 10 + 2 = 12, in round 2 of 5.
        chat(1, "喜欢你呀")
        idleUntil { v<ProgressBar>(R.id.progressScore).progress == 12 }
        assertEquals("原谅值: 12/100", v<TextView>(R.id.tvScore).text.toString())
        assertEquals(12, companionOf(backend.user, "1001").simulate!!.score)
        assertTrue(v<TextView>(R.id.tvRound).text.contains("2/5"))
    }
}
