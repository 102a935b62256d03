package observer

import com.prinerix.ailover.appViewModel
import config.AppConfigManager

/** Tells the screens that the config has arrived. */
object ConfigObserver {
    fun onConfigLoaded() {
        AppConfigManager.instance.config?.let { appViewModel.configEvent.value = it }
    }
}
