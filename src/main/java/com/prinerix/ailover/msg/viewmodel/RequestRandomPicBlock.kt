package com.prinerix.ailover.msg.viewmodel

import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.ext.util.loge
import com.baselib.lib.network.AppException
import com.baselib.lib.network.ErrorConverter
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestRandomPicBlock(
    isShowDialog: Boolean,
    loadingMessage: String,
    isToastSucceed: Boolean,
    isToastError: Boolean,
    errorDispose: (AppException) -> Unit,
    viewModel: ConversationViewModel,
    msg: ChatMsgBean
) {
    // Both showing the dialog and the request sit inside runCatching, so any failure closes the
    // dialog and marks the message as failed.
    runCatching {
        if (isShowDialog) {
            loadingChange.showDialog.postValue(loadingMessage)
        }
        ApiClient.post("/v1/im/showPic", null)
    }.onSuccess { response ->
        loadingChange.dismissDialog.postValue(false)
        //处理返回结果，出错时不再关闭加载框
        runCatching {
            // coroutineScope makes failures from requestRandomPicResponse, including those of
            // coroutines it launches, rethrow here so the inner runCatching catches them.
            coroutineScope {
                requestRandomPicResponse(response, isToastSucceed, viewModel)
            }
        }.onFailure { e ->
            e.message?.loge()
            e.printStackTrace()
            // Errors are converted with isToastError, then handed to errorDispose before the
            // message is marked as failed with a toast.
            val error = ErrorConverter.convert(e, isToastError)
            val appException = ErrorUtils.toAppException(error, errorDispose)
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
