package config

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.prinerix.ailover.config.UserBaseConfig

/** Holds the config the backend gave at start. */
class AppConfigManager private constructor() {
    /** null until /v1/app/index answered */
    var config: UserBaseConfig? = null

    val appConfig: UserBaseConfig get() = config ?: UserBaseConfig()

    companion object {
        val instance by lazy { AppConfigManager() }
    }
}

/** Describes this client to the backend. */
object AppInfo {
    fun clientInfo(): String =
        "android/${android.os.Build.VERSION.SDK_INT}/${AppUtils.getAppVersionName()}/${DeviceUtils.getModel()}"
}

/** The tab positions of the main screen, set as MainActivity adds its fragments. */
object TabIndex {
    var NAV_HOME = 0
    var NAV_DIY = 1
    var NAV_CHAT = 2
    var NAV_SQUARE = 3
    var NAV_ME = 4
}

/** A paid simulate (love master) mode and whether this user has unlocked it. */
data class SimulateMode(var unlocked: Boolean = false, val price: Int = 0)

data class SimulateConfig(val firstMode: SimulateMode = SimulateMode(), val secondMode: SimulateMode = SimulateMode())

/** The startup config of the app (/v1/app/startupConfig). */
data class AppState(val simulate: SimulateConfig? = null)
