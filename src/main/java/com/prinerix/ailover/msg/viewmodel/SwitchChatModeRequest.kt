/*
 * Sends a chat-mode switch to /v1/ai/chatMode and routes the outcome. An optional loading dialog
 * is shown first and dismissed on both paths. A successful reply goes to handleChatModeResponse.
 * Any failure, from the request or from handling the reply, is logged, converted by ErrorConverter
 * and passed to ErrorUtils.handleError with the caller's error callback.
 */
package com.prinerix.ailover.msg.viewmodel

import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.ext.util.logMessage
import com.baselib.lib.ext.util.logWithTag
import com.baselib.lib.network.AppException
import com.baselib.lib.network.BaseResponse
import com.baselib.lib.network.ErrorConverter
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils

internal suspend fun ConversationViewModel.switchChatModeRequest(
    isShowDialog: Boolean,
    model: BaseViewModel,
    msg: String,
    isToastSucceed: Boolean,
    isToast: Boolean,
    error: (AppException?) -> Unit,
    mode: Int,
    responseMode: Int
) {
    runCatching {
        if (isShowDialog) {
            model.loadingChange.showDialog.postValue(msg)
        }
        // Only mode is sent in the body; responseMode is applied locally by handleChatModeResponse
        // after the server answers.
        ApiClient.request<Any, BaseResponse<Any>>("/v1/ai/chatMode") { switchChatModeBlock(this@switchChatModeRequest, mode) }
    }
        .onSuccess { response ->
            model.loadingChange.dismissDialog.postValue(false)
            // Handling gets its own runCatching so that a non-success reply, which
            // handleChatModeResponse throws as AppException, ends in the same error callback as a
            // network failure.
            runCatching { handleChatModeResponse(response, isToastSucceed, responseMode) }
                .onFailure {
                    it.message?.let { msg ->
                        msg.logMessage()
                    }
                    it.printStackTrace()
                    ErrorUtils.handleError(ErrorConverter.convert(it, isToast), error)
                }
        }
        .onFailure {
            model.loadingChange.dismissDialog.postValue(false)
            it.message?.let { msg ->
                msg.logWithTag(model.javaClass.simpleName, true)
            }
            it.printStackTrace()
            ErrorUtils.handleError(ErrorConverter.convert(it, isToast), error)
        }
}

/** The body of /v1/ai/chatMode: the companion and the mode wanted (0 normal, 1 strategy). */
internal fun switchChatModeBlock(viewModel: ConversationViewModel, mode: Int): Map<String, Any?> =
    mapOf("mid" to viewModel.mid, "mode" to mode)
