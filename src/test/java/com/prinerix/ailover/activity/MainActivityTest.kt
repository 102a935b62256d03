/*
 * Tests MainActivity for a signed-in user against the local StubBackend: tab selection and its
 * saved state, the start tab from an intent extra or from the config's one-based default, the
 * delayed update dialog, login gating of tabs, the unread badge, forced-offline dialogs, the
 * WebSocket lifecycle, delayed push registration and app-wide events. Each test launches through
 * Robolectric and counts requests per path from the backend's record. It waits with idleUntil
 * because responses come back on other threads.
 */
package com.prinerix.ailover.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.baselib.lib.base.appEventViewModel
import com.baselib.lib.network.webSocket.WebSocketService
import com.prinerix.ailover.BackendRule
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.diy.ui.DiyMainFragment
import com.prinerix.ailover.dialog.AppUpdateDialog
import com.prinerix.ailover.idleUntil
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.util.UserManager
import com.prinerix.ailover.web.WebViewActivity
import com.torletor.chatbot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import config.AppInfo
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * setup() drives create, start and resume, so each test begins with a visible activity.
     */
    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * Counts the requests the backend recorded for a path, e.g. 1 after the first config load.
     */
    private fun calls(path: String) = backend.server.state.callsTo(path).size

    @Test
    fun tabsSelectShowTheirFragmentSurviveSavedStateAndBackFinishes() {
        val controller = launch()
        val activity = controller.get()
        // Waits until the config has loaded and selected tab 0, so the config's own tab choice
        // cannot land after the click below.
        idleUntil { calls("/v1/app/index") == 1 && activity.viewModel.selectedTab.value == 0 }
        activity.binding.tabDiy.performClick()
        idleUntil { activity.currentIndex == 1 }
        assertTrue(activity.binding.tabDiy.isSelected)
        assertTrue(activity.supportFragmentManager.fragments.single { !it.isHidden } is DiyMainFragment)
        // recreate() destroys and rebuilds the activity; the selected tab 1 must come back from
        // saved state.
        val recreated = controller.recreate().get()
        assertEquals(1, recreated.viewModel.selectedTab.value)
        recreated.onBackPressed()
        assertTrue(recreated.isFinishing)
    }

    @Test
    fun intentTabExtraSelectsTab() {
        // The extra's value is used as the index directly: 3 gives currentIndex 3.
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", 3)).get()
        idleUntil { activity.currentIndex == 3 }
    }

    @Test
    fun configDefaultTabIsOneBasedAndFailureSelectsHome() {
        backend.server.state.defaultTab = 3
        val activity = launch().get()
        // The config's default tab is one-based: 3 from the backend selects index 2.
        idleUntil { activity.viewModel.selectedTab.value == 2 }
        // With the config request failing, the tab falls back to 0 even though 4 was selected just
        // before.
        backend.server.state.indexErrorCode = 500
        activity.viewModel.selectedTab.value = 4
        activity.viewModel.getUserConfig()
        idleUntil { activity.viewModel.selectedTab.value == 0 }
    }

    @Test
    fun newerVersionShowsUpdateDialogAfterDelay() {
        // 99 only needs to exceed the app's own version code.
        backend.server.state.latestVersionCode = 99
        val activity = launch().get()
        idleUntil { calls("/v1/app/getLatestVersion") == 1 }
        // The dialog is shown after a delay; advancing the clock 1.6 s lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AppUpdateDialog") is AppUpdateDialog }
    }

    @Test
    fun loggedOutTabsOpenLoginExceptHome() {
        // Signs out after the rule signed in, so this launch sees a logged-out user.
        UserManager.logout()
        val activity = launch().get()
        // Selecting home while logged out starts no activity.
        activity.viewModel.selectTab(0)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        activity.binding.tabChat.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // After the redirect to login, the selection stays on home.
        assertEquals(0, activity.viewModel.selectedTab.value)
    }

    @Test
    fun unreadBadgeHidesAtZeroAndCapsAt99() {
        // 150 unread on the server shows as 99+; smaller values show as they are and 0 hides the
        // badge.
        backend.user.unreadCount = 150
        val activity = launch().get()
        idleUntil { activity.binding.tvUnread.visibility == View.VISIBLE }
        assertEquals("99+", activity.binding.tvUnread.text.toString())
        appViewModel.unreadCount.value = 7
        assertEquals("7", activity.binding.tvUnread.text.toString())
        appViewModel.unreadCount.value = 0
        assertEquals(View.GONE, activity.binding.tvUnread.visibility)
    }

    @Test
    fun forcedOfflineReloginReloadsConfigAndLogoutSignsOut() {
        val activity = launch().get()
        idleUntil { calls("/v1/app/index") == 1 }
        // A forced offline shows a dialog; its positive button signs in again and reloads the
        // config, seen as the second index call.
        activity.imEventListener.onForceOffline()
        val dialog = ShadowDialog.getLatestDialog() as android.app.Dialog
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        idleUntil { calls("/v1/app/index") == 2 }
        activity.imEventListener.onForceOffline()
        val second = ShadowDialog.getLatestDialog() as android.app.Dialog
        // The negative button of the second dialog signs the user out.
        second.findViewById<View>(R.id.tvNegative).performClick()
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun webSocketConnectsOnceServiceAndConfigAreThereAndReconnectsWhenNetworkReturns() {
        // Holding the config response open shows that the socket needs both the service binding
        // and the config: the binder arrives first, then the latch releases the config.
        val configHeld = CountDownLatch(1).also { backend.server.holds["/v1/app/index"] = it }
        val controller = launch()
        val activity = controller.get()
        idleUntil { activity.webSocketBinder != null }
        configHeld.countDown()
        val service = activity.webSocketBinder!!.getService()
        idleUntil { calls("/v1/app/index") == 1 && service.openSockets().size == 1 }
        // The socket URL carries AppInfo.clientInfo() as its client query parameter.
        assertEquals(AppInfo.clientInfo(), service.openSockets().single().request().url.queryParameter("client"))
        // After a close from the server side no socket stays open, and a connectivity broadcast
        // then opens one again.
        backend.server.closeSockets(backend.user.userId)
        idleUntil { service.openSockets().isEmpty() }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { service.openSockets().size == 1 }
        val recreated = controller.recreate().get()
        idleUntil { recreated.webSocketBinder != null }
        // Reads the service's private listeners list by reflection, asserting that recreation
        // leaves one registered listener rather than two.
        val listeners = WebSocketService::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertEquals(1, (listeners.get(service) as List<*>).size)
    }

    @Test
    fun pushRegistersThreeSecondsAfterStart() {
        launch()
        assertEquals(null, backend.user.pushId)
        // Push registration waits 3 s after start; 3.1 s of clock lets it fire, with the device
        // reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        idleUntil { backend.user.pushId != null && backend.user.deviceReports == 1 }
    }

    @Test
    fun appEventsRefreshUserSwitchToDiyAndOpenWeb() {
        val controller = launch()
        val activity = controller.get()
        idleUntil { calls("/v1/user/info") >= 1 && calls("/v1/app/index") == 1 }
        val infoCalls = calls("/v1/user/info")
        // A pay result event must trigger another user info request beyond the count taken just
        // before.
        appEventViewModel.payResultEvent.value = true
        idleUntil { calls("/v1/user/info") > infoCalls }
        // A tabSwitchEvent of 0 ends on index 1, the DIY tab as in the first test, so the event
        // value is not the tab index.
        appViewModel.tabSwitchEvent.value = 0
        idleUntil { activity.currentIndex == 1 }
        activity.viewModel.openWebEvent.value = true
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val indexCalls = calls("/v1/app/index")
        // Pausing and resuming must load the config again.
        controller.pause().resume()
        idleUntil { calls("/v1/app/index") > indexCalls }
    }
}
