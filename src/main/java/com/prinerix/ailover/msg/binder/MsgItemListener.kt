package com.prinerix.ailover.msg.binder

import android.view.View
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.voice.imVoiceManager
import com.prinerix.ailover.web.WebViewActivity

/** What a message row can ask of its screen; every member has a default, so `object : MsgItemListener {}` works. */
interface MsgItemListener {
    /** A voice bubble was tapped: plays (or stops) its voice. */
    fun onVoiceClick(view: View, bean: ChatMsgBean) {
        val url = bean.voiceUrl ?: return
        if (imVoiceManager.playingUrl.value == url) imVoiceManager.stop() else imVoiceManager.play(url)
    }

    /** A picture was tapped: opens it in the web page viewer. */
    fun onPicClick(view: View, bean: ChatMsgBean) {
        val url = bean.picUrl ?: return
        WebViewActivity.start(view.context, com.prinerix.ailover.ext.fullUrl(url))
    }

    /** The failed mark of an own message was tapped. */
    fun onResendClick(view: View, bean: ChatMsgBean) {}

    /** A message was long-pressed; true consumes the press. */
    fun onLongClick(view: View, bean: ChatMsgBean): Boolean = false
}
