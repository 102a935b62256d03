package im

/** IM events for the screens; TimDelegate calls every registered listener. */
open class ImEventListener {
    /** The account signed in on another device. */
    open fun onForceOffline() {}
}
