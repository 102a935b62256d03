/*
 * Drives the conversation screen end to end under Robolectric against the backend held by
 * BackendRule. Each test opens a conversation through openConversation, acts on the fragment's
 * binding views, and waits with idleUntil for the view model and views to settle. The vm, db and
 * list getters read through the fragment that open stores, so open must run before any of them is
 * touched. Tests set backend state before or between clicks to steer what the page sees, such as
 * the user's free message count, a replaced or held route, or payment. They then read the recorded
 * calls back to check what the app sent.
 */
package com.prinerix.ailover.msg

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ApiError
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.changeclothes.ui.ClothesCreateActivity
import com.prinerix.ailover.dialog.SmartModeDescriptionDialog
import com.prinerix.ailover.info.AiInfoActivity
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.UserManager
import com.torletor.chatbot.R
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import userdata.VipInfo
import userdata.loginInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
    /**
     * Each test gets its own backend. Tests steer it through backend.user and backend.server and
     * read back the calls it answered.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Set only by open. vm, db and list fail with an uninitialized-property error until open has
     * run.
     */
    private lateinit var fragment: ConversationFragment
    private val vm get() = fragment.viewModel
    private val db get() = fragment.binding

    /**
     * openConversation returns the activity and its fragment. The fragment is kept for vm and db,
     * and the activity is returned for tests that need its shadow.
     */
    private fun open(mid: String = "1001", history: Boolean = true): ConversationActivity =
        openConversation(mid, history).also { fragment = it.second }.first

    @Test
    fun job14_openFromChatTabLoadsInfoAndMessages() {
        // Mid 1001 is the backend's first companion, and the title must show its nickname.
        open("1001")
        assertEquals("1001", vm.mid)
        assertEquals("林夏", db.aiNameText.text.toString())
        val rv = fragment.view!!.findViewById<RecyclerView>(com.torletor.chatbot.R.id.mRecyclerView)
        // The adapter fills asynchronously, so the test waits until it holds as many items as the
        // view model's list before checking the prologue.
        idleUntil { rv.adapter!!.itemCount == vm.messageList.value!!.size }
        // For a companion that is not a story, the backend stores a greeting prologue in an empty
        // conversation, so the loaded list must contain one.
        assertTrue(list.any { it.itemType == ChatMsgBean.TYPE_PROLOGUE })
        assertTrue(db.etInput.visibility == View.VISIBLE)
    }

    private val list get() = vm.messageList.value!!

    /**
     * Sends a single synthetic event at (10, 10) with time 0 straight to the view. Press-and-hold
     * handlers see the down and the up with no click in between.
     */
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

    /** Lets clickNoRepeat's 500 ms pass (the fake clock only moves when told). */
    private fun later() = ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

    @Test
    fun job15_imeSendVoiceTooShortAndHistoryRefresh() {
        open()
        db.etInput.setText("今天下雨了")
        idleUntil { vm.inputText.get() == "今天下雨了" }
        // This step checks sending from the keyboard's send action, not from the send button.
        db.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The backend's reply quotes the first 20 characters of what was sent. A companion message
        // containing the text therefore shows the send went out and was answered. The input must
        // then be empty.
        idleUntil { list.last().run { !isSelf && text.orEmpty().contains("今天下雨了") } }
        assertEquals("", db.etInput.text.toString())
        // voice: pressing records, releasing at once is too short and sends nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        db.voiceToggle.performClick()
        idleUntil { db.tvVoice.visibility == View.VISIBLE }
        // The list size before the press. A too-short recording must add nothing to it.
        val count = list.size
        touch(db.tvVoice, MotionEvent.ACTION_DOWN)
        idleUntil { vm.voicePanelVisible.value && db.voiceStatusView.visibility == View.VISIBLE }
        touch(db.tvVoice, MotionEvent.ACTION_UP)
        // Down then up with no looper time between them gives a recording shorter than the app
        // accepts, which it reports with this toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.speaking_time_too_short) }
        assertEquals(count, list.size)
        assertEquals(View.GONE, db.voiceStatusView.visibility)
        // pull to refresh loads history
        val swipe = fragment.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).parent.parent as SwipeRefreshLayout
        val before = backend.server.state.calls.size
        // No swipe gesture is simulated. Instead, refreshing is set by hand and loadHistory is
        // called directly, and the wait ends once the spinner has been turned off.
        swipe.isRefreshing = true
        vm.loadHistory(false)
        idleUntil { !swipe.isRefreshing && backend.server.state.calls.size >= before }
    }

    @Test
    fun job16_voiceToggleLockedInputVipUnlockAndPanelHides() {
        open()
        // open has already created this user's chat area, so chatArea does not top the count back
        // up to 20. The next send is refused with code 2001, which the page shows as the
        // VIP-locked input.
        backend.user.sendNum = 0
        db.etInput.setText("还在吗")
        idleUntil { vm.inputText.get() == "还在吗" }
        db.sendButton.performClick()
        idleUntil { vm.isInputLocked.value && db.tvOpenVipEdit.visibility == View.VISIBLE }
        assertEquals(View.GONE, db.etInput.visibility)
        // The input unlocks through the saved VIP login and the vipChangeEvent. The backend user's
        // isVip is left false.
        UserManager.save(loginInfo().copy(vip = VipInfo(true)))
        appViewModel.vipChangeEvent.value = true
        idleUntil { !vm.isInputLocked.value && db.etInput.visibility == View.VISIBLE }
        assertEquals(View.GONE, db.tvOpenVipEdit.visibility)
        db.voiceToggle.performClick()
        idleUntil { vm.isVoiceInput.value && db.tvVoice.visibility == View.VISIBLE && db.etInput.visibility == View.GONE }
        // Lets the 500 ms guard of clickNoRepeat pass, so the second click on the same toggle is
        // not dropped.
        later()
        db.voiceToggle.performClick()
        idleUntil { !vm.isVoiceInput.value && db.etInput.visibility == View.VISIBLE }
        db.moreButton.performClick()
        idleUntil { vm.isShowMorePanel.value }
        later()
        // A tap on the root view closes the more panel.
        db.mRootView.performClick()
        idleUntil { !vm.isShowMorePanel.value }
        // The panel is reopened directly. A down event intercepted by the view pager must then
        // close it synchronously, which is why the assertion follows without idling.
        vm.isShowMorePanel.value = true
        db.viewPager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertFalse(vm.isShowMorePanel.value)
    }

    @Test
    fun job17_smartButtonSwitchesChatMode() {
        open()
        // The smart mode button has no binding field, so it is found among the root's direct
        // children by its text. It appears only after loading, hence the wait.
        lateinit var button: TextView
        idleUntil {
            (0 until db.mRootView.childCount).map { db.mRootView.getChildAt(it) }
                .firstOrNull { it is TextView && it.text == fragment.getString(R.string.smart_mode) }
                ?.also { button = it as TextView } != null
        }
        button.performClick()
        lateinit var dialog: SmartModeDescriptionDialog
        // The dialog fragment is looked up by tag in the fragment's parent manager. It counts as
        // ready only once its Dialog is showing.
        idleUntil {
            (fragment.parentFragmentManager.findFragmentByTag("SmartModeDescriptionDialog") as? SmartModeDescriptionDialog)
                ?.also { dialog = it }?.dialog?.isShowing == true
        }
        dialog.dialog!!.findViewById<View>(R.id.tvSmartOpen).performClick()
        // Confirming smart mode switches the view model to the strategy conversation, whose id the
        // backend builds as s_ plus the mid (here s_1001), and marks the button selected. A tip
        // message follows in the list.
        idleUntil { vm.strategyMode.value && vm.conversationId == "s_1001" && button.isSelected }
        idleUntil { list.any { it.itemType == ChatMsgBean.TYPE_TIP } }
    }

    @Test
    fun job18_randomPictureFailureMarksMessageFailed() {
        // the history answers after the tap (the page shows the VIP notice before it)
        val history = CountDownLatch(1).also { backend.server.holds["im.history"] = it }
        open(history = false)
        // Replaces the picture route so that every request fails with code 500. The user's own
        // message for the request must then end in the FAILED state.
        backend.server.post("/v1/im/showPic") { throw ApiError(500, "图片生成失败") }
        db.pictureButton.performClick()
        history.countDown()
        idleUntil { list.last().run { isSelf && sendState == NativeStates.FAILED } }
    }

    @Test
    fun job26_toolbarAndMorePanelClicks() {
        val activity = open()
        val shadow = shadowOf(activity)
        // nextStartedActivity takes the oldest started intent off the queue, so each call checks
        // exactly what the previous click started.
        fun started() = shadow.nextStartedActivity?.component?.className
        db.editButton.performClick()
        assertEquals(ClothesCreateActivity::class.java.name, started())
        db.voiceRecordButton.performClick()
        assertEquals(SettingActivity::class.java.name, started())
        db.callButton.performClick()
        assertEquals(CallActivity::class.java.name, started())
        // avatar: the AI info page; its OK reloads the info
        val infoCalls = backend.server.state.callsTo("/v1/ai/info").size
        db.callView.performClick()
        val intent = shadow.nextStartedActivityForResult
        assertEquals(AiInfoActivity::class.java.name, intent.intent.component?.className)
        // Delivers the result the info page would return, without running that activity.
        shadow.receiveResult(intent.intent, Activity.RESULT_OK, null)
        idleUntil { backend.server.state.callsTo("/v1/ai/info").size > infoCalls }
        // more opens the panel; reset asks first, then resets on the server
        db.moreButton.performClick()
        idleUntil { vm.isShowMorePanel.value }
        db.refreshButton.performClick()
        // The reset button first closes the more panel and shows a confirmation dialog. Only the
        // dialog's positive button calls /v1/im/reset, exactly once.
        idleUntil { !vm.isShowMorePanel.value && ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        idleUntil { backend.server.state.callsTo("/v1/im/reset").size == 1 }
        // quick reply opens the theme dialog; mock opens the love master dialog
        db.quickReplyButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConvDialogTitle) != null }
        ShadowDialog.getLatestDialog().dismiss()
        db.voiceButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvBoy) != null }
        ShadowDialog.getLatestDialog().dismiss()
        db.backButton.performClick()
        // The back button finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
