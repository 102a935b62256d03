package com.baselib.lib.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.baselib.lib.callback.livedata.EventLiveData

/**
 * Tells the screens when the network comes and goes: the application registers [receiver] for
 * ConnectivityManager.CONNECTIVITY_ACTION, and BaseActivity observes [netState].
 */
object NetworkStateManager {
    val netState = EventLiveData<NetState>()

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            val connected = info?.isConnected == true
            if (netState.value?.isConnected != connected) netState.value = NetState(connected)
        }
    }
}
