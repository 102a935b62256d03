package com.baselib.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData<Int> whose value is never null (0 until set). */
class IntLiveData(initial: Int = 0) : MutableLiveData<Int>(initial) {
    override fun getValue(): Int = super.getValue() ?: 0
}
