/*
 * Holds the signed-in user in memory, as JSON in SpUtil and as ApiHelper's PHPSESSID cookie. save
 * and logout change all three together.
 */
package com.prinerix.ailover.util

import com.baselib.lib.network.ApiHelper
import com.baselib.lib.util.SpUtil
import com.blankj.utilcode.util.GsonUtils
import userdata.LoginInfo

/** The signed-in user, kept in SpUtil so that it survives a restart. */
object UserManager {
    private const val KEY = "login_info"

    var loginInfo: LoginInfo = SpUtil.getString(KEY)?.let { GsonUtils.fromJson(it, LoginInfo::class.java) } ?: LoginInfo()
        private set

    init {
        // Only a stored session is put back as a cookie, so requests after a restart stay signed
        // in.
        if (isLogin()) ApiHelper.getInstance().setCookie("PHPSESSID", loginInfo.sessionId)
    }

    fun isLogin(): Boolean = loginInfo.sessionId.isNotEmpty()

    fun isNewUser(): Boolean = loginInfo.user?.isNew == true

    fun save(info: LoginInfo) {
        loginInfo = info
        ApiHelper.getInstance().setCookie("PHPSESSID", info.sessionId)
        SpUtil.put(KEY, GsonUtils.toJson(info))
    }

    fun logout() {
        loginInfo = LoginInfo()
        SpUtil.remove(KEY)
        ApiHelper.getInstance().clearCookies()
    }
}
