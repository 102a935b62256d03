/*
 * Drives ConversationViewModel directly, without a fragment, for companion 1001: sending text and
 * its refusal, switching between normal and smart mode, and requesting random pictures. open must
 * run first, since it sets the arguments, resumes the chat and loads the first page. close
 * releases the model after each test. The backend's per-user chat area and send counts show what
 * the server saw.
 */
package com.prinerix.ailover.msg

import android.view.View
import androidx.core.os.bundleOf
import backend.chatArea
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 15, 17 and 18 through ConversationViewModel, the IM stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationModelTest {
    @get:Rule
    val backend = BackendRule()
    private lateinit var vm: ConversationViewModel
    private val list get() = vm.messageList.value!!
    /**
     * A getter, because backend.user only exists after the rule's before().
     */
    private val companion get() = chatArea(backend.user).companions["1001"]!!

    /** Opens companion 1001 and waits for its info and first page (the prologue). */
    private fun open() {
        vm = ConversationViewModel()
        vm.initArguments(bundleOf("mid" to "1001", "aiType" to 1)) {}
        vm.resumeChat()
        vm.loadData()
        idleUntil { vm.aiInfo != null && list.isNotEmpty() }
    }

    @After
    fun close() {
        // Releases only when open ran, so a test failing before open does not throw here.
        if (::vm.isInitialized) vm.release()
    }

    @Test
    fun job15_sendTextReplyAndSendError() {
        open()
        assertEquals(ChatMsgBean.TYPE_PROLOGUE, list.first().itemType)
        val free = backend.user.sendNum
        vm.inputText.set("今天下雨了")
        vm.sendInputMessage()
        // Sending clears the input at once and appends the message as SENDING before the reply
        // arrives.
        assertEquals("", vm.inputText.get())
        val mine = list.last()
        assertEquals(NativeStates.SENDING, mine.sendState)
        idleUntil { mine.sendState == NativeStates.SENT && list.last().run { !isSelf && text!!.contains("今天下雨了") } }
        // Each sent message uses one free message on the server.
        assertEquals(free - 1, backend.user.sendNum)
        // The prologue is removed once a real exchange exists.
        assertTrue(list.none { it.itemType == ChatMsgBean.TYPE_PROLOGUE })

        // no free messages left: the message is marked failed and the input locks
        backend.user.sendNum = 0
        vm.sendText("还在吗")
        val refused = list.last()
        idleUntil { refused.sendState == NativeStates.FAILED }
        // A refusal also locks the input and shows the overlay.
        assertTrue(vm.isInputLocked.value)
        assertEquals(true, vm.showOverlay.value)
    }

    @Test
    fun job17_chatModeSwitchSwapsConversation() {
        open()
        vm.sendText("你好")
        // Waits for the sweet value after the first message, so it can be compared after switching
        // back.
        idleUntil { vm.sweetInfo.value?.shownValue == "1℃" }
        vm.switchSmartMode()
        idleUntil { vm.strategyMode.value && list.any { it.itemType == ChatMsgBean.TYPE_TIP } }
        // Smart mode uses the s_ conversation id and clears the sweet info; switching back
        // restores 1001, strategyStatus -1 and the earlier value.
        assertEquals("s_1001", vm.conversationId)
        assertEquals(1, vm.aiInfo!!.chatModel)
        assertEquals(1, companion.chatMode)
        assertEquals(0, vm.strategyStatus)
        assertNull(vm.sweetInfo.value)

        vm.sendText("她生气了怎么办")
        idleUntil { list.last().run { !isSelf && text!!.startsWith("攻略建议") } }
        // The smart conversation holds its own two messages: the question and the advice.
        assertEquals(2, chatArea(backend.user).messages("s_1001").size)

        vm.switchSmartMode()
        idleUntil { !vm.strategyMode.value && list.any { it.isSelf && it.text == "你好" } }
        assertEquals("1001", vm.conversationId)
        assertEquals(-1, vm.strategyStatus)
        assertEquals(0, companion.chatMode)
        assertEquals("1℃", vm.sweetInfo.value?.shownValue)
    }

    @Test
    fun job18_randomPictureAndFailure() {
        open()
        // Any View serves as the click source.
        val view = View(RuntimeEnvironment.getApplication())
        vm.onPictureClick(view)
        val request = list.last()
        idleUntil { request.sendState == NativeStates.SENT && list.last().picUrl != null }
        assertTrue(list.last().picUrl!!.startsWith("/static/pic/1001_"))

        backend.user.sendNum = 0
        vm.onPictureClick(view)
        val refused = list.last()
        idleUntil { refused.sendState == NativeStates.FAILED }
        // The refused request adds no picture, so exactly one remains.
        assertEquals(1, list.count { it.picUrl != null })
    }
}
