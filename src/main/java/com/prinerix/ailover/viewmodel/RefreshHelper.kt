package com.prinerix.ailover.viewmodel

/** Runs a screen's reload on demand. */
class RefreshHelper(private val block: () -> Unit) {
    fun refresh() = block()
}
