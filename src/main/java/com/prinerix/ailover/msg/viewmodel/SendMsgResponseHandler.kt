/*
 * Handles the response to a text message send, either applying it or throwing. On a success code
 * it applies the send count and writes a SENT state into the message's custom bean. It then
 * re-serializes that bean into the IM custom element and notifies the view model. It records
 * whether this was the last chapter and may schedule a story status change on the main thread
 * after 3 seconds. A non-success code throws an AppException for the caller to handle.
 */
package com.prinerix.ailover.msg.viewmodel

import android.os.Handler
import android.os.Looper
import com.baselib.lib.ext.util.toJsonString
import com.baselib.lib.network.AppException
import com.baselib.lib.network.BaseResponse
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.beans.SendNumBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文案消息的成功返回
 */
fun CoroutineScope.handleSendMsgResponse(
    response: BaseResponse<*>,
    isToastSucceed: Boolean,
    viewModel: ConversationViewModel,
    msg: ChatMsgBean
) {
    if (response.isSuccess()) {
        if (isToastSucceed) {
            launch {
                ToastUtil.showToast(response.responseMsg)
            }
        }
        //数据可能被解析为LinkedTreeMap，需转成SendNumBean
        val sendNumBean = when (val data = response.responseData) {
            is LinkedTreeMap<*, *> ->
                GsonUtils.fromJson(toJsonString(data), SendNumBean::class.java)

            else -> data as SendNumBean
        }

        viewModel.onSendNumUpdated(sendNumBean)
        //发送成功
        if (msg.customMsgBean?.nativeStates == null) {
            // When customMsgBean itself is null, this branch is taken and the safe call does
            // nothing, so the else branch's !! is never reached with a null bean.
            msg.customMsgBean?.nativeStates =
                NativeStates(NativeStates.SENT)
        } else {
            msg.customMsgBean?.nativeStates!!.sendState = NativeStates.SENT
        }
        // The IM custom element holds its own serialized copy, so the bean must be written back
        // for the SENT state to appear in the message.
        msg.imMsg.customElem.data = GsonUtils.toJson(msg.customMsgBean).toByteArray()
        //更新消息状态
        viewModel.notifyMsgUpdated(msg)

        viewModel.lastChapter =
            sendNumBean.isLastChapter

        // Acts only when the status changed. For example, a change to status 1 always schedules,
        // while a change to status 3 on the last chapter does not.
        if (viewModel.storyStatus.value != sendNumBean.storyStatus)
            if (sendNumBean.storyStatus == 1 ||
                (sendNumBean.storyStatus == 3 &&
                        !sendNumBean.isLastChapter)
            ) {
                viewModel.pendingStatus = sendNumBean.storyStatus
                // The Handler is created on the main looper once and then reused.
                if(viewModel.getHandlerOf()==null){
                    viewModel.onSetHandler(Handler(Looper.getMainLooper()))
                }
                // Each qualifying response posts the runnable again after 3000 ms, and nothing
                // here removes an earlier post.
                viewModel.getHandlerOf()?.postDelayed(viewModel.getStoryRunnable(), 3000)
            }


    } else {
        // Throwing sends a failed send code into the caller's error handling.
        throw AppException(
            response.responseCode,
            response.responseMsg, response.responseMsg
        )
    }
}
