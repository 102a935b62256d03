package com.prinerix.ailover.util

import android.content.Intent
import com.baselib.lib.network.AppException
import com.baselib.lib.util.ToastUtil
import com.blankj.utilcode.util.Utils
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.login.ui.LoginActivity

/** What the app does with an error: a toast when asked, and sign-out on an expired session. */
object ErrorUtils {
    /** The session is gone (code 1000): sign out and open the login screen. */
    const val CODE_RELOGIN = 1000

    fun handle(e: AppException) {
        if (e.errCode == CODE_RELOGIN) {
            UserManager.logout()
            val context = AiApp.currentActivity() ?: Utils.getApp()
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (e.showToast) ToastUtil.show(e.errorMsg)
    }

    fun handleError(e: AppException, block: ((AppException?) -> Unit)?) {
        handle(e)
        block?.invoke(e)
    }

    /** Hands the error to [dispose] and returns it; the caller shows it (e.g. handleSendError). */
    fun toAppException(e: AppException, dispose: (AppException) -> Unit): AppException {
        dispose(e)
        return e
    }
}
