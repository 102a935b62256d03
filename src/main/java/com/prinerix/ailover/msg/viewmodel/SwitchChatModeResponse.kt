/*
 * Applies a successful chat-mode switch to the conversation state. A non-success response is
 * thrown as AppException for the caller to report. Otherwise the data becomes a ChatStrategyBean,
 * the conversation is marked read, messages are reset and history is reloaded. Input, sweetInfo
 * and the IM conversations are then switched to the new mode.
 */
package com.prinerix.ailover.msg.viewmodel

import com.baselib.lib.ext.util.toJson
import com.baselib.lib.network.AppException
import com.baselib.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.ChatStrategyBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.voice.imVoiceManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ConversationViewModel.handleChatModeResponse(
    response: BaseResponse<*>,
    isToastSucceed: Boolean,
    mode: Int
) {
    coroutineScope {
        if (!response.isSuccess()) {
            throw AppException(
                response.getResponseCode(),
                response.getResponseMsg(),
                response.getResponseMsg()
            )
        }

        if (isToastSucceed) {
            // Launched as a child, so coroutineScope does not return until the message has been
            // shown.
            launch { response.showMsg() }
        }

        // Data may arrive as a raw Gson map; convert it back into the bean
        val strategyStatusResBean = when (val responseData = response.getResponseData()) {
            is LinkedTreeMap<*, *> -> GsonUtils.fromJson(responseData.toJson(), ChatStrategyBean::class.java)

            else -> responseData as ChatStrategyBean
        }

        TimDelegate.markConversationRead(conversationId)
        unreadCount.set(0)

        // Flips the current value instead of reading mode, so each successful call toggles
        // strategyMode.
        strategyMode.value = !strategyMode.value
        aiInfo?.chatMode = mode
        resetMessages()
        imVoiceManager.stop()
        loadHistory(true)

        // Leaving strategy mode resets strategyStatus to -1 and moves IM listening from
        // strategyIMId back to mid. The else branch does the reverse.
        if (!strategyMode.value) {
            showInput.value = false
            strategyStatus = -1
            sweetInfo.value = aiInfo?.sweetInfo
            TimDelegate.leaveConversations(listOfNotNull(aiInfo?.strategyIMId?.toString()), "攻略模式")
            TimDelegate.joinConversations(listOfNotNull(aiInfo?.mid?.toString()), "攻略模式")
        } else {
            showInput.value = true
            sweetInfo.value = null
            pendingNotice = true
            strategyStatus = strategyStatusResBean.strategyStatus
            TimDelegate.leaveConversations(listOfNotNull(aiInfo?.mid?.toString()), "攻略模式")
            TimDelegate.joinConversations(listOfNotNull(aiInfo?.strategyIMId?.toString()), "攻略模式")
        }
    }
}
