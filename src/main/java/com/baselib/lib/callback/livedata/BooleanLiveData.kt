package com.baselib.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData<Boolean> whose value is never null (false until set). */
class BooleanLiveData(initial: Boolean = false) : MutableLiveData<Boolean>(initial) {
    override fun getValue(): Boolean = super.getValue() ?: false
}
