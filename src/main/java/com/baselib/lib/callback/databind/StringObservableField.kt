package com.baselib.lib.callback.databind

import androidx.databinding.ObservableField

/** An ObservableField<String> whose get() is never null. */
class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
