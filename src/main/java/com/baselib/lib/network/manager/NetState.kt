package com.baselib.lib.network.manager

/** The network's state as the app last saw it. */
data class NetState(val isConnected: Boolean = true)
