package com.prinerix.ailover.util

/**
 * A queue of startup tasks (an update offer, a newcomer award): each added task is handed to
 * [block] in the order added.
 */
class TaskUtil(private val block: (Any) -> Unit) {
    fun addTask(data: Any) = block(data)
}
