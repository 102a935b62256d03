/*
 * Asks the server to show a picture for one chat message and makes sure that message ends up
 * either marked sent or marked failed. The optional loading dialog is shown before the request and
 * dismissed when the request returns, whether it succeeded or not. A successful response goes to
 * requestRandomPicResponse, which applies the send count and marks the message sent. Any exception
 * is converted to an AppException and given to viewModel.handleSendError for the same msg, whether
 * it comes from the request or from handling its response.
 */
package com.prinerix.ailover.msg.viewmodel

import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.ext.util.loge
import com.baselib.lib.network.AppException
import com.baselib.lib.network.ErrorConverter
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import com.baselib.lib.network.BaseResponse
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.SendNumBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun BaseViewModel.requestRandomPicBlock(
    isShowDialog: Boolean,
    loadingMessage: String,
    isToastSucceed: Boolean,
    isToastError: Boolean,
    errorDispose: (AppException) -> Unit,
    viewModel: ConversationViewModel,
    msg: ChatMsgBean
) {
    // Posting the dialog and the network call share this runCatching, so a throw from either one
    // reaches the outer onFailure, which dismisses the dialog.
    runCatching {
        if (isShowDialog) {
            loadingChange.showDialog.postValue(loadingMessage)
        }
        ApiClient.post(
            "/v1/im/showPic",
            mapOf("mid" to viewModel.mid, "convId" to viewModel.conversationId, "msgId" to msg.msgId)
        )
    }.onSuccess { response ->
        loadingChange.dismissDialog.postValue(false)
        //处理返回结果，出错时不再关闭加载框
        runCatching {
            // coroutineScope gives requestRandomPicResponse a scope for its toast launch and waits
            // for that child before returning, so a throw inside it is caught by the surrounding
            // runCatching.
            coroutineScope {
                requestRandomPicResponse(response, isToastSucceed, viewModel)
            }
        }.onFailure { e ->
            e.message?.loge()
            e.printStackTrace()
            val error = ErrorConverter.convert(e, isToastError)
            val appException = ErrorUtils.toAppException(error, errorDispose)
            // A non-success response code lands here, so a request that returned still marks msg
            // failed, with the toast forced on.
            viewModel.handleSendError(msg, appException, showToast = true)
        }
    }.onFailure { e ->
        loadingChange.dismissDialog.postValue(false)
        e.message?.let { it.loge(this.javaClass.simpleName, true) }
        e.printStackTrace()
        val error = ErrorConverter.convert(e, isToastError)
        val appException = ErrorUtils.toAppException(error, errorDispose)
        viewModel.handleSendError(msg, appException, showToast = true)
    }
}

/**
 * The success path of /v1/im/showPic: an unsuccessful code throws (so the request message is
 * marked failed); otherwise the send count is applied and the request message (data.msgId) is
 * marked sent. The picture itself arrives as the companion's IM message.
 */
fun CoroutineScope.requestRandomPicResponse(
    response: BaseResponse<*>,
    isToastSucceed: Boolean,
    viewModel: ConversationViewModel
) {
    if (!response.isSuccess()) {
        throw AppException(response.responseCode, response.responseMsg, response.responseMsg)
    }
    if (isToastSucceed) {
        launch { ToastUtil.showToast(response.responseMsg) }
    }
    // Gson gives a LinkedTreeMap when it had no concrete type, so a JSON round trip rebuilds
    // SendNumBean; any other non-SendNumBean data throws ClassCastException, which the caller's
    // inner onFailure handles.
    val sendNumBean = when (val data = response.responseData) {
        is LinkedTreeMap<*, *> -> GsonUtils.fromJson(GsonUtils.toJson(data), SendNumBean::class.java)
        else -> data as SendNumBean
    }
    viewModel.onSendNumUpdated(sendNumBean)
    // Uses the msgId returned by the server, not msg.msgId, and runs only after the send count has
    // been applied.
    viewModel.markSent(sendNumBean.msgId)
}
