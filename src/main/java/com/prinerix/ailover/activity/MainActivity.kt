/*
 * Hosts the app's five tab fragments and keeps a WebSocket link open while the user is logged in.
 * A tab change is written to viewModel.selectedTab, the observer in createObserver range-checks
 * it, and showFragment swaps the visible fragment. onCreate binds WebSocketService. Once the
 * service connects, incoming socket messages are forwarded to the view model and connections are
 * opened to URLs built from the config's ws list. Intents carrying "action" or "tab" extras are
 * acted on only when logged in. onDestroy removes the listeners, unbinds the service and removes
 * the fragments.
 */
package com.prinerix.ailover.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.baselib.lib.base.appEventViewModel
import com.baselib.lib.ext.util.logDebug
import com.baselib.lib.network.ApiHelper
import com.baselib.lib.network.AppException
import com.baselib.lib.network.manager.NetState
import com.baselib.lib.network.webSocket.SocketMsgData
import com.baselib.lib.network.webSocket.SocketMsgListener
import com.baselib.lib.network.webSocket.WebSocketBinder
import com.baselib.lib.network.webSocket.WebSocketService
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityMainBinding
import com.tencent.mars.xlog.Log
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.dialog.AppUpdateDialog
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.ui.DiyMainFragment
import com.prinerix.ailover.explore.ui.ExploreFragment
import com.prinerix.ailover.home.HomeFragment
import com.prinerix.ailover.home.MeFragment
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.ui.ConversationListFragment
import com.prinerix.ailover.net.ApiUrl
import com.prinerix.ailover.util.ErrorUtils
import com.prinerix.ailover.util.StartupTracker
import com.prinerix.ailover.util.UserManager
import com.prinerix.ailover.viewmodel.MainViewModel
import com.prinerix.ailover.web.WebViewActivity
import action.ActionRouter
import action.PayResultHandler
import config.AppConfigManager
import config.AppInfo
import config.TabIndex
import im.ImEventListener
import okhttp3.WebSocket
import java.util.ArrayList

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Created lazily, so the instance added in initData is the same one removed in onDestroy. On
     * forced offline it shows a dialog over the current activity that the user must answer.
     * Relogin refetches user config and then reconnects sockets and re-registers push. Logout
     * hands a relogin-coded AppException to ErrorUtils.handle.
     */
    val imEventListener: ImEventListener by lazy {
        object : ImEventListener() {
            override fun onForceOffline() {
                super.onForceOffline()
                AiApp.currentActivity()?.let {
                    NormalDialog
                        .Builder(it)
                        .setMessage(R.string.user_other_device_login_tip)
                        .setPositiveText(R.string.user_relogin)
                        .setOnPositiveClick { view ->
                            viewModel.getUserConfig(true) {
                                reconnectWebSockets()
                                registerPushToken()
                                resetState()
                            }
                        }
                        .setNegativeText(R.string.user_logout)
                        .setOnNegativeClick { view ->
                            ErrorUtils.handle(AppException(ErrorUtils.CODE_RELOGIN, "请重新登录"))
                        }.setCancelable(false).setCanceledOnTouchOutside(false).build().show()
                }
            }
        }
    }

    /**
     * Kept so onDestroy can unbind; it is nulled on disconnect so onDestroy skips unbindService.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * Stays null until the service connects, so reconnectWebSockets does nothing before that.
     */
    var webSocketBinder: WebSocketBinder? = null
    /**
     * Remembered so the same listener instance can be removed from the service in onDestroy.
     */
    private var socketListener: SocketMsgListener? = null

    /**
     * Set after the web page is opened; the next onResume refreshes once and clears it.
     */
    var needsRefresh = false


    /**
     * Starting at -1 keeps the first showFragment(0) from being skipped as "already shown".
     */
    var currentIndex = -1

    /**
     * tabs 顺序应该和 Fragment 一致
     */
    val fragmentRefs: MutableList<Fragment> = ArrayList<Fragment>()


    /**
     * Returns early for the current index or when initFragments has not filled the list yet. There
     * is no bounds check here; callers must pass a valid index. Every visible added fragment is
     * hidden, not only the previous tab. The target is then shown, or added on first use.
     */
    fun showFragment(index: Int) {
        if (index == currentIndex) return
        if (fragmentRefs.isEmpty()) return
        val targetFragment = fragmentRefs[index]
        currentIndex = index
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments
                .filter { it.isAdded && !it.isHidden }
                .forEach { hide(it) }

            if (targetFragment.isAdded) show(targetFragment) else add(
                R.id.nav_host_fragment,
                targetFragment
            )
        }.run {
            // Inside the inline run block this return leaves showFragment itself. By this point
            // currentIndex has already been updated.
            if (supportFragmentManager.isStateSaved) return
            commitAllowingStateLoss()
        }
    }


    /**
     * When logged in, sockets reconnect only after user config loads. When logged out, only tab 0
     * is selected.
     */
    override fun initData() {
        super.initData()
        if (UserManager.isLogin()) {
            viewModel.getUserConfig {
                reconnectWebSockets()
                resetState()
            }
            appViewModel.refreshUserInfo()
            appViewModel.loadStartupConfig()
            appViewModel.loadStartupData()
            TimDelegate.addImEventListener(imEventListener)
        } else {
            viewModel.selectedTab.value = 0
        }
    }


    /**
     * Fragments must be added in TabIndex order, because tab values are used directly as
     * fragmentRefs positions, e.g. NAV_CHAT = 2 shows ConversationListFragment.
     */
    override fun initFragments(savedInstanceState: Bundle?) {
        fragmentRefs.add(HomeFragment())
        TabIndex.NAV_HOME = 0

        fragmentRefs.add(DiyMainFragment())
        TabIndex.NAV_DIY = 1

        fragmentRefs.add(ConversationListFragment())
        TabIndex.NAV_CHAT = 2


        fragmentRefs.add(ExploreFragment())
        TabIndex.NAV_SQUARE = 3

        fragmentRefs.add(MeFragment())
        TabIndex.NAV_ME = 4

        binding.apply {


            setVm(viewModel)

        }


        resetState()

        // Restores the tab saved in onSaveInstanceState; the selectedTab observer then shows it.
        if (savedInstanceState != null) {
            viewModel.selectedTab.value = (savedInstanceState.getInt("index"))
        }
    }


    /**
     * Reconnects on every regained connection; this is a no-op while the binder is unbound or
     * logged out.
     */
    override fun onNetStateChanged(netState: NetState) {
        super.onNetStateChanged(netState)
        if (netState.isConnected) {
            reconnectWebSockets()
        }
    }

    /**
     * Reports the device and uploads the JPush registration ID for this app.
     */
    private fun registerPushToken() {
        appViewModel.reportDevice()
        appViewModel.uploadPushId(JPushInterface.getRegistrationID(this))
    }

    /**
     * Builds one URL per configured ws entry. A missing PHPSESSID cookie becomes an empty string.
     * With no binder yet nothing connects; onServiceConnected calls this again.
     */
    private fun reconnectWebSockets() {
        // 重新连接WebSocket连接
        if(!UserManager.isLogin()) return
        val wss = AppConfigManager.instance.appConfig.ws
        val wssUrls = wss.map {
            ApiUrl.buildWsUrl(
                it,
                ApiHelper.getInstance().getCookie("PHPSESSID") ?: "",
                AppInfo.clientInfo()
            )
        }
        webSocketBinder?.connect(*wssUrls.toTypedArray())
    }

    /**
     * Forwards each socket message to the activity's view model after the base handling.
     */
    private class SocketMessageListener(private val activity: MainActivity) :
        SocketMsgListener() {
        override fun onMessage(webSocket: WebSocket, msgData: SocketMsgData) {
            super.onMessage(webSocket, msgData)
            activity.viewModel.onSocketMessage(msgData)
        }
    }

    /**
     * Negative indexes are dropped here; indexes past the tab count are dropped by the observer.
     */
    fun selectTab(index: Int) {
        if (index < 0) return
        viewModel.selectedTab.value = index
    }
    /**
     * Back finishes the activity with its exit transition instead of the default handling.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so the timing includes base setup.
        StartupTracker.onMainCreate()



        super.onCreate(savedInstanceState)
        // Push registration waits 3000 ms and runs only if logged in at creation.
        if(UserManager.isLogin()) handler.postDelayed({ registerPushToken() }, 3000)

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Only a WebSocketBinder is accepted. The listener is stored before connecting so
                // onDestroy can remove it.
                if (service is WebSocketBinder) {
                    webSocketBinder = service
                    webSocketBinder?.getService()?.addSocketListener(
                        SocketMessageListener(this@MainActivity).also { socketListener = it }
                    )
                    reconnectWebSockets()

                }
            }

            // Clearing the connection here means onDestroy will not call unbindService.
            override fun onServiceDisconnected(name: ComponentName?) {
                serviceConnection = null
                webSocketBinder = null
            }

        }
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(
            Intent(this, WebSocketService::class.java),
            serviceConnection!!,
            BIND_AUTO_CREATE
        )
        handleIntent(intent)

    }

    /**
     * The "action" extra goes to ActionRouter. A "tab" extra selects that tab; the -1 default
     * means none.
     */
    private fun handleIntent(intent: Intent?) {
        if (!UserManager.isLogin()) return
        if (intent == null) return
        intent.getStringExtra("action")?.let { action ->
            logDebug(action, "$logTag-handleIntent", true)
            ActionRouter.handle(action)
        }

        intent.getIntExtra("tab", -1).takeIf { it >= 0 }?.let {
            selectTab(it)
        }
    }

    /**
     * Listeners are removed before unbinding, while the binder is still set. Each fragment is
     * removed synchronously before the list is cleared.
     */
    override fun onDestroy() {
        TimDelegate.removeImEventListener(imEventListener)
        socketListener?.let { webSocketBinder?.getService()?.removeSocketListener(it) }
        serviceConnection?.let {
            unbindService(it)
        }
        serviceConnection = null
        webSocketBinder = null
        Log.appenderClose()
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it)
                .commitNowAllowingStateLoss()
        }
        fragmentRefs.clear()
        super.onDestroy()
    }

    /**
     * Intents delivered to the existing instance are handled the same way as in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }


    private fun resetState() {

    }

    /**
     * Runs the pending refresh at most once per openWebEvent.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel.refreshHelper.refresh()
            needsRefresh = false
        }
    }

    /**
     * Saved under "index" and read back in initFragments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("index", viewModel.selectedTab.value)
        super.onSaveInstanceState(outState)
    }


    override fun createObserver() {
        viewModel.selectedTab.observe(this) { index ->
            val tabCount = fragmentRefs.size
            // Ignores values outside 0 until fragmentRefs.size, e.g. 5 with five tabs.
            if (index >= 0 && index < tabCount) {
                showFragment(index)
            }
        }
        // Opens the web page and flags a refresh for when this activity resumes.
        viewModel.openWebEvent.observe(this) { _ ->
            WebViewActivity.start(this, ApiUrl.webPageUrl())
            needsRefresh = true
        }



        viewModel.updateLiveData.observe(this) { data ->
            AppUpdateDialog {
                // A true result from the update dialog triggers a refresh.
                if (it) {
                    viewModel.refreshHelper.refresh()
                }
            }.showUpdate(supportFragmentManager, data)
        }

        appViewModel.unreadCount.observeInActivity(this) { unreadTotal ->
            binding.tvUnread.run {
                // Badge text: 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
                if (unreadTotal > 0) {
                    text = if (unreadTotal > 99) "99+" else unreadTotal.toString()
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }
        }

        // After a payment result, user info is refreshed before the handler runs.
        appEventViewModel.payResultEvent.observeInActivity(this) {
            appViewModel.refreshUserInfo()
            PayResultHandler.onPayResult()
        }
        appViewModel.tabSwitchEvent.observeInActivity(this) {
            // Only value 0 switches to the DIY tab; other values are ignored.
            if (it == 0) {
                viewModel.selectTab(TabIndex.NAV_DIY)
            }
        }
    }

}
