/*
 * Shows one chat conversation with an AI character and links its views to a ConversationViewModel
 * and to an activity-scoped ConversationActivityViewModel. Setup runs in this order: initBefore
 * makes the main-thread handler, initData reads the arguments, initView binds the layout, and
 * lazyLoadData wires input and voice, starts loading and builds the ViewPager. The message page
 * that ViewPager creates fills in the shared recyclerView, swipeRefreshLayout and contentLayout
 * fields, and other methods reach them null-safely. createObserver maps view-model LiveData and
 * app-wide events onto views: the message list, the voice and text input, the story and challenge
 * overlays, the simulate score header, the smart-mode button, the sweet-value badge and a banner
 * ad.
 */
package com.prinerix.ailover.msg.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import com.baselib.lib.ext.util.dp2px
import com.baselib.lib.ext.util.printLog
import com.baselib.lib.util.ImageLoaderUtil
import com.baselib.lib.util.PackageUtils
import com.baselib.lib.util.SpUtil
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentConversationBannerAdBinding
import com.torletor.chatbot.databinding.FragmentConversationBinding
import com.torletor.chatbot.databinding.FragmentConversationStory0Binding
import com.torletor.chatbot.databinding.FragmentConversationStory1Binding
import com.torletor.chatbot.databinding.FragmentConversationStory3Binding
import com.torletor.chatbot.databinding.LayoutSimulateTopViewBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.changeclothes.ui.ClothesCreateActivity
import com.prinerix.ailover.dialog.LoveMasterBottomDialog
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.dialog.SmartModeDescriptionDialog
import com.prinerix.ailover.ext.clickNoRepeat
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.info.AiInfoActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.ConversationItemBean
import com.prinerix.ailover.msg.beans.LoadMsgBean
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.beans.SimulateData
import com.prinerix.ailover.msg.beans.SimulateResult
import com.prinerix.ailover.msg.binder.LoadMsgItemBinder
import com.prinerix.ailover.msg.binder.MsgAiItemBinder
import com.prinerix.ailover.msg.binder.MsgItemListener
import com.prinerix.ailover.msg.binder.MsgMineItemBinder
import com.prinerix.ailover.msg.binder.MsgNoticeItemBinder
import com.prinerix.ailover.msg.binder.MsgTipItemBinder
import com.prinerix.ailover.msg.binder.MsgPlotItemBinder
import com.prinerix.ailover.msg.binder.MsgPrologueItemBinder
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.viewmodel.ConversationActivityViewModel
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import com.prinerix.ailover.msg.voice.VoiceRecorder
import com.prinerix.ailover.msg.voice.imVoiceManager
import com.prinerix.ailover.msg.widget.ChatRecyclerView
import com.prinerix.ailover.msg.widget.VoiceTextView
import com.prinerix.ailover.net.WebUrls
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.GuideFlags
import com.prinerix.ailover.util.PermissionHelp
import com.prinerix.ailover.util.StoryKeyUtil
import com.prinerix.ailover.util.ad.AdBannerUtil
import com.prinerix.ailover.util.logDebug
import com.prinerix.ailover.util.logInfo
import com.prinerix.ailover.web.WebViewActivity
import java.net.URL
import userdata.AdConfig
import userdata.baseConfig
import userdata.isGuest
import userdata.loginInfo
import userdata.userId
import viewext.gone
import viewext.visible

class ConversationFragment :
    BaseFragment<ConversationViewModel, FragmentConversationBinding>() {
    /**
     * The factory stores only "mid" and "aiType" in the arguments; initData hands the whole bundle
     * to initArguments, which finishes the host activity when its callback gets a null or empty
     * value.
     */
    companion object {
        fun newInstance(item: ConversationItemBean) = Bundle().apply {
            putString("mid", item.mid)
            putInt("aiType", item.aiType)
        }.let {
            ConversationFragment().apply {
                arguments = it
            }
        }

    }


    /**
     * Scoped to the host activity, so every conversation fragment in that activity shares one
     * instance; it records visits, reports which mid is shown, and gives back shownMid and
     * firstMid.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ConversationActivityViewModel::class.java)
    }
    /**
     * One adapter for the message list: initRecyclerView registers its binders, and the
     * messageList observer replaces its items.
     */
    private val adapter by lazy { MultiTypeAdapter() }
    /**
     * Built once, on first access. If the stub is already inflated at that moment, the binding
     * stays null for the fragment's lifetime and the story1Binding?.let blocks skip their setup.
     * Story status 1 and challenge status 1 both use this binding, so whichever runs last owns the
     * vsStory1 click handler.
     */
    private val story1Binding by lazy {
        mDatabind.stubStory1.viewStub?.run {
            if (!mDatabind.stubStory1.isInflated) {
                inflate()
            } else {
                null
            }
        }?.let { FragmentConversationStory1Binding.bind(it) }
    }
    /**
     * Same one-time rule as story1Binding: the binding is null if stubStory3 was inflated before
     * this first access. Story status 3 and challenge statuses 3 and 4 share it and overwrite each
     * other's click handlers.
     */
    private val story3Binding by lazy {
        mDatabind.stubStory3.viewStub?.run {
            if (!mDatabind.stubStory3.isInflated) {
                inflate()
            } else {
                null
            }
        }?.let { FragmentConversationStory3Binding.bind(it) }
    }
    private var titleAnimator: ObjectAnimator? = null
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Created in initBefore and set to null after onDestroyView. The delayed posts below use ?. on
     * it, so once it is null they are skipped instead of queued.
     */
    private var mainHandler: Handler? = null
    /**
     * The chat list, its refresh wrapper and the content frame stay null until
     * ConversationPagerAdapter instantiates the message page, so every use goes through ?.
     */
    private var recyclerView: ChatRecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var contentLayout: FrameLayout? = null
    /**
     * Created on the first showBannerAd that passes its checks, reused on later resumes, and
     * destroyed and cleared in onDestroyView.
     */
    var adBannerUtil: AdBannerUtil? = null
    /**
     * Bound only when the banner callback first reports a visible ad and adStub is inflated; until
     * then the visibility toggles on it do nothing.
     */
    var bannerAdBinding: FragmentConversationBannerAdBinding? = null


    /**
     * Built once by showSmartButton and added to mRootView; later calls only change its
     * visibility.
     */
    private var smartModeButton: TextView? = null


    /**
     * Registered while the fragment is being constructed, which registerForActivityResult needs.
     * clickAvatar launches AiInfoActivity through it, and a RESULT_OK return reloads the AI info
     * with false.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel.refreshAiInfo(false)
            }
        }

    /**
     * Cleared only in the non-simulate branch of the aiInfoLoaded observer. In simulate mode it
     * stays true, so each aiInfoLoaded shows the disclaimer again and the title never gets
     * rearranged.
     */
    private var isFirstResume = true

    /**
     * One 12dp gradient square shared by the smart-mode button; the isSmartMode observer puts it
     * before the text when the mode is off and after the text when it is on.
     */
    private val smartIconDrawable by lazy {
        DrawableCreator.Builder()
            .setSolidColor(Color.TRANSPARENT)
            .setGradientAngle(0)
            .setShape(DrawableCreator.Shape.Rectangle)
            .setCornersRadius(dp2px(4).toFloat())
            .setGradientColor(ToastUtil.getColor(R.color.start), ToastUtil.getColor(R.color.end))
            .build()
            .apply {
                setBounds(0, 0, dp2px(12), dp2px(12))
            }
    }

    /**
     * An anonymous MsgItemListener that overrides nothing, so the AI and user message binders get
     * only the interface's default behaviour.
     */
    private val listener by lazy {
        object : MsgItemListener {}
    }

    // Extra parameters handed to the notice item binders
    private val getParameter: () -> Map<String, Any?> = {
        val map = HashMap<String, Any?>()
        map["creatorInfo"] = mViewModel.creatorInfo
        map["aiName"] = mViewModel.aiName
        map["aiType"] = if (mViewModel.isTypeTwoAi.get()) 2 else 1
        map
    }

    /**
     * Inflated on first access and added to contentLayout at that moment. The first access must
     * come after the message page has set contentLayout; otherwise the header is inflated but
     * never attached, because the lazy block never runs again.
     */
    private val simulateView by lazy {
        LayoutSimulateTopViewBinding.inflate(layoutInflater).also {
            contentLayout?.addView(
                it.root,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Reads the view model's current list on each access, so it is null until messageList first
     * has a value.
     */
    private val chatMessages: ArrayList<ChatMsgBean>?
        get() = mViewModel.messageList.value

    override fun initBefore() {
        super.initBefore()
        // Bound to the main looper so the delayed guide hiding, the keyboard opening and the voice
        // status posts run on the UI thread.
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * lazyLoadData runs after initData, so isPlot and aiType, which ConversationPagerAdapter reads
     * when it creates pages, are already set when the pager adapter is attached last.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        initInput()
        initVoiceText()
        mViewModel.loadData()
        initViewPager()
    }


    override fun initData() {
        super.initData()
        // The callback ends the host activity when initArguments reports a null or empty value, so
        // a conversation with no identifier never stays on screen.
        mViewModel.initArguments(arguments) {
            if (it.isNullOrEmpty()) {
                requireActivity().finish()
            }
        }
    }


    /**
     * In the code shown, this closes only the more-panel and calls setShow(-1f, 60f);
     * initRecyclerView calls setShow with 320dp instead. The soft keyboard is not touched here.
     */
    private fun hideKeyboardAndPanel() {
        mViewModel.isShowMorePanel.value = false
        recyclerView?.setShow(-1f, 60f)
    }

    /**
     * Each resume replays the guide checks, resumes chat, restarts the sweet SVGA, reports this
     * mid to the activity view model and may load a banner.
     */
    override fun onResume() {
        super.onResume()
        showDressUpDialog()
        showScrollAnim()
        mViewModel.resumeChat()
        mDatabind.svgaSweet.startAnimation()
        // Visits are recorded only for non-plot conversations and only for users who are not
        // guests.
        if (!mViewModel.isPlot.get() && !isGuest()) {
            activityViewModel.recordVisit(mViewModel.mid)
        }
        showBannerAd()
        activityViewModel.onConversationShown(mViewModel.mid)
        // CallActivity.callResult is a static hand-off: 1 opens the smart-mode dialog, 2 switches
        // smart mode on directly with setChatModel(2) and sets aiInfo.chatModel to 1, and any
        // other value besides -1 does nothing. It is reset to -1 afterwards so a single result is
        // acted on only once.
        if (CallActivity.callResult != -1) {
            if (CallActivity.callResult == 1) {
                showSmartDialog()
            } else if (CallActivity.callResult == 2) {
                mViewModel.isSmartMode.value = true
                mViewModel.setChatModel(2)
                mViewModel.aiInfo?.chatModel = 1
            }
            CallActivity.callResult = -1
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the conversation read and pauses chat each time the page leaves the foreground;
        // the sweet animation is paused only while it is running.
        TimDelegate.markMessageRead(mViewModel.conversationId)
        mViewModel.pauseChat()
        if (mDatabind.svgaSweet.isAnimating) {
            mDatabind.svgaSweet.pauseAnimation()
        }
    }


    override fun initView(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ProxyClick())
        initImmersionBar(true)
        // The background is fixed to the screen's pixel width and height instead of taking its
        // size from the parent.
        mDatabind.ivBg.layoutParams =
            ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        // A login check comes first. The toggle only flips isVoiceInput, and the isVoiceInput
        // observer does the actual switch between the voice and text views.
        mDatabind.voiceToggle.clickNoRepeat {
            if (LoginActivity.needLogin(context)) return@clickNoRepeat
            mViewModel.isVoiceInput.value = !mViewModel.isVoiceInput.value
        }
    }


    /**
     * In plot mode the pager has two pages, a transparent page at position 0 and the message list
     * at 1. Otherwise it has one page, the message list at position 0.
     */
    inner class ConversationPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page object is the inflated view itself, which is what instantiateItem returns.
            return view == any
        }

        override fun getCount(): Int {
            return if (mViewModel.isPlot.get()) 2 else 1
        }

        @SuppressLint("InflateParams")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: View
            if (mViewModel.isPlot.get() && position == 0) {
                view = View.inflate(container.context, R.layout.layout_transparent, null)
                container.addView(view)
            } else {
                view = View.inflate(container.context, R.layout.layout_conversation, null)
                // The root of layout_conversation must be a SwipeRefreshLayout, or this cast
                // throws. Creating the page reassigns the fragment's list fields and re-registers
                // the adapter binders.
                swipeRefreshLayout = view as SwipeRefreshLayout
                recyclerView = view.findViewById<ChatRecyclerView>(R.id.mRecyclerView)
                // Story conversations (aiType 4) get 15dp of bottom padding; the aiInfoLoaded
                // observer applies the same padding again if it is missing.
                if (mViewModel.aiType == 4) {
                    recyclerView?.setPadding(
                        0, 0, 0, dp2px(15)
                    )
                }
                contentLayout = view.findViewById(R.id.layoutMsgContent)
                initRecyclerView()
                container.addView(view)
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

    }


    fun initImmersionBar(isFullScreen: Boolean) {
        // Fullscreen is set from the argument and keyboard handling is enabled; each time the
        // keyboard opens, the list jumps to its last item.
        ImmersionBar.with(this).fullScreen(isFullScreen).keyboardEnable(true).setOnKeyboardListener { isPopup, _ ->
            if (isPopup) {
                scrollToBottom()
            }
        }.init()
    }

    /**
     * Defaults to the message page. It does nothing outside plot mode, where only one page exists,
     * and nothing when that page is already current.
     */
    fun switchPage(index: Int = 1) {
        if (mDatabind.viewPager.currentItem != index && mViewModel.isPlot.get()) {
            mDatabind.viewPager.setCurrentItem(index, true)
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Every change closes the more-panel. While input is locked the observer stops there and
        // leaves visibility to the isInputLocked observer. Voice mode hides the keyboard, runs the
        // permission check, then shows the voice button. Text mode opens the keyboard after 200ms
        // and puts the cursor at the end.
        mViewModel.isVoiceInput.observe(viewLifecycleOwner) {
            mViewModel.isShowMorePanel.value = false
            if (mViewModel.isInputLocked.value) return@observe
            if (it) {
                KeyboardUtils.hideSoftInput(requireActivity())
                mDatabind.tvVoice.onPermissionListener?.invoke()
                mDatabind.tvVoice.visible()
                mDatabind.etInput.gone()
            } else {
                mDatabind.tvVoice.gone()
                mDatabind.etInput.visible()
                mainHandler?.postDelayed({
                    KeyboardUtils.showSoftInput(mDatabind.etInput)
                }, 200)
                mDatabind.etInput.setSelection(mDatabind.etInput.length())
            }
        }

        // A locked input hides both the voice button and the text field and shows the VIP prompt;
        // unlocking brings back whichever of the two isVoiceInput selects.
        mViewModel.isInputLocked.observe(viewLifecycleOwner) {
            if (it) {
                mDatabind.tvVoice.gone()
                mDatabind.etInput.gone()
                mDatabind.tvOpenVipEdit.visible()
            } else {
                if (mViewModel.isVoiceInput.value) {
                    mDatabind.tvVoice.visible()
                    mDatabind.etInput.gone()
                    mDatabind.tvOpenVipEdit.gone()
                } else {
                    mDatabind.tvVoice.gone()
                    mDatabind.etInput.visible()
                    mDatabind.tvOpenVipEdit.gone()
                }
            }
        }

        mViewModel.switchPageEvent.observe(viewLifecycleOwner) {
            switchPage()
        }

        mViewModel.canRefresh.observe(viewLifecycleOwner) {
            swipeRefreshLayout?.isEnabled = it
        }

        mViewModel.refreshFinished.observe(viewLifecycleOwner) {
            swipeRefreshLayout?.isRefreshing = false
        }

        // The first-conversation guide appears only while the "is_first_conversation" flag is
        // true, and the flag is written false at once, so this block and the one in
        // initRecyclerView together show the guide a single time; it hides after 5000ms. Outside
        // simulate mode the title is compacted once: the AI name moves to the right of
        // layoutTitle, and the actions lose their right constraint and align to the title's
        // bottom.
        mViewModel.aiInfoLoaded.observe(viewLifecycleOwner) {
            if (SpUtil.getBoolean("is_first_conversation", true)
                && mViewModel.aiType != 4 && !mViewModel.isMockChat.value
            ) {
                mDatabind.layoutFirstGuide.visibility = View.VISIBLE
                SpUtil.put("is_first_conversation", false)
                mainHandler?.postDelayed({
                    mDatabind.layoutFirstGuide.visibility = View.GONE
                }, 5000)
            }
            if (recyclerView?.paddingBottom != dp2px(15) && mViewModel.aiType == 4) {
                recyclerView?.setPadding(
                    0,
                    0,
                    0,
                    dp2px(15)
                )
            }
            if (isFirstResume) {
                if (mViewModel.isSimulateMode.get()) {
                    mDatabind.disclaimerText.visibility = View.VISIBLE
                } else {
                    isFirstResume = false
                    mDatabind.disclaimerText.visibility = View.GONE
                    mViewModel.setCompactTitle(true)
                    val layoutParams = mDatabind.aiNameText.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightToLeft =
                        ConstraintLayout.LayoutParams.UNSET
                    layoutParams.leftToRight = mDatabind.layoutTitle.id
                    mDatabind.aiNameText.layoutParams = layoutParams
                    val actionsLayoutParams = mDatabind.layoutActions.layoutParams as ConstraintLayout.LayoutParams

                    actionsLayoutParams.bottomToBottom = mDatabind.layoutTitle.id
                    actionsLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    mDatabind.layoutActions.layoutParams = actionsLayoutParams
                    showSmartButton()
                }
            }
        }
        // The selected state switches the button between its grey and gradient backgrounds, and
        // the icon moves from the start side (off) to the end side (on).
        mViewModel.isSmartMode.observe(this) {
            smartModeButton?.isSelected = it
            smartModeButton?.setCompoundDrawablesWithIntrinsicBounds(
                if (it) null else smartIconDrawable,
                null,
                if (it) smartIconDrawable else null,
                null
            )
        }
        mViewModel.isMockChat.observe(this) {
            showSmartButton()
        }


        mViewModel.showSmartDialogEvent.observe(this) {
            showSmartDialog()
        }
        // Rebinds every visible row; the voice STATUS_START handler in this fragment sets this
        // same event.
        appViewModel.refreshMsgEvent.observeInFragment(this) {
            adapter.notifyDataSetChanged()
        }
        appViewModel.msgUpdateEvent.observeInFragment(this) {
            mViewModel.updateMessage(it)
        }



        // Each emission replaces the adapter's items with the posted list and rebinds all rows.
        mViewModel.messageList.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()

        }
        mViewModel.scrollToBottomEvent.observe(viewLifecycleOwner) {
            scrollToBottom()
        }
        // Voice plays automatically only while this fragment is resumed and userVisibleHint is
        // set, so pages that are not shown stay silent.
        mViewModel.autoPlayVoice.observe(viewLifecycleOwner) {
            if (isResumed && userVisibleHint) {
                imVoiceManager.play(it, isAutoPlay = true)
            }
        }

        mViewModel.recordResult.observe(viewLifecycleOwner) {
            // Any recording whose duration is below 1 is rejected with a toast and its file
            // deleted; longer recordings are sent by absolute file path.
            if (it.duration < 1L) {
                ToastUtil.showToast(getString(R.string.speaking_time_too_short))
                if (it.file != null && it.file.exists()) {
                    it.file.delete()
                }
            } else {
                mViewModel.sendVoice(it.duration, it.file.absolutePath)
            }
        }

        mViewModel.sweetInfo.observe(viewLifecycleOwner) {
            // The sweet badge needs a non-null value, no isHideSL flag in the base config, and
            // neither simulate nor mock chat. When shown, its SVGA is decoded from the given URL
            // through SvgaPlayCallback; in every other case the animation stops and the badge
            // hides.
            if (it != null && baseConfig()?.isHideSL != true && !mViewModel.isSimulateMode.get()
                && !mViewModel.isMockChat.value
            ) {
                mDatabind.layoutSweet.visibility = View.VISIBLE
                mDatabind.layoutSweet.isEnabled = true
                mDatabind.layoutSweet.clickNoRepeat(action = ShowSweetInfoClick(this))
                mDatabind.tvSweetValue.setText(it.shownValue)

                SVGAParser.shareParser().decodeFromURL(
                    URL(it.sweetHeartSvgaUrl),
                    SvgaPlayCallback(this))
                return@observe
            }
            mDatabind.svgaSweet.stopAnimation()
            mDatabind.layoutSweet.visibility = View.GONE
        }

        mViewModel.tipsDialogEvent.observe(viewLifecycleOwner) {
            DialogFactory.showTipsDialog(activity, it)
        }

        appViewModel.chatBgEvent.observeInFragment(this) {
            mViewModel.chatBackground.value = it
        }

        // Map-chat types 1 and 2 use bundled backgrounds and ignore the emitted URL; every other
        // type loads the URL after fullUrl.
        mViewModel.chatBackground.observe(this) {
            val mapChatType = mViewModel.mapChatType
            if (mapChatType == 1) {
                mDatabind.ivBg.setImageResource(R.drawable.bg_map_chat_1)
            } else if (mapChatType == 2) {
                mDatabind.ivBg.setImageResource(R.drawable.bg_map_chat_2)
            } else {
                ImageLoaderUtil.loadImage(mDatabind.ivBg, fullUrl(it))
            }
        }

        appViewModel.newDressEvent.observeInFragment(this) {
            // A new-dress event counts only when its value equals this conversation's
            // conversationId.
            if (it == mViewModel.conversationId) mViewModel.hasNewDress.set(true)
        }

        // Becoming VIP hides the banner and, if input was locked, unlocks it; losing VIP changes
        // neither here beyond refreshVipState.
        appViewModel.vipChangeEvent.observeInFragment(this) {
            mViewModel.refreshVipState()
            if (loginInfo().vip?.isVip == true) {
                bannerAdBinding?.root?.visibility = View.GONE
            }
            if (mViewModel.isInputLocked.value && loginInfo().vip?.isVip == true) {
                mViewModel.isInputLocked.value = false
            }
        }
        appViewModel.userInfoEvent.observeInFragment(this) {
            mViewModel.refreshVipState()
        }
        appViewModel.configEvent.observeInFragment(this) {
            mViewModel.refreshConfig()
        }
        mViewModel.finishEvent.observeInFragment(this) {
            requireActivity().finish()
        }
        mViewModel.hidePanelEvent.observe(this) {
            hideKeyboardAndPanel()
        }
        mViewModel.showOverlay.observe(this) {
            // Before inflation, setting a ViewStub to VISIBLE inflates it, so the overlay is
            // created on the first true value; after that only the inflated root's visibility
            // changes.
            if (mDatabind.vipStub.isInflated) {
                mDatabind.vipStub.root.visibility = if (!it) View.GONE else View.VISIBLE
            } else {
                mDatabind.vipStub.viewStub?.visibility = if (!it) View.GONE else View.VISIBLE
            }

        }
        // A resource id of 0 is ignored, so the previous scene icon stays.
        mViewModel.sceneIconRes.observe(this) {
            if (it != 0) {
                mDatabind.simulateView.setImageResource(it)
            }
        }
        mViewModel.closeEvent.observeInFragment(this) {
            requireActivity().finish()
        }
        mViewModel.simulateDataLiveData.observe(this) {
            bindSimulateData(it)
        }
        mViewModel.simulateResult.observe(this) {
            updateSimulateResult(it)
        }
        mViewModel.roundText.observe(this) {
            simulateView.tvRound.text = it
        }
        // Status 0 offers two opening lines and needs exactly two userProfileList entries; with
        // any other count the overlay hides and input returns. The stub is inflated only once, and
        // each choice runs its click handler before hiding the overlay.
        mViewModel.storyStatus.observe(this) {
            when (it) {
                0 -> {
                    val size = mViewModel.aiInfo?.userProfileList?.size ?: 0
                    if (size != 2) {
                        mDatabind.stubStory0.root?.visibility = View.GONE
                        mViewModel.showInputLayout.value = true
                        mViewModel.setStoryDialogPending(false)
                        return@observe
                    }
                    mViewModel.showInputLayout.value = false
                    KeyboardUtils.hideSoftInput(activity)
                    if (mDatabind.stubStory0.viewStub != null && !mDatabind.stubStory0.isInflated) {
                        mDatabind.stubStory0.viewStub?.inflate()?.let { view ->
                            val binding = FragmentConversationStory0Binding.bind(view)
                            // Indices 0 and 1 are safe here only because the size check above
                            // returned early unless the list has exactly two entries.
                            binding.tvContent1.text = mViewModel.aiInfo?.userProfileList?.get(0)?.content
                            binding.tvContent2.text = mViewModel.aiInfo?.userProfileList?.get(1)?.content
                            binding.tvContent1.clickNoRepeat {
                                StorySendFirstClick(this, binding)(it)
                                binding.root.visibility = View.GONE
                            }
                            binding.tvContent2.clickNoRepeat {
                                StorySendSecondClick(this, binding)(it)
                                binding.root.visibility = View.GONE
                            }
                        }
                    }
                }

                // Status 1 hides input and shows the shared start overlay labelled start_story;
                // skip goes to ChapterSkipClick, and the start area hides the overlay before
                // StoryOpenClick runs.
                1 -> {
                    mViewModel.showInputLayout.value = false
                    KeyboardUtils.hideSoftInput(activity)
                    story1Binding?.let { binding ->
                        binding.tvStart.setText(R.string.start_story)
                        binding.tvSkip.clickNoRepeat(action = ChapterSkipClick(this))
                        binding.vsStory1.clickNoRepeat {
                            mDatabind.stubStory1.root?.visibility = View.GONE
                            StoryOpenClick(this)(it)
                        }
                    }
                    mDatabind.stubStory1.root?.visibility = View.VISIBLE
                }

                3 -> {
                    // When the story is complete and this mid's dialog-shown key is still false,
                    // only the story button changes to the next-chapter image and input returns,
                    // with no dialog. Otherwise the chapter dialog is shown and the key is written
                    // true.
                    if (mViewModel.isStoryComplete()
                        && !SpUtil.getBoolean(StoryKeyUtil.dialogShownKey(mViewModel.mid), false)
                    ) {
                        mDatabind.storyButton.setBackgroundResource(R.drawable.ic_tale_next_chapter)
                        mViewModel.isStoryGoing.value = false
                        mViewModel.showInputLayout.value = true
                    } else {
                        mViewModel.showInputLayout.value = false
                        KeyboardUtils.hideSoftInput(activity)
                        story3Binding?.let { binding ->
                            SpUtil.put(StoryKeyUtil.dialogShownKey(mViewModel.mid), true)
                            binding.tvTips.visibility = View.GONE
                            binding.tvTitle.setText(R.string.complete_the_chapter)
                            binding.tvContent1.setText(R.string.keep_chatting)
                            binding.tvContent2.setText(R.string.open_next_chapter)
                            binding.tvContent1.clickNoRepeat {
                                mDatabind.stubStory3.root?.visibility = View.GONE
                                mViewModel.showInputLayout.value = true
                            }
                            // "Open next chapter" runs NextChapterClick and then asks the view
                            // model for the next chapter; unlike "keep chatting", this handler
                            // does not hide the dialog itself.
                            binding.tvContent2.clickNoRepeat {
                                NextChapterClick(this)(it)
                                mViewModel.openNextChapter()
                            }
                        }
                        mDatabind.stubStory3.root?.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Any other status hides all three story overlays and brings input back.
                    mViewModel.showInputLayout.value = true
                    mDatabind.stubStory0.root?.visibility = View.GONE
                    mDatabind.stubStory1.root?.visibility = View.GONE
                    mDatabind.stubStory3.root?.visibility = View.GONE
                }
            }
            // Runs after every story status; status 0 without two profiles resets it before its
            // return@observe.
            mViewModel.setStoryDialogPending(false)
        }
        // Challenges reuse the story overlays: 1 is the start overlay, 3 is the success dialog and
        // 4 is the failure dialog. The early returns in 3 and 4 clear the pending flag themselves,
        // because they skip the call at the end.
        mViewModel.challengeStatus.observe(this) {
            printLog("挑战状态 $it", logTag)
            when (it) {
                1 -> {
                    mViewModel.showInputLayout.value = false
                    KeyboardUtils.hideSoftInput(activity)
                    // Only the start label and the start click are replaced here; tvSkip keeps any
                    // handler that story status 1 set on this shared binding.
                    story1Binding?.let { binding ->
                        binding.tvStart.setText(R.string.start_challenge)
                        binding.vsStory1.clickNoRepeat {
                            mDatabind.stubStory1.root?.visibility = View.GONE
                            StartTaleClick(this)(it)
                        }
                    }
                    mDatabind.stubStory3.root?.visibility = View.GONE
                    mDatabind.stubStory1.root?.visibility = View.VISIBLE
                }

                3 -> {
                    // As with stories, a finished challenge whose dialog-shown key is still false
                    // skips the dialog. It swaps in the next-chapter button and stops the story
                    // only when the chapter is unlocked.
                    if (mViewModel.isChallengeOver()
                        && !SpUtil.getBoolean(StoryKeyUtil.dialogShownKey(mViewModel.mid), false)
                    ) {
                        if (mViewModel.isChapterUnlocked.value) {
                            mDatabind.storyButton.setBackgroundResource(R.drawable.ic_tale_next_chapter)
                            mViewModel.isStoryGoing.value = false
                        }
                        mViewModel.showInputLayout.value = true
                        mViewModel.setChallengeDialogPending(false)
                        return@observe
                    }
                    mViewModel.showInputLayout.value = false
                    KeyboardUtils.hideSoftInput(activity)
                    story3Binding?.let { binding ->
                        SpUtil.put(StoryKeyUtil.dialogShownKey(mViewModel.mid), true)
                        binding.tvTips.visibility = View.VISIBLE
                        binding.tvTips.text = mViewModel.challengeTips
                        binding.tvTitle.setText(R.string.challenge_succeed)
                        binding.tvContent1.setText(R.string.keep_chatting)
                        // With an unlocked chapter the second button reads open_next_chapter and
                        // opens it; otherwise it reads status_resume and resumes the challenge.
                        binding.tvContent2.setText(
                            if (mViewModel.isChapterUnlocked.value) R.string.open_next_chapter
                            else R.string.status_resume
                        )
                        binding.tvContent1.clickNoRepeat {
                            mDatabind.stubStory3.root?.visibility = View.GONE
                            mViewModel.showInputLayout.value = true
                        }
                        binding.tvContent2.clickNoRepeat {
                            mDatabind.stubStory3.root?.visibility = View.GONE
                            if (mViewModel.isChapterUnlocked.value) {
                                mViewModel.openNextChapter()
                            } else {
                                mViewModel.resumeChallenge()
                            }
                        }
                    }
                    mDatabind.stubStory3.root?.visibility = View.VISIBLE
                }

                4 -> {
                    // For a failed challenge that skips the dialog, input returns only when the
                    // chapter is unlocked, while the keyboard is hidden in either case.
                    if (mViewModel.isChallengeOver()
                        && !SpUtil.getBoolean(StoryKeyUtil.dialogShownKey(mViewModel.mid), false)
                    ) {
                        if (mViewModel.isChapterUnlocked.value) {
                            mDatabind.storyButton.setBackgroundResource(R.drawable.ic_tale_next_chapter)
                            mViewModel.showInputLayout.value = true
                        }
                        KeyboardUtils.hideSoftInput(activity)
                        mViewModel.setChallengeDialogPending(false)
                        return@observe
                    }
                    mViewModel.showInputLayout.value = false
                    story3Binding?.let { binding ->
                        SpUtil.put(StoryKeyUtil.dialogShownKey(mViewModel.mid), true)
                        binding.tvTips.visibility = View.VISIBLE
                        binding.tvTips.text = mViewModel.challengeTips
                        binding.tvTitle.setText(R.string.challenge_fail)
                        binding.tvContent1.setText(R.string.keep_chatting)
                        binding.tvContent2.setText(R.string.status_resume)
                        binding.tvContent1.clickNoRepeat {
                            mDatabind.stubStory3.root?.visibility = View.GONE
                            mViewModel.showInputLayout.value = true
                        }
                        binding.tvContent2.clickNoRepeat {
                            mDatabind.stubStory3.root?.visibility = View.GONE
                            mViewModel.resumeChallenge()
                        }
                    }
                    mDatabind.stubStory3.root?.visibility = View.VISIBLE
                }

                else -> {
                    mViewModel.showInputLayout.value = true
                    mDatabind.stubStory1.root?.visibility = View.GONE
                    mDatabind.stubStory3.root?.visibility = View.GONE
                }
            }
            mViewModel.setChallengeDialogPending(false)
        }
        // GuideFlags.showVipNotice is a process-wide one-shot flag. The fragment whose mid matches
        // the shown mid clears it before adding the two notice items, so only that one
        // conversation receives them. The first item carries a colour and the VIP page URL.
        activityViewModel.shownMid.observe(this) {
            if (it == null) return@observe
            if (mViewModel.mid == it) {
                if (GuideFlags.showVipNotice) {
                    GuideFlags.showVipNotice = false
                    val messages = ArrayList<NoticeMsgItem>()
                    messages.add(
                        NoticeMsgItem(
                            "开通会员",
                            "#FF1AF1FF",
                            WebUrls.vipUrl()
                        )
                    )

                    messages.add(
                        NoticeMsgItem(
                            "可免广告，还能享受金币消费7折优惠哦~"
                        )
                    )
                    mViewModel.addNoticeMessage(messages)
                }
            }
        }



        appViewModel.conversationEvent.observeInFragment(this) {
            mViewModel.onConversationChanged(it)
        }
        // The dialog is skipped entirely when aiInfo is still null.
        mViewModel.mockChatEvent.observeInFragment(this) { isBoy ->
            LoveMasterBottomDialog(requireActivity(), isBoy, MockSelectionListener(isBoy, mViewModel.aiInfo ?: return@observeInFragment, requireActivity(), this)).show()
        }
    }


    override fun onDestroyView() {
        // Animations, recorder, banner and input listeners are released before
        // super.onDestroyView; the handler is emptied and cleared afterwards, so pending guide
        // hides and keyboard posts never run.
        mDatabind.svgaSweet.stopAnimation(true)
        titleAnimator?.cancel()
        titleAnimator = null
        pulseAnimator?.cancel()
        pulseAnimator = null
        mViewModel.release()
        VoiceRecorder.release()
        adBannerUtil?.destroy()
        adBannerUtil = null
        mDatabind.etInput.setOnEditorActionListener(null)
        mDatabind.etInput.onFocusChangeListener = null
        mDatabind.etInput.setOnTouchListener(null)
        super.onDestroyView()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    /**
     * Plot conversations only. The guide plays when the per-user value equals 1, and the value is
     * set to 2 at the same time, so it is skipped while it stays 2. If the guide is dismissed
     * other than by hand, the quick-reply animation follows.
     */
    fun showDressUpDialog() {
        if (mViewModel.isPlot.get()) {
            if (SpUtil.getInt("isShowMsgScrollAnim_${userId()}", 0) == 1) {
                DialogFactory.showSvgaGuideDialog(
                    requireActivity(),
                    "conversation_scroll_right.svga",
                    true,
                    true
                ) { isManualDismiss ->
                    if (!isManualDismiss) {
                        showQuickAnim()
                    }
                }
                SpUtil.put("isShowMsgScrollAnim_${userId()}", 2)
            }
        }
    }

    /**
     * Non-plot conversations nested in ConversationViewPagerFragment play the next-conversation
     * guide once per user: the value moves from 0 to 1. A dismissal that is not manual chains into
     * the quick-reply animation.
     */
    fun showScrollAnim() {
        if (!mViewModel.isPlot.get()) {
            if (SpUtil.getInt("isShowConversationScrollAnim_${userId()}", 0) == 0
                && parentFragment is ConversationViewPagerFragment
            ) {
                DialogFactory.showSvgaGuideDialog(
                    requireActivity(),
                    "conversation_next_scroll.svga",
                    true,
                    true
                ) {
                    if (!it) {
                        showQuickAnim()
                    }
                }
                SpUtil.put("isShowConversationScrollAnim_${userId()}", 1)
            }
        }
    }

    fun showBannerAd() {
        // Banners are skipped when ads are disabled, for guests, for the activity's first mid, and
        // when the ad config reports ad-free or banners off. The util is reused, and load runs on
        // every resume that passes these checks.
        if (PackageUtils.isAdEnabled() && activityViewModel.firstMid != mViewModel.mid && !isGuest()) {
            if ("YOUR_BANNER_AD_ID".isEmpty()) return
            if (AdConfig.instance.isAdFree()) return
            if (!AdConfig.instance.isBannerEnabled()) return
            val util = adBannerUtil ?: AdBannerUtil(activity) { isShow ->
                if (!isDetached && !isViewDestroyed()) {
                    bannerAdBinding?.root?.visibility = if (isShow) View.VISIBLE else View.GONE
                    if (isShow) {
                        if (mDatabind.adStub.viewStub != null && !mDatabind.adStub.isInflated) {
                            mDatabind.adStub.viewStub?.inflate()?.let { view ->
                                bannerAdBinding = FragmentConversationBannerAdBinding.bind(view)
                                bannerAdBinding?.openVip?.clickNoRepeat {
                                    WebViewActivity.start(mActivity, WebUrls.vipUrl())
                                }
                            }
                        }
                        bannerAdBinding?.layoutAd?.let { adBannerUtil?.show(it) }
                    }
                }
            }
            adBannerUtil = util
            util.load()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerView() {
        // Pull-to-refresh loads older history with false; the refreshFinished observer stops the
        // spinner.
        swipeRefreshLayout?.setOnRefreshListener {
            mViewModel.loadHistory(false)
        }
        // In simulate mode the row binders receive the AI info, and the user row receives the
        // logged-in user; otherwise they receive null.
        adapter.register(
            LoadMsgBean::class.java,
            LoadMsgItemBinder(if (mViewModel.isSimulateMode.get()) mViewModel.aiInfo else null)
        )
        // ChatMsgBean is a one-to-many mapping: the linker returns item.itemType as an index into
        // the binders in listed order, 0 for AI, 1 for the user, 2 plot, 3 notice, 4 tip, 5
        // prologue. An item with itemType 3, for example, is drawn by MsgNoticeItemBinder.
        adapter.register(ChatMsgBean::class.java).to(
            MsgAiItemBinder(
                { hideKeyboardAndPanel() },
                listener,
                if (mViewModel.isSimulateMode.get()) mViewModel.aiInfo else null,
                mViewModel.playingMsg
            ),
            MsgMineItemBinder(
                { hideKeyboardAndPanel() },
                listener,
                if (mViewModel.isSimulateMode.get()) loginInfo().user else null,
                mViewModel.mapChatType
            ),
            MsgPlotItemBinder(),
            MsgNoticeItemBinder(mDatabind.mRootView, getParameter),
            MsgTipItemBinder(mDatabind.mRootView, getParameter),
            MsgPrologueItemBinder { _, text ->
                text?.let {
                    // Users without free messages and without VIP are sent to the VIP page
                    if ((loginInfo().user?.sendNum ?: 0) == 0 && loginInfo().vip?.isVip != true
                        && !PackageUtils.isReviewMode()
                    ) {
                        WebViewActivity.start(mActivity, WebUrls.vipUrl())
                    } else {
                        mViewModel.sendText(it)
                    }
                } ?: mViewModel.skipPrologue(false)
            }
        ).withLinker { _, item -> item.itemType }
        recyclerView?.let { rv ->
            val manager = LinearLayoutManager(rv.context)
            // Outside simulate mode the list stacks from the end, so a short chat sits at the
            // bottom; simulate mode fills from the top below the score header.
            manager.stackFromEnd = !mViewModel.isSimulateMode.get()
            rv.layoutManager = manager
            rv.adapter = adapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    logInfo(logTag, "onScrolled: $dx$dy")
                    // A negative dy while the user is dragging means the content is moving toward
                    // older messages, which closes the panel; flings and programmatic scrolls do
                    // not.
                    if (dy < 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboardAndPanel()
                    }
                }
            })
            rv.setOnTouchListener(object : View.OnTouchListener {
                // lastY keeps the ACTION_DOWN position and is not updated during moves. A finger
                // that ends up below its starting point closes the panel on every move event. The
                // value 0 means unset and is restored on ACTION_UP. Returning false lets the
                // RecyclerView scroll normally.
                var lastY = 0f

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val action = event?.action ?: return false
                    when (action) {
                        MotionEvent.ACTION_DOWN -> lastY = event.y
                        MotionEvent.ACTION_MOVE -> {
                            if (lastY == 0f) {
                                lastY = event.y
                            } else if (event.y > lastY) {
                                hideKeyboardAndPanel()
                            }
                        }

                        MotionEvent.ACTION_UP -> lastY = 0f
                    }
                    return false
                }
            })
            // The 320dp and 60f values are passed to setShow only outside simulate mode.
            if (!mViewModel.isSimulateMode.get()) {
                rv.setShow(dp2px(320).toFloat(), 60f)
            }
        }
        // This copy of the first-conversation guide also requires aiInfo to be loaded already;
        // whichever of this block and the aiInfoLoaded observer runs first clears the flag, so the
        // guide shows only once.
        if (SpUtil.getBoolean("is_first_conversation", true) && mViewModel.aiType != 4
            && mViewModel.aiInfo != null && !mViewModel.isMockChat.value
        ) {
            mDatabind.layoutFirstGuide.visibility = View.VISIBLE
            SpUtil.put("is_first_conversation", false)
            mainHandler?.postDelayed({
                mDatabind.layoutFirstGuide.visibility = View.GONE
            }, 5000L)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initInput() {
        // Only the send action with a logged-in user sends the text, but returning true consumes
        // every editor action, including other IME actions.
        mDatabind.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && !LoginActivity.needLogin(context)) {
                mViewModel.sendInputMessage()
            }
            true
        }

        // Focusing the text field moves a plot conversation to its message page.
        mDatabind.etInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    switchPage()
                }
            }


        // Touching the field closes the more-panel; returning false lets the EditText still take
        // focus and open the keyboard.
        mDatabind.etInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboardAndPanel()
            }
            false
        }

        mDatabind.mRootView.clickNoRepeat {
            if (mViewModel.isShowMorePanel.value) mViewModel.isShowMorePanel.value = false
        }
    }

    private fun initViewPager() {
        mDatabind.viewPager.adapter = ConversationPagerAdapter()
        // Plot mode opens on page 1, so the message list shows first and the transparent page sits
        // to its left.
        if (mViewModel.isPlot.get()) {
            mDatabind.viewPager.currentItem = 1
        }
        // Any touch that starts on the pager closes the more-panel before the pager handles the
        // gesture.
        mDatabind.viewPager.setOnInterceptTouchEventListener { event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                mViewModel.isShowMorePanel.value = false
            }
        }
    }

    private fun initVoiceText() {
        // Returns false when RECORD_AUDIO is already granted; otherwise it starts the permission
        // request and returns true.
        mDatabind.tvVoice.onPermissionListener = {
            if (PermissionHelp.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)) {
                false
            } else {
                PermissionHelp.requestPermissions(
                    requireContext(),
                    listOf(Manifest.permission.RECORD_AUDIO),
                    getString(R.string.record),
                    getString(R.string.permission_record)
                )
                true
            }
        }

        // Status changes are posted to the main handler before any view or recorder work. Start
        // stops playback, refreshes the list, starts recording and scrolls to the bottom; cancel
        // and finish map to cancelRecord and stopRecord.
        mDatabind.tvVoice.onStatusChanged = { status ->
            logDebug("TAG", "setEventsListener() called status: $status")
            mainHandler?.post {
                mDatabind.voiceStatusView.setStatus(status)
                when (status) {
                    VoiceTextView.STATUS_START -> {
                        mDatabind.tvVoice.text = getString(R.string.release_canceled)
                        imVoiceManager.player.stop()
                        appViewModel.refreshMsgEvent.value = true
                        mViewModel.startRecord()
                        scrollToBottom()
                        switchPage()
                    }

                    VoiceTextView.STATUS_CANCEL -> mViewModel.cancelRecord()
                    VoiceTextView.STATUS_FINISH -> mViewModel.stopRecord()
                }
            }
        }
    }

    /**
     * The button appears only for non-story, non-plot, non-simulate and non-mock conversations,
     * and hides in any other case. When it is selected, a tap switches smart mode directly; when
     * not selected, it goes through showSmartDialog first. It is constrained to the title's
     * vertical centre, 46dp from the parent's right edge.
     */
    private fun showSmartButton() {
        if (mViewModel.aiType != 4 && !mViewModel.isPlot.get() && !mViewModel.isSimulateMode.get()
            && !mViewModel.isMockChat.value
        ) {
            if (smartModeButton != null) {
                smartModeButton?.visibility = View.VISIBLE
                return
            }
            smartModeButton = TextView(context).apply {
                setText(R.string.smart_mode)
                textSize = 12f
                setTextColor(Color.WHITE)
                setPadding(dp2px(4), dp2px(4), dp2px(4), dp2px(4))
                background = DrawableCreator.Builder().setUnSelectedDrawable(
                    DrawableCreator.Builder()
                        .setCornersRadius(dp2px(20).toFloat())
                        .setSolidColor(Color.parseColor("#FFB9C2D9"))
                        .build()
                )
                    .setSelectedDrawable(
                        DrawableCreator.Builder()
                            .setGradientAngle(0)
                            .setCornersRadius(dp2px(20).toFloat())
                            .setGradientColor(
                                ToastUtil.getColor(R.color.start),
                                ToastUtil.getColor(R.color.end)
                            )
                            .build()
                    )
                    .build()
                compoundDrawablePadding = dp2px(1)
                clickNoRepeat {
                    if (isSelected) {
                        mViewModel.switchSmartMode()
                    } else {
                        showSmartDialog()
                    }
                }
            }
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = mDatabind.layoutTitle.id
                bottomToBottom = mDatabind.layoutTitle.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                rightMargin = dp2px(46)
            }
            mDatabind.mRootView.addView(smartModeButton, layoutParams)
            // GuideFlags.showSmartShake is cleared before the shake runs, so only the first button
            // created while the flag is set shakes: after 1000ms it swings through 0, 15, -15, 15,
            // -15 and back to 0 degrees over 800ms.
            if (GuideFlags.showSmartShake) {
                GuideFlags.showSmartShake = false
                smartModeButton?.postDelayed({
                    val animator = ObjectAnimator.ofFloat(
                        smartModeButton, "rotation",
                        0f, 15f, -15f, 15f, -15f, 0f
                    )
                    animator.duration = 800L
                    animator.repeatCount = 0
                    animator.interpolator = LinearInterpolator()
                    animator.start()
                }, 1000L)
            }
        } else {
            smartModeButton?.visibility = View.GONE
        }
    }

    private fun showSmartDialog() {
        // With no description the mode toggles at once; otherwise the description dialog opens,
        // and only its confirm toggles it.
        mViewModel.getSmartModeDescription { description ->
            if (description == null) {
                mViewModel.switchSmartMode()
            } else {
                val dialog = SmartModeDescriptionDialog()
                dialog.setData(description)
                dialog.onConfirm = { mViewModel.switchSmartMode() }
                dialog.show(parentFragmentManager, "SmartModeDescriptionDialog")
            }
        }
    }

    private fun showQuickAnim() {
        // The quick-reply hint plays once: it needs the "isShowQuickReplyAnim" flag unset and a
        // resumed, visible fragment. It hides the real button while it plays, and the flag is
        // saved only after the SVGA view is added.
        if (!SpUtil.getBoolean("isShowQuickReplyAnim") && isResumed && isVisible) {
            mDatabind.quickReplyButton.visibility = View.GONE
            SVGAParser.shareParser().decodeFromAssets(
                "anim_quick_reply.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Decoding is asynchronous, so resume and visibility are checked again
                        // before any view is added.
                        if (isResumed && userVisibleHint) {
                            val container = mDatabind.layoutQuickReply
                            val view = SVGAImageView(requireContext())
                            view.loops = 1
                            view.setImageDrawable(SVGADrawable(videoItem))
                            view.scaleType = ImageView.ScaleType.CENTER_CROP
                            view.fillMode = SVGAImageView.FillMode.Clear
                            view.startAnimation()
                            view.clickNoRepeat {
                                view.stopAnimation()
                                mDatabind.layoutQuickReply.removeView(view)
                            }
                            view.callback = object : SVGACallback {
                                override fun onPause() {
                                }

                                // The real quick-reply button comes back only when the single loop
                                // finishes.
                                override fun onFinished() {
                                    mDatabind.quickReplyButton.visibility = View.VISIBLE
                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }
                            }
                            container.addView(
                                view,
                                FrameLayout.LayoutParams(dp2px(40), dp2px(50)).apply {
                                    // The 40x50dp player sits at the right edge, centred
                                    // vertically, inside layoutQuickReply.
                                    gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                                }
                            )
                            SpUtil.put("isShowQuickReplyAnim", true)
                        }
                    }

                    override fun onError() {}
                })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSimulateData(data: SimulateData) {
        val binding = simulateView
        mViewModel.aiInfo?.let { bean ->
            binding.tvAiName.text = bean.nickname
            ImageLoaderUtil.loadImage(binding.ivAiAvatar, fullUrl(bean.headPic))
            ImageLoaderUtil.loadImage(binding.ivAvatar, loginInfo().user?.headPic?.let { fullUrl(it) })
        }
        binding.tvTarget.text = ToastUtil.getString(R.string.target) + data.targetText
        binding.tvScene.text = data.scene
        binding.tvRound.text =
            ToastUtil.getString(R.string.chat_round) + " " + data.rounds + "/" + data.maxRounds
        updateScore(data.score, data.maxScore, data.type)
    }

    /**
     * A positive delta plays the rise animation, a negative one the fall animation, and zero plays
     * neither. The delta is added to the score field of the data object currently held in
     * simulateDataLiveData, changed in place without posting a new value, and the bar is redrawn.
     */
    private fun updateSimulateResult(result: SimulateResult?) {
        if (result == null) return
        simulateView.apply {
            if (result.score > 0) {
                svgaScoreUp.startAnimation()
                ivScoreUp.visibility = View.GONE
            } else if (result.score < 0) {
                svgaScoreDown.startAnimation()
                ivScoreDown.visibility = View.GONE
            }
            val value = mViewModel.simulateDataLiveData.value ?: return@apply
            value.score = value.score + result.score
            updateScore(value.score, value.maxScore, value.type)
        }
    }

    /**
     * The score is clamped to 0..100 before it is scaled by maxScore with integer division. Any
     * result from 1 to 9 is raised to 10 so a small score stays visible. For example, score 5 with
     * maxScore 100 gives progress 5, drawn as 10; score 130 with maxScore 200 clamps to 100 and
     * gives 50. Type 1 picks the first label and every other type the second.
     */
    fun updateScore(score: Int, maxScore: Int, type: Int) {
        val value = if (score < 0) 0 else if (score > 100) 100 else score
        val progress = value * 100 / maxScore
        simulateView.progressScore.progress = if (progress in 1..9) 10 else progress
        simulateView.tvScore.text = "${if (type == 1) "原谅值" else "好感值"}: $value/$maxScore"
    }

    private fun scrollToBottom() {
        val count = adapter.items.size

        // With zero or one item nothing scrolls; otherwise the list jumps to the last index
        // without animation.
        if (count > 1) {
            recyclerView?.scrollToPosition(count - 1)
        }
    }

    /**
     * Passed to the layout through setClickProxy, so its methods run from click bindings in the
     * layout.
     */
    inner class ProxyClick {
        fun back() {
            activity?.finish()
        }

        fun clickClothes() {
            if (LoginActivity.needLogin(context)) return
            mViewModel.isShowMorePanel.value = false
            // The click is reported before the support check, so unsupported AIs are counted too;
            // mid and gender are passed to ClothesCreateActivity as strings.
            mViewModel.reportClothesClick()
            if (mViewModel.isSupportClothes()) {
                val map: MutableMap<String, String?> = ArrayMap()
                map["mid"] = mViewModel.mid
                map["gender"] = mViewModel.gender.toString()
                startPage(ClothesCreateActivity::class.java, map)
            } else {
                ToastUtil.showToastRes(R.string.clothes_no_support)
            }
        }

        fun clickReset() {
            if (LoginActivity.needLogin(context)) return
            mViewModel.isShowMorePanel.value = false
            // The confirmation text is picked in priority order: simulate mode, then story type 4,
            // then mock chat, then the default background-reset text. Only confirming resets the
            // conversation.
            NormalDialog.Builder(requireContext())
                .setContent(
                    when {
                        mViewModel.isSimulateMode.get() -> {
                            ToastUtil.getString(R.string.simulate_reset_notice)
                        }

                        mViewModel.aiType == 4 -> {
                            ToastUtil.getString(R.string.story_reset_notice)
                        }

                        mViewModel.isMockChat.value -> {
                            ToastUtil.getString(R.string.simulate_reset_notice)
                        }

                        else -> {
                            getString(R.string.reset_background_information_tips)
                        }
                    }


                )
                .setConfirmText(getString(R.string.reset)).setOnConfirmListener {
                    mViewModel.resetConversation()
                }
                .build()
                .show()
        }


        fun clickTheme() {
            if (LoginActivity.needLogin(context)) return
            // Story conversations load their own theme list and refresh AI info; they never show
            // the red-dot or theme dialogs below.
            if (mViewModel.aiType == 4) {
                mViewModel.loadStoryThemes(false) { mViewModel.refreshAiInfo(false) }
                return
            }
            mViewModel.showThemeRedDot.value = false

            // The image-theme dialog is used for AIs that are not type two and have at least one
            // image theme with themeType 1; everything else falls through to the regular theme
            // dialog. Both paths then move to the message page and close the panel.
            if (!mViewModel.isTypeTwoAi.get() && mViewModel.themeList?.imgThemes?.filter { it.themeType == 1 }.isNullOrEmpty().not()) {

                DialogFactory.showImageThemeDialog(
                    requireActivity(),
                    mViewModel.themeList,
                    mViewModel.sweetInfo.value?.tag ?: "", ImageThemeApplier(this@ConversationFragment), ClickThemeShowInput(this@ConversationFragment)
                ) { mViewModel.refreshAiInfo(false) }
                switchPage()
                hideKeyboardAndPanel()
                return
            }
            DialogFactory.showThemeDialog(
                requireActivity(),
                mViewModel.themeList,
                mViewModel.sweetInfo.value?.tag ?: "", ThemeApplier(this@ConversationFragment), ClickThemeShowInput(this@ConversationFragment)
            ) { mViewModel.refreshAiInfo(false) }
            switchPage()
            hideKeyboardAndPanel()
        }

        fun clickMore() {
            if (LoginActivity.needLogin(context)) return
            mViewModel.isShowMorePanel.value = false
            mViewModel.openMoreFunction()
        }

        fun clickAvatar() {
            if (LoginActivity.needLogin(context)) return
            // Opening the profile clears both new-dress flags for this user and AI before
            // launching. A null mid skips the launch, but the flags are still cleared.
            SpUtil.put("${userId()}_new_dress_${mViewModel.mid}", false)
            SpUtil.put("first_insert_conversation_${userId()}", false)
            mViewModel.hasNewDress.set(false)
            if (mViewModel.mid != null) {
                launcher.launch(
                    Intent(context, AiInfoActivity::class.java)
                        .putExtra(
                            "mid",
                            mViewModel.mid
                        )
                        .putExtra("fromChannel", 1)
                        .putExtra("aiType", mViewModel.aiType)
                )
            }

        }


        fun go2Mock() {
            if (LoginActivity.needLogin(context)) return
            // The click is reported before the activity and aiInfo checks. The dialog is seeded
            // with whether aiInfo.sex equals 1, and the chosen value is inverted before
            // startMockChat.
            mViewModel.reportMockClick()
            val activity = activity ?: return
            val aiInfo = mViewModel.aiInfo ?: return
            mViewModel.isShowMorePanel.value = false
            LoveMasterBottomDialog(
                activity,
                aiInfo.sex == 1
            ) { isMaleSelected ->
                mViewModel.startMockChat(activity, aiInfo, !isMaleSelected)
            }.show()
        }

        fun clickSetting() {
            if (LoginActivity.needLogin(context)) return
            mViewModel.isShowMorePanel.value = false
            // The AI type is passed as 2 for type-two AIs and 1 otherwise, the same mapping the
            // notice binders receive from getParameter.
            SettingActivity.start(
                mActivity,
                mViewModel.mid,
                mViewModel.aiName.get(),
                mViewModel.creatorInfo,
                if (mViewModel.isTypeTwoAi.get()) 2 else 1
            )
        }
    }

}
