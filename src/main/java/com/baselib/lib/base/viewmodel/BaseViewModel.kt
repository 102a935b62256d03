package com.baselib.lib.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.baselib.lib.callback.livedata.EventLiveData
import com.baselib.lib.util.ToastUtil

/**
 * Base of every view model: loadingChange drives the loading dialog of the page that owns it.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    fun getString(@StringRes resId: Int): String = ToastUtil.getString(resId)

    class UiLoadingChange {
        /** the message of the loading dialog to show */
        val showDialog = EventLiveData<String>()

        /** closes the loading dialog */
        val dismissDialog = EventLiveData<Boolean>()
    }
}
