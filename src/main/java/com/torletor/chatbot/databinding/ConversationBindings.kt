// Bindings of the conversation area's layouts other than fragment_conversation: view bindings
// (views found by id) and the data-binding layouts the mapper builds (*BindingImpl, root tagged
// "layout/<name>_0"), which hold their views the same way (PlainBinding does the rest).
package com.torletor.chatbot.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.opensource.svgaplayer.SVGAImageView
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import com.prinerix.ailover.view.MyViewPager
import com.torletor.chatbot.R

/** A view binding over an inflated layout: its views are looked up by id. */
abstract class IdViewBinding<R : View>(private val rootView: R) : ViewBinding {
    override fun getRoot(): R = rootView
    protected fun <T : View> id(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}

/** Story status 0: two profiles to choose from. */
class FragmentConversationStory0Binding private constructor(root: FrameLayout) : IdViewBinding<FrameLayout>(root) {
    val tvTitle: TextView = id(R.id.tvTitle)
    val tvContent1: TextView = id(R.id.tvContent1)
    val tvContent2: TextView = id(R.id.tvContent2)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentConversationStory0Binding(view as FrameLayout)
    }
}

/** Story / challenge status 1: start it (vsStory1), or choose a chapter (tvSkip). */
class FragmentConversationStory1Binding private constructor(root: FrameLayout) : IdViewBinding<FrameLayout>(root) {
    val tvTitle: TextView = id(R.id.tvTitle)
    val vsStory1: LinearLayout = id(R.id.vsStory1)
    val tvStart: TextView = id(R.id.tvStart)
    val tvSkip: TextView = id(R.id.tvSkip)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentConversationStory1Binding(view as FrameLayout)
    }
}

/** Story status 3, challenge status 3 / 4: the result, and two choices. */
class FragmentConversationStory3Binding private constructor(root: FrameLayout) : IdViewBinding<FrameLayout>(root) {
    val tvTitle: TextView = id(R.id.tvTitle)
    val tvTips: TextView = id(R.id.tvTips)
    val tvContent1: TextView = id(R.id.tvContent1)
    val tvContent2: TextView = id(R.id.tvContent2)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentConversationStory3Binding(view as FrameLayout)
    }
}

/** The banner ad slot and its remove-ads link. */
class FragmentConversationBannerAdBinding private constructor(root: FrameLayout) : IdViewBinding<FrameLayout>(root) {
    val layoutAd: FrameLayout = id(R.id.layoutAd)
    val openVip: TextView = id(R.id.openVip)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentConversationBannerAdBinding(view as FrameLayout)
    }
}

/** Simulate mode's header: names, avatars, target, scene, rounds and the score. */
class LayoutSimulateTopViewBinding private constructor(root: ViewGroup) : IdViewBinding<ViewGroup>(root) {
    val tvAiName: TextView = id(R.id.tvAiName)
    val ivAiAvatar: ImageView = id(R.id.ivAiAvatar)
    val ivAvatar: ImageView = id(R.id.ivAvatar)
    val tvTarget: TextView = id(R.id.tvTarget)
    val tvScene: TextView = id(R.id.tvScene)
    val tvRound: TextView = id(R.id.tvRound)
    val tvScore: TextView = id(R.id.tvScore)
    val progressScore: ProgressBar = id(R.id.progressScore)
    val svgaScoreUp: SVGAImageView = id(R.id.svgaScoreUp)
    val svgaScoreDown: SVGAImageView = id(R.id.svgaScoreDown)
    val ivScoreUp: ImageView = id(R.id.ivScoreUp)
    val ivScoreDown: ImageView = id(R.id.ivScoreDown)

    companion object {
        @JvmStatic fun bind(view: View) = LayoutSimulateTopViewBinding(view as ViewGroup)

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.layout_simulate_top_view, null, false))
    }
}

/** activity_conversation: the container of the conversation pages. */
open class ActivityConversationBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    val flContainer: FrameLayout = root.findViewById(R.id.flContainer)
}

class ActivityConversationBindingImpl(c: DataBindingComponent?, root: View) : ActivityConversationBinding(c, root)

/** fragment_conversation_list: the chat tab. */
open class FragmentConversationListBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refreshLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)
}

class FragmentConversationListBindingImpl(c: DataBindingComponent?, root: View) : FragmentConversationListBinding(c, root)

/** fragment_conversation_viewpager: one page per conversation. */
open class FragmentConversationViewpagerBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    val conversationPager: MyViewPager = root.findViewById(R.id.conversationPager)
}

class FragmentConversationViewpagerBindingImpl(c: DataBindingComponent?, root: View) : FragmentConversationViewpagerBinding(c, root)

/** dialog_love_master_bottom: sex and start, or the two modes. */
open class DialogLoveMasterBottomBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    val tvBoy: TextView = root.findViewById(R.id.tvBoy)
    val tvGirl: TextView = root.findViewById(R.id.tvGirl)
    val tvMode1: TextView = root.findViewById(R.id.tvMode1)
    val tvMode2: TextView = root.findViewById(R.id.tvMode2)
    val tvStart: TextView = root.findViewById(R.id.tvStart)
    val tvClose: TextView = root.findViewById(R.id.tvClose)
}

class DialogLoveMasterBottomBindingImpl(c: DataBindingComponent?, root: View) : DialogLoveMasterBottomBinding(c, root)

/**
 * layout_open_vip, the conversation's VIP overlay: FragmentConversationBindingImpl hands it the
 * view model as variable 5 (BR.viewModel); its button goes to the VIP page through the view model.
 */
open class LayoutOpenVipBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    val tvOpenVip: TextView = root.findViewById(R.id.tvOpenVip)
    var viewModel: ConversationViewModel? = null

    init {
        tvOpenVip.setOnClickListener { viewModel?.onVipHintClick(it) }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 5) return false
        viewModel = variable as ConversationViewModel?
        return true
    }
}

class LayoutOpenVipBindingImpl(c: DataBindingComponent?, root: View) : LayoutOpenVipBinding(c, root)
