package com.baselib.lib.util

import com.baselib.lib.ext.util.LogUtil

/** Analytics events: written to the log under the tag "Event". */
object EventUtil {
    fun report(event: String, force: Boolean = false) {
        LogUtil.log(event, "Event", force)
    }
}
