/*
 * Starts the app's shared services and tracks the activity in front. onCreate publishes the
 * instance first, so the top-level appViewModel accessors work. It then initialises Utils, the
 * SVGA parser and the connectivity receiver that updates NetworkStateManager.netState. Lifecycle
 * callbacks keep a weak reference to the last created or resumed activity, and ActionRouter uses
 * it to start screens.
 */
package com.prinerix.ailover

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.baselib.lib.network.manager.NetworkStateManager
import com.blankj.utilcode.util.Utils
import com.opensource.svgaplayer.SVGAParser
import com.prinerix.ailover.viewmodel.AppViewModel
import config.AppState
import java.lang.ref.WeakReference

/** The application: keeps the app-wide view model, the app state and the resumed activity. */
class AiApp : Application() {
    /**
     * Created on first access, once per process, and shared by every screen.
     */
    val appViewModel: AppViewModel by lazy { AppViewModel() }

    /** What the startup config says about the app (simulate modes and their unlocks). */
    val appState = MutableLiveData<AppState>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        SVGAParser.shareParser().init(this)
        @Suppress("DEPRECATION")
        registerReceiver(NetworkStateManager.receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { current = WeakReference(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Clears only when the destroyed activity is the tracked one, so destroying a
                // background activity keeps the front one.
                if (current?.get() === activity) current = null
            }
        })
    }

    companion object {
        lateinit var instance: AiApp
            private set
        private var current: WeakReference<Activity>? = null

        /** The activity in front, if any. */
        fun currentActivity(): Activity? = current?.get()
    }
}

fun aiApp(): AiApp = AiApp.instance

val appViewModel: AppViewModel
    /**
     * The JvmName avoids a clash with getAppViewModel() below, which would otherwise share this
     * getter's JVM name.
     */
    @JvmName("appViewModelOf") get() = AiApp.instance.appViewModel

fun getAppViewModel(): AppViewModel = appViewModel
