/*
 * Runs the app's start under Robolectric against a local StubBackend with no user signed in, then
 * opens MainActivity, prints the tree of visible views and writes a PNG of the window. If
 * start.login is given, it first signs in through the login screen. BackendRule must run before
 * the test so the app points at the local server, and idleUntil drives the looper while sign-in
 * finishes off the main thread.
 */
package com.prinerix.ailover

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.util.UserManager
import com.torletor.chatbot.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app's start (README: mvn -B -q test -Pstart): the backend stand-in, the Application, then
 * MainActivity through Robolectric's lifecycle; prints the visible views and saves a screenshot.
 * -Dstart.login=PHONE first signs in on the login screen, as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * signIn = false so the start is seen as a fresh, signed-out user unless start.login is given.
     */
    @get:Rule
    val backend = BackendRule(signIn = false)

    @Test
    fun start() {
        // A blank property is treated as absent, so no sign-in happens.
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let { phone ->
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<EditText>(R.id.etPhone).setText(phone)
            login.findViewById<EditText>(R.id.etCode).setText("0000")
            login.findViewById<View>(R.id.btnLogin).performClick()
            // Sign-in answers on a network thread; without this wait MainActivity would start
            // signed out.
            idleUntil { UserManager.isLogin() }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the looper clock 4 s so delayed startup work posted to the main thread runs;
        // the sleep and second idle then let callbacks from other threads land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} (signed in: ${UserManager.isLogin()})")
        dump(root, 0)
        // coerceAtLeast(1) keeps createBitmap from failing when the decor view reports zero width
        // or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun dump(view: View, depth: Int) {
        // Views that are not VISIBLE are left out together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName can throw for ids that are not in the resources; runCatching turns
        // that into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val selected = if (view.isSelected) " [selected]" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + selected)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
