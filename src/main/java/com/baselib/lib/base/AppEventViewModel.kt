package com.baselib.lib.base

import androidx.lifecycle.ViewModel
import com.baselib.lib.callback.livedata.EventLiveData

/** App-wide events of the base module, shared by every screen. */
class AppEventViewModel : ViewModel() {
    /** A payment finished; the value says whether it succeeded. */
    val payResultEvent = EventLiveData<Boolean>()
}

val appEventViewModel: AppEventViewModel by lazy { AppEventViewModel() }
