/*
 * Runs the main screen's state: the selected tab, a pending app update and a config-ready flag,
 * all as LiveData, filled from two backend requests. The latest-version request runs as soon as
 * the view model is built, while getUserConfig is called by the screen or by refreshHelper. Both
 * requests can hand a result to taskUtil, whose callback sets updateLiveData or
 * configReadyLiveData after a delay of 1500 ms. Failures of either request go through
 * ErrorConverter and ErrorUtils, and the config request calls TimDelegate.connect on success and
 * on failure alike.
 */
package com.prinerix.ailover.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.callback.livedata.EventLiveData
import com.baselib.lib.callback.livedata.IntLiveData
import com.baselib.lib.ext.util.logE
import com.baselib.lib.ext.util.toJson
import com.baselib.lib.network.AppException
import com.baselib.lib.network.ErrorConverter
import com.baselib.lib.network.webSocket.SocketMsgData
import com.baselib.lib.util.PackageUtils
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.config.UserBaseConfig
import com.prinerix.ailover.getAppViewModel
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import com.prinerix.ailover.util.TaskUtil
import com.prinerix.ailover.util.UserManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observer.ConfigObserver
import theme.ConfigUtils
import theme.CpThemeCenter
import theme.CpThemeConstants
import version.AppVersion

class MainViewModel : BaseViewModel() {
    /**
     * Index of the shown tab. getUserConfig reads it with !!, so it must hold a value by the time
     * a config arrives, and a value of zero or below lets the config's defaultTab replace it.
     */
    val selectedTab = IntLiveData()
    /**
     * Set only from the taskUtil callback, after updateAPP found a server version code above the
     * installed one.
     */
    val updateLiveData = MutableLiveData<AppVersion>()
    /**
     * Set to true only when a newcomer-award UserBaseConfig task reaches the taskUtil callback.
     */
    val configReadyLiveData = MutableLiveData<Boolean>()

    /** Opens the backend's web page over the main screen. */
    val openWebEvent = EventLiveData<Boolean>()

    /** Reloads the config and the user when the main screen comes back from a page that may change them. */
    val refreshHelper by lazy {
        // Passing true keeps a refresh from changing the selected tab or queueing the newcomer
        // task again.
        RefreshHelper {
            getUserConfig(true)
            getAppViewModel().refreshUserInfo()
        }
    }

    val taskUtil by lazy {
        // Each delivered task is handled 1500 ms later on viewModelScope, which runs on the main
        // thread, so setting value is allowed. Data of any other type is ignored.
        TaskUtil { data ->
            viewModelScope.launch {
                delay(1500)
                when (data) {
                    is AppVersion -> {
                        updateLiveData.value = data
                    }

                    is UserBaseConfig -> {
                        configReadyLiveData.value = true
                    }
                }
            }
        }
    }

    init {
        updateAPP()
    }

    fun onSocketMessage(socketMsgData: SocketMsgData) {

    }

    /**
     * Fetches the config, saves it, copies its ad and check flags into the theme config and
     * connects TimDelegate. When isReboot is true, tab selection and the newcomer task are
     * skipped. block runs only after every success step has passed.
     */
    fun getUserConfig(
      isReboot:Boolean = false,
      block: (() -> Unit)? = null
    ) {
        val loadingMessage = getString(R.string.in_network_requesting)
        // Fixed choices: no loading dialog and no success toast, but isToast is true and is handed
        // to ErrorConverter.convert on failure, unlike in updateAPP.
        val isShowDialog = false
        val isToastSucceed = false
        val isToast = true
        viewModelScope.launch {
            runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                ApiClient.get<UserBaseConfig>("/v1/app/index")
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                // A second runCatching covers the handling, so a non-success response or a bad
                // payload goes through the same error path as a failed request.
                runCatching {
                    coroutineScope {
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        if (isToastSucceed) {
                            launch {
                                ToastUtil.show(response.getResponseMsg())
                            }
                        }
                        val data: Any? = response.getResponseData()
                        // the data may arrive as a raw map and is then converted via JSON
                        val config = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(toJson(data), UserBaseConfig::class.java)
                        } else {
                            data as UserBaseConfig
                        }
                        ConfigUtils.saveSystemConfig(config)

                        CpThemeCenter.getInstance().getCpThemeConfig().run {
                            showAllAD = config.isShowAllAD
                            checkStatus = config.checkStatus
                        }
                        // The ad icon is hidden when either flag is off. No path here sets it back
                        // to true.
                        if (!config.isShowAD || !config.isShowAllAD) {
                            getAppViewModel().showAdIcon.value = false
                        }
                        TimDelegate.connect()
                        ConfigObserver.onConfigLoaded()
                        if (!isReboot) {
                            // defaultTab counts from 1. For example, a current tab of 0 and a
                            // defaultTab of 3 select index 2.
                            if (selectedTab.value!! <= 0) {
                                selectedTab.value = config.defaultTab - 1
                            }
                            // The task is added only when all three hold: signWin,
                            // isNewcomerAward, and a new user.
                            if(config.signWin && config.isNewcomerAward && UserManager.isNewUser()){
                                taskUtil.addTask(config)
                            }
                        }
                        block?.invoke()
                    }
                }.onFailure { error ->
                    error.message?.logE()
                    error.printStackTrace()
                    ErrorUtils.handleError(ErrorConverter.convert(error, isToast), null)
                    TimDelegate.connect()
                    if (!isReboot) {
                        // When the config cannot be loaded, the first tab is shown unless this is
                        // a refresh.
                        selectedTab.value = 0
                    }
                }
            }.onFailure { error ->
                loadingChange.dismissDialog.postValue(false)
                error.message?.logE(this@MainViewModel.javaClass.simpleName, true)
                error.printStackTrace()
                ErrorUtils.handleError(ErrorConverter.convert(error, isToast), null)
                TimDelegate.connect()
                if (!isReboot) {
                    selectedTab.value = 0
                }
            }
        }
    }

    /**
     * If login is required and the user is logged out, a tap on the home tab is ignored silently.
     * Any other tab opens LoginActivity and leaves selectedTab unchanged. A tab of -1 is always
     * ignored.
     */
    fun selectTab(tab: Int) {
        if (PackageUtils.isLoginRequired() && !UserManager.isLogin()) {
            if (CpThemeConstants.TAB_HOME == tab) {
                return
            }
            AiApp.currentActivity()?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
            return
        }
        if (-1 == tab) return
        selectedTab.value = tab
    }

    /**
     * Same request pattern as getUserConfig, but isToast is false and nothing is done on failure
     * beyond logging and ErrorUtils.
     */
    fun updateAPP() {
        val loadingMessage = getString(R.string.in_network_requesting)
        val isShowDialog = false
        val isToastSucceed = false
        val isToast = false
        viewModelScope.launch {
            runCatching {
                if (isShowDialog) {
                    loadingChange.showDialog.postValue(loadingMessage)
                }
                ApiClient.get<AppVersion>("/v1/app/getLatestVersion")
            }.onSuccess { response ->
                loadingChange.dismissDialog.postValue(false)
                runCatching {
                    coroutineScope {
                        if (!response.isSuccess()) {
                            throw AppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                response.getResponseMsg()
                            )
                        }
                        if (isToastSucceed) {
                            launch {
                                ToastUtil.show(response.getResponseMsg())
                            }
                        }
                        val data: Any? = response.getResponseData()
                        // the data may arrive as a raw map and is then converted via JSON
                        val version = if (data is LinkedTreeMap<*, *>) {
                            GsonUtils.fromJson(toJson(data), AppVersion::class.java)
                        } else {
                            data as AppVersion
                        }
                        // Only a strictly newer build queues the update, so installed 10 and
                        // server 12 queue it, while 12 and 12 do not.
                        if (AppUtils.getAppVersionCode() < version.versionCode) {
                            taskUtil.addTask(version)
                        }
                    }
                }.onFailure { error ->
                    error.message?.logE()
                    error.printStackTrace()
                    ErrorUtils.handleError(ErrorConverter.convert(error, isToast), null)
                }
            }.onFailure { error ->
                loadingChange.dismissDialog.postValue(false)
                error.message?.logE(this@MainViewModel.javaClass.simpleName, true)
                error.printStackTrace()
                ErrorUtils.handleError(ErrorConverter.convert(error, isToast), null)
            }
        }
    }
}
