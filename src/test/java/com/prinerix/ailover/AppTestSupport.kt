package com.prinerix.ailover

import android.content.ComponentName
import android.os.Looper
import backend.StubBackend
import backend.User
import com.baselib.lib.network.webSocket.WebSocketService
import com.prinerix.ailover.net.ApiUrl
import com.prinerix.ailover.util.UserManager
import config.AppConfigManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userdata.LoginInfo
import userdata.UserInfo

/**
 * Starts the backend stand-in on 127.0.0.1, points the app at it, plays the host's part for the
 * WebSocket service binding and, with [signIn], signs a user in as the login screen would.
 */
class BackendRule(private val signIn: Boolean = true) : ExternalResource() {
    val server = StubBackend()
    lateinit var user: User

    override fun before() {
        System.setProperty(ApiUrl.KEY, server.start())
        UserManager.logout()
        AppConfigManager.instance.config = null
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.buildService(WebSocketService::class.java).create().get().onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebSocketService::class.java), binder)
        if (signIn) {
            user = server.state.newUser("13800000000")
            val session = server.state.newSession(user)
            UserManager.save(LoginInfo(session.sessionId, UserInfo(user.userId, user.nickname)))
        }
    }

    override fun after() {
        UserManager.logout()
        server.shutdown()
    }
}

/** Runs the main looper until [done] holds (network calls finish on other threads), at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met within 10 s")
}
