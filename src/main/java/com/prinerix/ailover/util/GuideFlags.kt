package com.prinerix.ailover.util

import com.baselib.lib.util.SpUtil
import userdata.userId

/** One-time guides of the conversation screen, per user, kept in SpUtil (true until cleared). */
object GuideFlags {
    /** shake the smart mode button once */
    var showSmartShake: Boolean
        get() = SpUtil.getBoolean("guide_smart_shake_${userId()}", true)
        set(value) = SpUtil.put("guide_smart_shake_${userId()}", value)

    /** add the VIP notice to the first conversation shown */
    var showVipNotice: Boolean
        get() = SpUtil.getBoolean("guide_vip_notice_${userId()}", true)
        set(value) = SpUtil.put("guide_vip_notice_${userId()}", value)
}
