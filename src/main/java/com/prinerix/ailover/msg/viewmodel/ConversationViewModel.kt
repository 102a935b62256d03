/*
 * Drives one conversation page. It reads the companion's mid and type, joins its IM conversation
 * through TimDelegate, loads the companion info and the history, and merges incoming IM messages
 * into messageList. Sending adds a local row in the SENDING state, sends it through the IM and
 * then posts to the backend. The answer or the error then updates the row, the free-message count
 * and the story, challenge and simulate state. Ongoing state lives in observable fields and
 * LiveData that the fragment binds, and one-off actions go through EventLiveData. conversationId
 * depends on strategyMode, so when it changes the code leaves and rejoins the IM conversation and
 * reloads the history.
 */
package com.prinerix.ailover.msg.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.callback.databind.BooleanObservableField
import com.baselib.lib.callback.databind.IntObservableField
import com.baselib.lib.callback.databind.StringObservableField
import com.baselib.lib.callback.livedata.BooleanLiveData
import com.baselib.lib.callback.livedata.EventLiveData
import com.baselib.lib.ext.util.logE
import com.baselib.lib.network.AppException
import com.baselib.lib.network.BaseResponse
import com.baselib.lib.network.ErrorConverter
import com.baselib.lib.util.EventUtil
import com.baselib.lib.util.PackageUtils
import com.baselib.lib.util.SpUtil
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.internal.LinkedTreeMap
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.aiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.info.model.StoryChapterOpenBean
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.beans.SendNumBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.msg.beans.SimulateData
import com.prinerix.ailover.msg.beans.SimulateResult
import com.prinerix.ailover.msg.beans.SweetInfo
import com.prinerix.ailover.msg.beans.ThemeListBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.msg.voice.RecordResult
import com.prinerix.ailover.msg.voice.VoiceRecorder
import com.prinerix.ailover.msg.voice.imVoiceManager
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.net.WebUrls
import com.prinerix.ailover.util.ErrorUtils
import com.prinerix.ailover.util.StoryKeyUtil
import com.prinerix.ailover.web.WebViewActivity
import com.torletor.chatbot.R
import config.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import userdata.loginInfo
import userdata.userId
import java.io.File

/**
 * The conversation with one companion: its info, the message list (IM history + new IM messages),
 * sending text / voice / picture requests, the input state, the strategy (smart) mode and the
 * story, challenge, simulate and sweet states, all backed by the backend through ApiClient.
 */
class ConversationViewModel : BaseViewModel() {
    companion object {
        /**
         * A history page shorter than this means there is nothing older, and canRefresh is
         * switched off.
         */
        const val PAGE_SIZE = 20

        /** the backend's code for "no free messages left" */
        const val CODE_NO_SEND_NUM = 2001
        private const val TAG = "ConversationViewModel"
    }

    // ---------------------------------------------------------------- the companion
    var mid: String? = null
        private set
    var aiType: Int = 1
        private set
    var aiInfo: SimpleAiInfoBean? = null
        private set
    var themeList: ThemeListBean? = null
        private set
    var challengeTips: CharSequence? = null
        private set
    /**
     * Gives 0 until the companion info has loaded.
     */
    val mapChatType: Int get() = aiInfo?.mapChatType ?: 0
    val creatorInfo get() = aiInfo?.creatorInfo

    /** the companion's sex: 1 male, 2 female */
    val gender: Int get() = aiInfo?.sex ?: 0

    /** the IM conversation on screen: the companion's, or its strategy conversation in strategy mode */
    val conversationId: String
        get() = (if (strategyMode.value) aiInfo?.strategyIMId else null) ?: mid ?: ""
    /**
     * In strategy mode with no strategyIMId this falls back to mid. With mid null as well it is
     * "", which loadHistory treats as nothing to load.
     */
    val convId: String get() = conversationId

    /** the voice url playing now */
    val playingMsg get() = imVoiceManager.playingUrl

    // ---------------------------------------------------------------- bound fields
    val aiName = StringObservableField()

    /** the user's own name */
    val nickname = StringObservableField()
    val inputText = StringObservableField()
    val disclaimer = StringObservableField()

    /** companion messages that arrived while the page was paused */
    val unreadCount = IntObservableField()
    /**
     * Each get-alias here returns the same object as the field above it, so writing through either
     * name changes both.
     */
    val overlayCount get() = unreadCount
    val hasNewDress = BooleanObservableField()
    val introVisible get() = hasNewDress
    val isPlot = BooleanObservableField()
    val pagerMode get() = isPlot
    val isSimulateMode = BooleanObservableField()
    val simulateVisible get() = isSimulateMode
    val isTypeTwoAi = BooleanObservableField()
    val callHidden get() = isTypeTwoAi

    /** the send button: shown in text input */
    val sendVisible = BooleanObservableField(true)

    /** false once a simulate conversation has used all its rounds */
    val bottomBarVisible = BooleanObservableField(true)

    /**
     * Observed forever from init to hide the send button while voice input is on.
     */
    val isVoiceInput = BooleanLiveData()
    val voiceInputMode get() = isVoiceInput
    val isShowMorePanel = BooleanLiveData()
    val panelExpanded get() = isShowMorePanel

    /** no VIP and no free messages left */
    val isInputLocked = BooleanLiveData()
    val recordHidden get() = isInputLocked
    val showInputLayout = BooleanLiveData(true)
    val showInput get() = showInputLayout
    val toolsEnabled get() = showInputLayout
    val isStoryGoing = BooleanLiveData()
    val storySelected get() = isStoryGoing

    /** strategy ("smart") mode: the /v1/ai/chatMode switch */
    val strategyMode = BooleanLiveData()
    /** the smart button's state: set by the call page, then follows strategyMode after each switch */
    val isSmartMode = BooleanLiveData()

    /** no outfits for this companion: hides the clothes button and its badge */
    val badgeHidden = BooleanLiveData(true)
    /**
     * Set by applyAiInfo: 1 while the new-outfit flag is set, otherwise 0.
     */
    val badgeCount = MutableLiveData(0)
    val avatarVisible = BooleanLiveData()
    val sendTextVisible = BooleanLiveData()
    val sendDisabled = BooleanLiveData(true)

    /** the recording panel */
    val voicePanelVisible = BooleanLiveData()
    val isMockChat = BooleanLiveData()
    val isChapterUnlocked = BooleanLiveData()
    val showThemeRedDot = BooleanLiveData()

    /** false while a story chapter drives the companion */
    val normalAi = MutableLiveData(true)

    // ---------------------------------------------------------------- observed by the fragment
    val switchPageEvent = EventLiveData<Boolean>()
    val refreshFinished = EventLiveData<Boolean>()
    val aiInfoLoaded = EventLiveData<SimpleAiInfoBean>()
    val showSmartDialogEvent = EventLiveData<Boolean>()
    val scrollToBottomEvent = EventLiveData<Boolean>()
    val hidePanelEvent = EventLiveData<Boolean>()
    val finishEvent = EventLiveData<Boolean>()
    val closeEvent = EventLiveData<Boolean>()
    val tipsDialogEvent = EventLiveData<String>()

    /** go2Mock chose the gender: the fragment shows the mode choice (MockSelectionListener); the value is isBoy */
    val mockChatEvent = EventLiveData<Boolean>()
    val canRefresh = MutableLiveData(true)

    /** the "open VIP" layer, shown when a message was refused for want of free messages */
    val showOverlay = MutableLiveData(false)
    val sceneIconRes = MutableLiveData(0)
    val storyStatus = MutableLiveData<Int>()
    val challengeStatus = MutableLiveData<Int>()
    val roundText = MutableLiveData<CharSequence>()
    /**
     * Holds a mutable ArrayList. The code changes it in place and assigns the same list again to
     * notify observers.
     */
    val messageList = MutableLiveData(ArrayList<ChatMsgBean>())
    val recordResult = MutableLiveData<RecordResult>()
    val sweetInfo = MutableLiveData<SweetInfo?>()
    val sweetInfoLive get() = sweetInfo
    val chatBackground = MutableLiveData<String?>()
    val simulateDataLiveData = MutableLiveData<SimulateData>()
    val simulateResult = MutableLiveData<SimulateResult?>()
    val autoPlayVoice = MutableLiveData<String>()

    // ---------------------------------------------------------------- story state (the extension files use these)
    var strategyStatus = -1
    var lastChapter = false

    /** a story status queued by a send answer, applied by [storyRunnable] */
    var pendingStatus = -1

    /** add the strategy-mode notice when the list reloads */
    var pendingNotice = false
    /**
     * Supplied by the fragment through onSetHandler. onSendNumUpdated creates a main-looper
     * handler if none has been set.
     */
    private var handler: Handler? = null

    fun getHandlerOf(): Handler? = handler

    fun onSetHandler(handler: Handler) {
        this.handler = handler
    }

    fun getStoryRunnable(): Runnable = storyRunnable
    /** a status from a send answer is on its way to the fragment: an info reload must not replace it */
    private var storyDialogPending = false
    private var challengeDialogPending = false
    /**
     * Moves a queued status into storyStatus once and resets the queue to -1. It also sets
     * storyDialogPending so that applyAiInfo leaves the status alone until
     * setStoryDialogPending(false) is called.
     */
    private val storyRunnable = Runnable {
        if (pendingStatus >= 0) {
            storyDialogPending = true
            storyStatus.value = pendingStatus
            pendingStatus = -1
        }
    }
    private var pendingChallenge = -1
    /**
     * Works like storyRunnable for challenges, and onSendNumUpdated posts it 3000 ms after a send
     * answer.
     */
    private val challengeRunnable = Runnable {
        if (pendingChallenge >= 0) {
            challengeDialogPending = true
            challengeStatus.value = pendingChallenge
            pendingChallenge = -1
        }
    }

    private var resumed = false
    /** free messages left as the backend last said; -1 until it said */
    private var sendNum = -1
    /**
     * Kept in a field so that release can remove the same listener instance it added.
     */
    private val messageListener: (ChatMsgBean) -> Unit = { onImMessage(it) }
    /**
     * For example, input of "  " counts as blank: send is disabled and the send text is hidden.
     */
    private val inputCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val empty = inputText.get().isBlank()
            sendDisabled.value = empty
            sendTextVisible.value = !empty
        }
    }
    private val voiceModeObserver = Observer<Boolean> { sendVisible.set(!it) }

    /**
     * observeForever has no lifecycle owner, so onCleared must remove the observer and the input
     * callback by hand.
     */
    init {
        nickname.set(loginInfo().user?.nickname ?: "")
        inputText.addOnPropertyChangedCallback(inputCallback)
        isVoiceInput.observeForever(voiceModeObserver)
    }

    override fun onCleared() {
        // release runs first, while the listener and handler references are still set.
        release()
        inputText.removeOnPropertyChangedCallback(inputCallback)
        isVoiceInput.removeObserver(voiceModeObserver)
        super.onCleared()
    }

    // ---------------------------------------------------------------- opening
    /** Reads mid and aiType; [onMid] gets the mid (null or empty: nothing to show). */
    fun initArguments(arguments: Bundle?, onMid: (String?) -> Unit) {
        mid = arguments?.getString("mid")
        // A missing arguments bundle or a missing key gives type 1. Type 4 turns on the plot
        // fields and type 2 hides the call button.
        aiType = arguments?.getInt("aiType", 1) ?: 1
        isPlot.set(aiType == 4)
        isTypeTwoAi.set(aiType == 2)
        // The new-outfit flag is stored per user and per mid.
        hasNewDress.set(SpUtil.getBoolean("${userId()}_new_dress_$mid", false))
        // strategyMode has not been loaded yet, so this joins the plain mid conversation.
        // applyAiInfo moves to the strategy conversation if strategy mode turns out to be on.
        if (!mid.isNullOrEmpty()) {
            TimDelegate.addMessageListener(messageListener)
            TimDelegate.joinConversations(listOf(conversationId), "open")
        }
        // sendNum is still -1 here, so only the VIP and review checks can lock the input.
        refreshVipState()
        onMid(mid)
    }

    fun loadData() {
        if (mid.isNullOrEmpty()) return
        // The info and the history load in parallel. If the info turns on strategy mode,
        // applyAiInfo reloads the history for the new conversation.
        refreshAiInfo(false)
        loadHistory(true)
    }

    /** GET /v1/ai/info and applies it to every field. */
    fun refreshAiInfo(showLoading: Boolean) {
        val id = mid ?: return
        // The answer may be a Gson map, so convert turns it into the bean.
        request(showLoading, { ApiClient.get<SimpleAiInfoBean>("/v1/ai/info", mapOf("mid" to id)) }) { data ->
            applyAiInfo(convert(data, SimpleAiInfoBean::class.java))
        }
    }

    private fun applyAiInfo(info: SimpleAiInfoBean) {
        // Captured before aiInfo is replaced, because conversationId reads aiInfo and
        // strategyMode.
        val oldConv = conversationId
        aiInfo = info
        aiType = info.aiType
        isPlot.set(aiType == 4)
        isTypeTwoAi.set(aiType == 2)
        aiName.set(info.nickname)
        disclaimer.set(info.disclaimer ?: "")
        themeList = info.themeList
        sendNum = info.sendNum
        // the prologue and the input lock read the user's count too
        if (loginInfo().user?.sendNum != info.sendNum) appViewModel.refreshUserInfo()
        // chatModel 1 means strategy mode, and any other value turns it off.
        strategyMode.value = info.chatModel == 1
        isSmartMode.value = strategyMode.value
        strategyStatus = info.strategyStatus
        isSimulateMode.set(info.simulate != null)
        isMockChat.value = info.isMock
        isChapterUnlocked.value = info.isChapterUnlocked
        challengeTips = info.challengeTips
        chatBackground.value = info.background
        badgeHidden.value = !info.isSupportClothes
        // Taken from the stored flag, not from the info.
        badgeCount.value = if (hasNewDress.get()) 1 else 0
        info.simulate?.let { data ->
            simulateDataLiveData.value = data
            // For example, rounds 3 of maxRounds 10 shows 3/10 and keeps the bottom bar, while 10
            // of 10 hides it.
            roundText.value = roundText(data.rounds, data.maxRounds)
            bottomBarVisible.set(data.rounds < data.maxRounds)
            sceneIconRes.value = R.drawable.ic_conv_scene
        }
        // The sweet indicator is cleared in strategy mode.
        sweetInfo.value = if (strategyMode.value) null else info.sweetInfo
        // Only a type-4 companion takes its story status from here. The status is skipped if it is
        // unchanged, if a dialog is pending, or if a send answer has queued one, so a reload
        // cannot replace a status that is about to be shown.
        if (aiType == 4 && info.storyStatus != storyStatus.value && !storyDialogPending && pendingStatus < 0) {
            storyStatus.value = info.storyStatus
        }
        // The same rule applies to challenge companions (type 3).
        if (aiType == 3 && info.challengeStatus != challengeStatus.value && !challengeDialogPending && pendingChallenge < 0) {
            challengeStatus.value = info.challengeStatus
        }
        // Either status at 2 counts as in progress, and that switches normalAi off.
        isStoryGoing.value = info.storyStatus == 2 || info.challengeStatus == 2
        normalAi.value = !isStoryGoing.value
        refreshVipState()
        // The visible conversation changed, for example when strategy mode was switched: the page
        // moves to the new IM conversation and reloads its history.
        if (oldConv != conversationId) {
            TimDelegate.leaveConversations(listOf(oldConv), "ai info")
            TimDelegate.joinConversations(listOf(conversationId), "ai info")
            loadHistory(true)
        }
        // Fires last, after every field has been updated.
        aiInfoLoaded.value = info
    }

    fun onConversationChanged(changedMid: String) {
        // Changes to other companions are ignored.
        if (changedMid == mid) refreshAiInfo(false)
    }

    fun resumeChat() {
        resumed = true
        // The page is visible again, so the messages counted while it was paused are cleared.
        unreadCount.set(0)
        refreshVipState()
    }

    fun pauseChat() {
        resumed = false
        imVoiceManager.stop()
        // Recording is cancelled, not stopped, so leaving the page sends no voice message.
        if (VoiceRecorder.isRecording) cancelRecord()
    }

    /**
     * Also called from onCleared. Removing every handler callback drops any queued story or
     * challenge runnable.
     */
    fun release() {
        TimDelegate.removeMessageListener(messageListener)
        if (!mid.isNullOrEmpty()) TimDelegate.leaveConversations(listOf(conversationId), "close")
        handler?.removeCallbacksAndMessages(null)
        imVoiceManager.stop()
    }

    // ---------------------------------------------------------------- the message list
    private val messages: ArrayList<ChatMsgBean> get() = messageList.value ?: ArrayList<ChatMsgBean>().also { messageList.value = it }

    /**
     * [refresh]: the newest page replaces the list; otherwise the page before the oldest message
     * is put in front (pull to refresh).
     */
    fun loadHistory(refresh: Boolean) {
        // Returns without a request when there is no conversation yet.
        val conv = conversationId.takeIf { it.isNotEmpty() } ?: return
        // Rows without a msgId (local notices) are not used as the paging anchor. With no anchor
        // there is nothing older to fetch, so the spinner just stops.
        val oldest = if (refresh) null else messages.firstOrNull { it.msgId.isNotEmpty() }?.imMsg
        if (!refresh && oldest == null) {
            refreshFinished.value = true
            return
        }
        // A snapshot used to tell which rows arrived while the page was loading.
        val before = messages.toList()
        // dispatched, not immediate: the caller's flags (pendingNotice) are set before the page is read
        viewModelScope.launch(Dispatchers.Main) {
            // The request runs against the id captured above. The answer is dropped if the page
            // has moved to another conversation in the meantime.
            runCatching { TimDelegate.loadMessages(conv, PAGE_SIZE, oldest) }
                .onSuccess { page ->
                    if (conv != conversationId) return@onSuccess
                    // a refresh keeps the local notices (the VIP notice on resume) and what was sent or received while it loaded
                    val list = if (refresh) ArrayList(page).apply { addAll(messages.filter { (it.itemType == ChatMsgBean.TYPE_NOTICE && it.msgId.isEmpty()) || (it !in before && page.none { p -> p.msgId == it.msgId }) }) }
                    else ArrayList(page).apply { addAll(messages) }
                    // The notice is added only once, on the first refresh after the flag was set.
                    if (refresh && pendingNotice) {
                        pendingNotice = false
                        list.add(localMessage(CustomMsgBean(CustomMsgBean.TYPE_TIP, text = "已进入攻略模式，问问怎么和TA相处吧"), false))
                    }
                    // For example, a page of 20 keeps pull-to-refresh on and a page of 7 turns it
                    // off.
                    canRefresh.value = page.size >= PAGE_SIZE
                    messageList.value = list
                    if (refresh) scrollToBottomEvent.value = true
                }.onFailure {
                    it.message?.logE(TAG)
                    ErrorUtils.handleError(ErrorConverter.convert(it, true), null)
                }
            // This runs after both success and failure, so the refresh spinner always ends.
            refreshFinished.value = true
        }
    }

    /** Clears the list (a mode switch or a reset reloads it afterwards). */
    fun resetMessages() {
        // A fresh list, and paging is turned back on for the reload that follows.
        messageList.value = ArrayList()
        canRefresh.value = true
    }

    private fun onImMessage(msg: ChatMsgBean) {
        // Only messages whose userID matches the visible conversation are taken.
        if (msg.imMsg.userID != conversationId) return
        val list = messages
        // A message whose msgId is already listed replaces that row. Empty msgIds never match, so
        // those messages are appended.
        val at = list.indexOfFirst { it.msgId.isNotEmpty() && it.msgId == msg.msgId }
        if (at >= 0) list[at] = msg else list.add(msg)
        messageList.value = list
        scrollToBottomEvent.value = true
        // While the page is paused, every message that arrives is counted as unread.
        if (!resumed) unreadCount.set(unreadCount.get() + 1)
        // Only the companion's voice messages play automatically, and only while the page is
        // resumed.
        if (!msg.isSelf && resumed && msg.msgType == CustomMsgBean.TYPE_VOICE) msg.voiceUrl?.let { autoPlayVoice.value = it }
    }

    fun updateMessage(msg: ChatMsgBean) {
        val list = messages
        // Matching by identity first lets rows with an empty msgId be updated when the same object
        // is passed in.
        val at = list.indexOfFirst { it === msg || (it.msgId.isNotEmpty() && it.msgId == msg.msgId) }
        if (at < 0) return
        list[at] = msg
        messageList.value = list
    }

    fun notifyMsgUpdated(msg: ChatMsgBean) = updateMessage(msg)

    /** Marks the message [msgId] sent. */
    fun markSent(msgId: String?) {
        // An unknown id or an empty list does nothing.
        val msg = messages.firstOrNull { it.msgId.isNotEmpty() && it.msgId == msgId } ?: return
        setSendState(msg, NativeStates.SENT)
    }

    private fun setSendState(msg: ChatMsgBean, state: Int) {
        val bean = msg.customMsgBean ?: return
        // A missing NativeStates object is created, so only sendState changes and the rest is
        // kept.
        bean.nativeStates = (bean.nativeStates ?: NativeStates()).apply { sendState = state }
        msg.syncToIm()
        notifyMsgUpdated(msg)
    }

    fun addNoticeMessage(items: ArrayList<NoticeMsgItem>) {
        val list = messages
        list.add(localMessage(CustomMsgBean(CustomMsgBean.TYPE_NOTICE, notices = items), false))
        messageList.value = list
        scrollToBottomEvent.value = true
    }

    /**
     * The row type comes from the bean and from whether the user sent it.
     */
    private fun localMessage(bean: CustomMsgBean, isSelf: Boolean): ChatMsgBean {
        val im = TimDelegate.createMessage(bean)
        return ChatMsgBean(ChatMsgBean.itemTypeOf(bean, isSelf), im, bean)
    }

    /** Removes the prologue rows; unless [localOnly], the backend stops offering the prologue. */
    fun skipPrologue(localOnly: Boolean) {
        val list = messages
        // The list is republished only if a prologue row was actually removed.
        if (list.removeAll { it.itemType == ChatMsgBean.TYPE_PROLOGUE }) messageList.value = list
        val id = mid ?: return
        // send calls this with localOnly = true. A real skip also tells the backend.
        if (!localOnly) request(false, { ApiClient.post("/v1/im/skipPrologue", mapOf("mid" to id)) }) {}
    }

    fun resetConversation() {
        val id = mid ?: return
        // The local state is cleared only after the backend confirms the reset.
        request(true, { ApiClient.post("/v1/im/reset", mapOf("mid" to id)) }) {
            SpUtil.remove(StoryKeyUtil.dialogShownKey(mid))
            resetMessages()
            // Setting the statuses to -1 makes them differ from any real status, so the info load
            // that follows writes them again.
            storyStatus.value = -1
            challengeStatus.value = -1
            refreshAiInfo(false)
            loadHistory(true)
        }
    }

    // ---------------------------------------------------------------- sending
    fun sendInputMessage() {
        // Trimmed, and the input is cleared before sending, so a refused send still empties the
        // box.
        val text = inputText.get().trim()
        if (text.isEmpty()) return
        inputText.set("")
        sendText(text)
    }

    fun onSendClick(view: View) {
        // A user who is not logged in is sent to login and nothing is sent.
        if (LoginActivity.needLogin(view.context)) return
        sendInputMessage()
    }

    fun sendText(text: String) {
        // canSend may also show the VIP overlay.
        if (text.isBlank() || !canSend()) return
        send(CustomMsgBean(CustomMsgBean.TYPE_TEXT, text = text)) { msg ->
            ApiClient.post("/v1/im/sendText", mapOf("mid" to mid, "convId" to conversationId, "msgId" to msg.msgId, "text" to text))
        }
    }

    /** A theme (topic) chosen in a theme dialog: [backgroundId] also sets the chat background. */
    fun sendTheme(theme: String, backgroundId: Int? = null) {
        val id = mid ?: return
        // in story status 0 the options are the user's profiles: choosing one selects it
        val profile = aiInfo?.userProfileList?.indexOfFirst { it.content == theme } ?: -1
        // For example, with storyStatus 0 and a theme equal to the second profile's content, this
        // calls selectUserProfile(1) and sends no text.
        if (storyStatus.value == 0 && profile >= 0) return selectUserProfile(profile)
        // The background request runs alongside the text send. Its answer's data, as a string,
        // becomes the chat background.
        if (backgroundId != null) {
            request(false, { ApiClient.post("/v1/ai/background", mapOf("mid" to id, "id" to backgroundId)) }) { data ->
                chatBackground.value = data?.toString()
            }
        }
        sendText(theme)
    }

    fun sendVoice(duration: Long, path: String) {
        if (!canSend()) return
        // The bean stores the duration as an Int, while the backend gets the full Long.
        send(CustomMsgBean(CustomMsgBean.TYPE_VOICE, voiceUrl = path, duration = duration.toInt())) { msg ->
            ApiClient.post("/v1/im/sendVoice", mapOf("mid" to mid, "convId" to conversationId, "msgId" to msg.msgId, "duration" to duration))
        }
    }

    private fun canSend(): Boolean {
        if (mid.isNullOrEmpty()) return false
        // A locked input shows the VIP layer instead of sending.
        if (isInputLocked.value) {
            showOverlay.value = true
            return false
        }
        return true
    }

    /** Shows the message as sending, sends it through the IM, then asks the backend with [request]. */
    private fun send(bean: CustomMsgBean, request: suspend (ChatMsgBean) -> BaseResponse<Any>) {
        // The row first shows as sending, and later becomes SENT or FAILED.
        bean.nativeStates = NativeStates(NativeStates.SENDING)
        // Prologue rows are removed on screen only.
        skipPrologue(true)
        val msg = localMessage(bean, true)
        val list = messages
        list.add(msg)
        messageList.value = list
        scrollToBottomEvent.value = true
        // Tells the fragment to switch page and close the panel now that a message went out.
        switchPageEvent.value = true
        hidePanelEvent.value = true
        // Captured so that a mode switch during the send does not redirect it.
        val conv = conversationId
        viewModelScope.launch {
            runCatching {
                // The message goes through the IM first and the backend second. An exception in
                // either one marks the row failed.
                TimDelegate.sendMessage(conv, msg.imMsg)
                notifyMsgUpdated(msg)
                request(msg)
            }.onSuccess { response ->
                runCatching {
                    // Handling the answer has its own runCatching, so its failures also mark the
                    // message failed and show a toast.
                    coroutineScope { handleSendMsgResponse(response, false, this@ConversationViewModel, msg) }
                }.onFailure { handleSendError(msg, ErrorConverter.convert(it, false), showToast = true) }
            }.onFailure {
                it.message?.logE(TAG)
                handleSendError(msg, ErrorConverter.convert(it, false), showToast = true)
            }
        }
    }

    fun handleSendError(msg: ChatMsgBean, e: AppException, showToast: Boolean) {
        setSendState(msg, NativeStates.FAILED)
        // When the backend reports no free messages, sendNum 0 locks the input (unless the user is
        // VIP or review mode is on) and the VIP layer opens.
        if (e.errCode == CODE_NO_SEND_NUM) {
            sendNum = 0
            refreshVipState()
            showOverlay.value = true
        }
        // The relogin code goes to ErrorUtils.handle instead of a toast.
        if (e.errCode == ErrorUtils.CODE_RELOGIN) ErrorUtils.handle(e)
        else if (showToast) ToastUtil.show(e.errorMsg)
    }

    fun onSendNumUpdated(bean: SendNumBean) {
        // The count the backend returns drives the input lock.
        sendNum = bean.sendNum
        refreshVipState()
        // A negative status means the answer carries no challenge change.
        if (bean.challengeStatus >= 0 && bean.challengeStatus != challengeStatus.value) {
            challengeTips = bean.tips
            // For example, status 3 on a chapter that is not the last unlocks the next chapter.
            isChapterUnlocked.value = bean.challengeStatus == 3 && !bean.isLastChapter
            // Only statuses 3 and 4 are queued. challengeRunnable shows them 3000 ms later.
            if (bean.challengeStatus == 3 || bean.challengeStatus == 4) {
                pendingChallenge = bean.challengeStatus
                (handler ?: Handler(Looper.getMainLooper()).also { handler = it }).postDelayed(challengeRunnable, 3000)
            }
        }
        val data = simulateDataLiveData.value
        // An answer with 0 rounds does not change the simulate state.
        if (isSimulateMode.get() && data != null && bean.rounds > 0) {
            simulateResult.value = SimulateResult(bean.simulateScore)
            roundText.value = roundText(bean.rounds, data.maxRounds)
            // For example, 10 rounds of 10 hides the bottom bar and shows the final score in a
            // tips dialog.
            if (bean.rounds >= data.maxRounds) {
                bottomBarVisible.set(false)
                tipsDialogEvent.value = "模拟结束，${data.targetText}：${data.score}/${data.maxScore}"
            }
        }
        // The sweet indicator is refreshed only outside strategy mode.
        if (!strategyMode.value) refreshSweetInfo()
    }

    private fun roundText(rounds: Int, max: Int): CharSequence = "回合 $rounds/$max"

    private fun refreshSweetInfo() {
        val id = mid ?: return
        // The result is dropped if strategy mode was switched on meanwhile. It is also stored into
        // aiInfo.
        request(false, { ApiClient.get<SweetInfo>("/v1/ai/sweetInfo", mapOf("mid" to id)) }) { data ->
            if (!strategyMode.value) sweetInfo.value = convert(data, SweetInfo::class.java).also { aiInfo?.sweetInfo = it }
        }
    }

    /** The picture button: asks the companion for a picture (/v1/im/showPic). */
    fun onPictureClick(view: View) {
        // No login, no mid or a locked input stops the request.
        if (LoginActivity.needLogin(view.context) || !canSend()) return
        val bean = CustomMsgBean(CustomMsgBean.TYPE_TEXT, text = "想看看你的照片", nativeStates = NativeStates(NativeStates.SENDING))
        val msg = localMessage(bean, true)
        val list = messages
        list.add(msg)
        messageList.value = list
        scrollToBottomEvent.value = true
        val conv = conversationId
        viewModelScope.launch {
            // The picture is requested only after the IM send has succeeded. A failed IM send
            // marks the row failed.
            runCatching { TimDelegate.sendMessage(conv, msg.imMsg) }
                .onSuccess {
                    requestRandomPicBlock(
                        isShowDialog = false,
                        loadingMessage = getString(R.string.in_network_requesting),
                        isToastSucceed = false,
                        isToastError = false,
                        errorDispose = {},
                        viewModel = this@ConversationViewModel,
                        msg = msg,
                    )
                }
                .onFailure { handleSendError(msg, ErrorConverter.convert(it, false), showToast = true) }
        }
    }

    // ---------------------------------------------------------------- voice
    fun startRecord() {
        // Playback stops so that it is not captured in the recording.
        imVoiceManager.stop()
        // start reports failure with false, and the panel then stays closed.
        if (VoiceRecorder.start(File(Utils.getApp().cacheDir, "voice"))) {
            voicePanelVisible.value = true
        } else {
            ToastUtil.show("录音失败")
        }
    }

    fun cancelRecord() {
        VoiceRecorder.cancel()
        voicePanelVisible.value = false
    }

    fun stopRecord() {
        voicePanelVisible.value = false
        // A null result means nothing was recorded, so recordResult is left unchanged.
        VoiceRecorder.stop()?.let { recordResult.value = it }
    }

    // ---------------------------------------------------------------- input and VIP
    fun refreshVipState() {
        val vip = loginInfo().vip?.isVip == true
        // For example, a user who is not VIP with sendNum 0 outside review mode is locked. A
        // sendNum of -1 (unknown) or 5 is not locked.
        isInputLocked.value = !vip && sendNum == 0 && !PackageUtils.isReviewMode()
        // Unlocking also closes the VIP layer.
        if (!isInputLocked.value) showOverlay.value = false
    }

    /** The config changed: the sweet indicator re-applies its visibility. */
    fun refreshConfig() {
        // Assigning the same value again makes observers run once more.
        sweetInfo.value = sweetInfo.value
    }

    fun setCompactTitle(compact: Boolean) {
        // The avatar is shown only in the compact title and only if there is a picture.
        avatarVisible.value = compact && !aiInfo?.headPic.isNullOrEmpty()
    }

    fun openMoreFunction() {
        isShowMorePanel.value = true
    }

    fun onTipClick() {
        // Nothing opens when no activity is current.
        AiApp.currentActivity()?.let { WebViewActivity.start(it, WebUrls.vipUrl()) }
    }

    fun onVipHintClick(view: View) {
        WebViewActivity.start(view.context, WebUrls.vipUrl())
    }

    fun startCall(context: Context) {
        // A call needs a logged-in user and a mid.
        if (LoginActivity.needLogin(context) || mid.isNullOrEmpty()) return
        context.startActivity(Intent(context, CallActivity::class.java).putExtra("mid", mid).putExtra("aiName", aiName.get()))
    }

    fun reportClothesClick() = EventUtil.report("conversation_clothes_click")

    fun reportMockClick() = EventUtil.report("conversation_mock_click")

    /**
     * false until the info has loaded.
     */
    fun isSupportClothes(): Boolean = aiInfo?.isSupportClothes == true

    // ---------------------------------------------------------------- strategy (smart) mode
    /** Turns strategy mode on or off on the backend (/v1/ai/chatMode). */
    fun switchSmartMode() = requestChatMode(if (strategyMode.value) 0 else 1)

    /** The call page switched smart mode: 2 on, else off; the backend and the conversations follow. */
    fun setChatModel(model: Int) = requestChatMode(if (model == 2) 1 else 0)

    /**
     * Used by both the smart button and the call page. mode 1 turns strategy mode on.
     */
    private fun requestChatMode(mode: Int) {
        viewModelScope.launch {
            switchChatModeRequest(true, this@ConversationViewModel, getString(R.string.in_network_requesting), false, true, {}, mode, mode)
            // Runs after the switch request returns, so the button follows the resulting
            // strategyMode.
            isSmartMode.value = strategyMode.value
        }
    }

    /** [onResult] gets the smart mode description the first time, null afterwards (switch at once). */
    fun getSmartModeDescription(onResult: (String?) -> Unit) {
        // The key is per user, so each user sees the description once for all companions.
        val key = "smart_desc_shown_${userId()}"
        val desc = aiInfo?.smartModeDesc
        // With no description, or once it has been shown, the callback gets null and the caller
        // switches at once.
        if (desc.isNullOrEmpty() || SpUtil.getBoolean(key, false)) {
            onResult(null)
        } else {
            SpUtil.put(key, true)
            onResult(desc)
        }
    }

    // ---------------------------------------------------------------- story
    fun setStoryDialogPending(pending: Boolean) {
        // Cleared by the fragment once the story dialog is done, which lets info reloads update
        // storyStatus again.
        storyDialogPending = pending
    }

    fun setChallengeDialogPending(pending: Boolean) {
        challengeDialogPending = pending
    }

    /**
     * Both checks read lastChapter, which storyRequest updates from each answer.
     */
    fun isStoryComplete(): Boolean = lastChapter

    fun isChallengeOver(): Boolean = lastChapter

    /**
     * Selects profile number index from aiInfo's userProfileList.
     */
    fun selectUserProfile(index: Int) = storyRequest("/v1/story/selectProfile", mapOf("index" to index)) {}

    /** Starts the current chapter; [onOpen] gets the chapter and its mode (2: a challenge). */
    fun openStory(onOpen: (StoryChapterOpenBean) -> Unit) {
        // Missing or non-numeric mode and chapter values default to 1.
        storyRequest("/v1/story/start", emptyMap()) { answer ->
            onOpen(StoryChapterOpenBean((answer["mode"] as? Number)?.toInt() ?: 1, (answer["chapter"] as? Number)?.toInt() ?: 1))
        }
    }

    fun startStory() = openStory {}

    fun openNextChapter() = storyRequest("/v1/story/nextChapter", emptyMap()) {}

    /** Skips to the next chapter ([hasClear]: the old messages go too); [onSkipSelection] runs once skipped. */
    fun selectChapter(hasClear: Boolean, onSkipSelection: () -> Unit) {
        // The messages are reloaded only when the backend also cleared them.
        storyRequest("/v1/story/skipChapter", mapOf("clear" to hasClear)) {
            if (hasClear) {
                resetMessages()
                loadHistory(true)
            }
            onSkipSelection()
        }
    }

    fun openChallenge() = startChallenge()

    fun startChallenge() = storyRequest("/v1/challenge/start", emptyMap()) {}

    fun resumeChallenge() = storyRequest("/v1/challenge/resume", emptyMap()) {}

    /** Story clicks: a finished chapter opens the next one, else the progress is shown. */
    fun onStoryClick(view: View) {
        if (LoginActivity.needLogin(view.context)) return
        // A finished chapter (status 3) that is not the last opens the next one. Anything else
        // shows a tips dialog with the chapter.
        if (storyStatus.value == 3 && !lastChapter) openNextChapter()
        else tipsDialogEvent.value = "第${aiInfo?.chapter ?: 1}章" + if (isStoryGoing.value) "进行中" else ""
    }

    /**
     * POSTs a story / challenge change; the answer's chapter, storyStatus and challengeStatus are
     * applied before [onDone] gets the whole answer.
     */
    private fun storyRequest(path: String, extra: Map<String, Any?>, onDone: (Map<*, *>) -> Unit) {
        // Nothing is sent when mid is null.
        val id = mid ?: return
        // A non-map answer counts as empty, so onDone still runs and no state changes.
        request(true, { ApiClient.post(path, mapOf("mid" to id) + extra) }) { data ->
            val answer = data as? Map<*, *> ?: emptyMap<Any, Any>()
            (answer["chapter"] as? Number)?.let { aiInfo?.chapter = it.toInt() }
            (answer["isLastChapter"] as? Boolean)?.let { lastChapter = it }
            (answer["storyStatus"] as? Number)?.toInt()?.let { status ->
                isStoryGoing.value = status == 2
                // Only storyStatus updates normalAi, and a challengeStatus leaves it as it is.
                normalAi.value = status != 2
                // Written directly here, so it bypasses the pending-dialog check in applyAiInfo.
                storyStatus.value = status
            }
            (answer["challengeStatus"] as? Number)?.toInt()?.let { status ->
                isStoryGoing.value = status == 2
                // The challenge status is applied the same way.
                challengeStatus.value = status
            }
            // The whole answer map is passed on.
            onDone(answer)
        }
    }

    /** The "load themes" of story companions: the story's themes replace the theme list. */
    fun loadStoryThemes(showLoading: Boolean, onLoaded: () -> Unit) {
        val id = mid ?: return
        // The story's themes replace themeList until the next info load sets it again.
        request(showLoading, { ApiClient.get<ThemeListBean>("/v1/story/themes", mapOf("mid" to id)) }) { data ->
            themeList = convert(data, ThemeListBean::class.java)
            // The callback runs only after a successful answer.
            onLoaded()
        }
    }

    // ---------------------------------------------------------------- simulate / mock chat
    fun onSimulateClick() {
        // Nothing is shown until the simulate data has loaded.
        val data = simulateDataLiveData.value ?: return
        tipsDialogEvent.value = "${data.scene}\n${data.targetText}"
    }

    /** After the gender choice of go2Mock: makes sure the modes' unlock state is known, then asks the fragment for the mode choice. */
    fun startMockChat(activity: Activity, info: SimpleAiInfoBean, isFemale: Boolean) {
        // If the startup config already has the simulate entry, the mode choice opens at once.
        if (aiApp().appState.value?.simulate != null) {
            mockChatEvent.value = !isFemale
            return
        }
        request(false, { ApiClient.get<AppState>("/v1/app/startupConfig") }) { data ->
            aiApp().appState.value = convert(data, AppState::class.java)
            // Skipped if the activity is finishing or the page has moved to another companion in
            // the meantime.
            if (!activity.isFinishing && info.mid == mid) mockChatEvent.value = !isFemale
        }
    }

    /** Buys simulate mode [type] (1 or 2); [onOpen] runs once the backend unlocked it. */
    fun openSimulate(type: Int, aiSex: Boolean, onOpen: () -> Unit) {
        // onOpen runs only on a successful answer.
        request(true, { ApiClient.post("/v1/simulate/unlock", mapOf("mode" to type, "aiSex" to aiSex)) }) { onOpen() }
    }

    // ---------------------------------------------------------------- requests
    private fun <T> convert(data: Any?, type: Class<T>): T =
        if (data is LinkedTreeMap<*, *>) GsonUtils.fromJson(GsonUtils.toJson(data), type) else type.cast(data)!!

    /**
     * The project's request pattern: [call] in viewModelScope, a failed code turned into an
     * AppException, every failure converted and handled (toast), [onData] with the answer's data.
     */
    private fun <T> request(showLoading: Boolean, call: suspend () -> BaseResponse<T>, onData: (T?) -> Unit) {
        // Every call here is bound to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            runCatching {
                // The loading dialog is shown only when asked for, but it is dismissed on every
                // outcome.
                if (showLoading) loadingChange.showDialog.postValue(getString(R.string.in_network_requesting))
                call()
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                // A throw inside onData lands in this onFailure and is reported like a backend
                // error.
                runCatching {
                    if (!response.isSuccess()) {
                        // A non-success code is raised as an AppException and handled in the
                        // onFailure below.
                        throw AppException(response.getResponseCode(), response.getResponseMsg(), response.getResponseMsg())
                    }
                    onData(response.getResponseData())
                }.onFailure { error ->
                    error.message?.logE(TAG)
                    ErrorUtils.handleError(ErrorConverter.convert(error, true), null)
                }
            }.onFailure { error ->
                loadingChange.dismissDialog.postValue(false)
                // A network or call failure is logged and passed to ErrorUtils, just like a failed
                // code.
                error.message?.logE(TAG, true)
                ErrorUtils.handleError(ErrorConverter.convert(error, true), null)
            }
        }
    }
}
