package com.baselib.lib.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField<Boolean> whose get() is never null. */
class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get() ?: false
}
