package com.prinerix.ailover.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prinerix.ailover.msg.beans.SweetInfo
import com.prinerix.ailover.msg.beans.ThemeListBean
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
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    // ---- end DIY --------------------------------------------------------------------------------

    // ---- conversation ---------------------------------------------------------------------------

    /** The sweetness of the relationship: value, level and what it means. Nothing without info. */
    fun showSweetInfo(context: Context, info: SweetInfo?) {
        if (info == null || (context is Activity && (context.isFinishing || context.isDestroyed))) return
        val dialog = convListDialog(context, context.getString(R.string.sweet_title))
        dialog.findViewById<TextView>(R.id.tvConvDialogText).text = buildString {
            append(context.getString(R.string.sweet_value, info.shownValue))
            info.tag?.takeIf { it.isNotEmpty() }?.let { append("\n").append(it) }
            info.desc?.takeIf { it.isNotEmpty() }?.let { append("\n").append(it) }
        }
        dialog.show()
    }

    /** [showSweetInfo] under its other name. */
    fun showSweetDialog(context: Context, info: SweetInfo?) = showSweetInfo(context, info)

    /**
     * The chat topics of [themeList] ([tag], the relationship, heads the list). Picking one closes
     * the dialog, hands the topic to [onApply] (no background id) and then runs [onApplied];
     * [onClose] runs whenever the dialog closes.
     */
    fun showThemeDialog(
        activity: Activity,
        themeList: ThemeListBean?,
        tag: String,
        onApply: (String, Int?) -> Unit = { _, _ -> },
        onClose: () -> Unit = {},
        onApplied: () -> Unit = {},
    ) {
        val options = themeList?.themes.orEmpty().map { it to null }
        showOptionsDialog(activity, activity.getString(R.string.theme_title), tag, options, onApply, onClose, onApplied)
    }

    /** Like [showThemeDialog] for the image themes (themeType 1): the topic comes with its background id. */
    fun showImageThemeDialog(
        activity: Activity,
        themeList: ThemeListBean?,
        tag: String,
        onApply: (String, Int?) -> Unit = { _, _ -> },
        onClose: () -> Unit = {},
        onApplied: () -> Unit = {},
    ) {
        val options = themeList?.imgThemes.orEmpty().filter { it.themeType == 1 }.map { it.name to it.id }
        showOptionsDialog(activity, activity.getString(R.string.image_theme_title), tag, options, onApply, onClose, onApplied)
    }

    /** A plain tip with one button. */
    fun showTipsDialog(activity: Activity?, tips: String?) {
        if (activity == null || activity.isFinishing || tips.isNullOrEmpty()) return
        val dialog = convListDialog(activity, activity.getString(R.string.tips_title))
        dialog.findViewById<TextView>(R.id.tvConvDialogText).text = tips
        dialog.show()
    }

    /**
     * A full-screen guide playing the SVGA [assetName]. A tap closes it ([onDismiss] gets true, a
     * manual dismiss, when [dismissOnTouch]); the end of the animation, or 3 s when the animation
     * can't be read, closes it with false. [cancelable]: back closes it too.
     */
    fun showSvgaGuideDialog(
        activity: Activity,
        assetName: String,
        cancelable: Boolean,
        dismissOnTouch: Boolean,
        onDismiss: (isManualDismiss: Boolean) -> Unit,
    ): Dialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        var manual = false
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_svga_guide)
            setCancelable(cancelable)
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        val svga = dialog.findViewById<SVGAImageView>(R.id.svgaGuide)
        dialog.findViewById<View>(R.id.layoutSvgaGuide).setOnClickListener {
            if (dismissOnTouch) {
                manual = true
                dialog.dismiss()
            }
        }
        dialog.setOnDismissListener {
            svga.stopAnimation(true)
            onDismiss(manual)
        }
        svga.loops = 1
        svga.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                if (dialog.isShowing) dialog.dismiss()
            }

            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        SVGAParser.shareParser().decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!dialog.isShowing) return
                svga.setImageDrawable(SVGADrawable(videoItem))
                svga.startAnimation()
            }

            override fun onError() {
                svga.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 3000)
            }
        })
        dialog.show()
        return dialog
    }

    /** A list of options: each is a text and an optional id. */
    private fun showOptionsDialog(
        activity: Activity,
        title: String,
        subtitle: String,
        options: List<Pair<String, Int?>>,
        onApply: (String, Int?) -> Unit,
        onClose: () -> Unit,
        onApplied: () -> Unit,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = convListDialog(activity, title)
        dialog.findViewById<TextView>(R.id.tvConvDialogText).run {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
        val container = dialog.findViewById<LinearLayout>(R.id.layoutConvDialogOptions)
        options.forEach { (text, id) ->
            val item = LayoutInflater.from(activity).inflate(R.layout.item_msg_prologue_option, container, false) as TextView
            item.text = text
            item.clickNoRepeat {
                dialog.dismiss()
                onApply(text, id)
                onApplied()
            }
            container.addView(item)
        }
        dialog.setOnDismissListener { onClose() }
        dialog.show()
    }

    /** The conversation's centred dialog (dialog_conv_list): a title, a text, options and "close". */
    private fun convListDialog(context: Context, title: String): Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_conv_list)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout((300 * context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.tvConvDialogTitle).text = title
        findViewById<View>(R.id.tvConvDialogClose).setOnClickListener { dismiss() }
    }
    // ---- end conversation -----------------------------------------------------------------------
}
