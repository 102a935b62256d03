package com.baselib.lib.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField<Int> whose get() is never null. */
class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get() ?: 0
}
