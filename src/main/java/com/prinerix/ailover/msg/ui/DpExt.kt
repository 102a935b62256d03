package com.prinerix.ailover.msg.ui

import com.baselib.lib.ext.util.dp2px as intDp2px

/** dp to px, called as a plain function by the conversation screen. */
internal fun dp2px(dp: Int): Int = dp.intDp2px()
