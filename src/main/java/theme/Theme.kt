/*
 * Holds a tab constant, a lazily created single CpThemeCenter, and ConfigUtils, which stores a
 * UserBaseConfig as the app-wide config. Every caller of getCpThemeConfig gets the same mutable
 * CpThemeConfig, so a change made through it is seen by all callers.
 */
package theme

import com.prinerix.ailover.config.UserBaseConfig
import config.AppConfigManager

object CpThemeConstants {
    const val TAB_HOME = 0
}

/** The look the backend asks for: ad flags and the review status. */
class CpThemeConfig(var showAllAD: Boolean = false, var checkStatus: Int = 0)

class CpThemeCenter private constructor() {
    private val config = CpThemeConfig()

    fun getCpThemeConfig(): CpThemeConfig = config

    companion object {
        private val center by lazy { CpThemeCenter() }

        @JvmStatic
        fun getInstance(): CpThemeCenter = center
    }
}

object ConfigUtils {
    fun saveSystemConfig(config: UserBaseConfig) {
        AppConfigManager.instance.config = config
    }
}
