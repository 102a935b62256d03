package com.prinerix.ailover.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.elranor.ElraNorListener
import com.prinerix.ailover.ext.clickNoRepeat
import com.torletor.chatbot.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/** The app's dialogs that several screens open. */
object DialogFactory {

    // ---- DIY ----------------------------------------------------------------------------------

    /**
     * The share panel (dialog_diy_share): one entry per platform; an entry shares the web page
     * [params] "link" (with "title", "desc" and the thumbnail "imgUrl") to that platform, and
     * ElraNorListener shows the result. Nothing opens without a link.
     */
    fun showShareDialog(activity: Activity, params: Map<String, String?>) {
        val link = params["link"]
        if (link.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return
        val dialog = diyBottomDialog(activity, R.layout.dialog_diy_share)
        val platforms = mapOf(
            R.id.tvShareWechat to SHARE_MEDIA.WEIXIN,
            R.id.tvShareMoments to SHARE_MEDIA.WEIXIN_CIRCLE,
            R.id.tvShareQq to SHARE_MEDIA.QQ,
            R.id.tvShareQzone to SHARE_MEDIA.QZONE,
        )
        platforms.forEach { (id, platform) ->
            dialog.findViewById<View>(id).clickNoRepeat {
                dialog.dismiss()
                ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(UMWeb(link).apply {
                        title = params["title"]
                        description = params["desc"]
                        thumb = params["imgUrl"]
                    })
                    .setCallback(ElraNorListener())
                    .share()
            }
        }
        dialog.findViewById<View>(R.id.tvShareCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The create dialog (dialog_create_diy): [block] gets true when the user picks the scene
     * himself, false for the default scene; closing it calls nothing. Returns the shown dialog, or
     * null when the activity is going away.
     */
    fun showCreateDiyDialog(activity: Activity, block: (Boolean) -> Unit): Dialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val dialog = diyBottomDialog(activity, R.layout.dialog_create_diy)
        dialog.findViewById<View>(R.id.tvSceneSelect).clickNoRepeat {
            dialog.dismiss()
            block(true)
        }
        dialog.findViewById<View>(R.id.tvSceneDefault).clickNoRepeat {
            dialog.dismiss()
            block(false)
        }
        dialog.findViewById<View>(R.id.tvCreateClose).setOnClickListener { dialog.dismiss() }
        dialog.show()
        return dialog
    }

    /** A dialog with [layout] at the bottom of the screen, full width. */
    private fun diyBottomDialog(activity: Activity, layout: Int): Dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    // ---- end DIY --------------------------------------------------------------------------------
}
