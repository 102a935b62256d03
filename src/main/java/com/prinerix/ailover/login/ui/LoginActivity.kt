/*
 * Sign-in screen: the login button sends the phone and code fields to /v1/user/login through
 * LoginViewModel. When the answer succeeds and carries data, the user info is saved through
 * UserManager. The activity then starts MainActivity in a cleared new task and finishes, so back
 * does not return to login. A failed answer shows its message, and a thrown error goes to
 * ErrorUtils.
 */
package com.prinerix.ailover.login.ui

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.network.ErrorConverter
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import com.prinerix.ailover.util.UserManager
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityLoginBindingImpl
import kotlinx.coroutines.launch
import userdata.LoginInfo

/** Signs in with phone and code through the backend, then restarts the main screen. */
class LoginActivity : BaseActivity<LoginActivity.LoginViewModel, ActivityLoginBindingImpl>() {

    override fun initData() {
        // Both fields are read at click time, empty ones included, and nothing checks them before
        // the request.
        findViewById<android.view.View>(R.id.btnLogin).setOnClickListener {
            viewModel.login(
                findViewById<EditText>(R.id.etPhone).text.toString(),
                findViewById<EditText>(R.id.etCode).text.toString()
            ) {
                startActivity(Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
    }

    class LoginViewModel : BaseViewModel() {
        fun login(phone: String, code: String, onDone: () -> Unit) {
            viewModelScope.launch {
                runCatching { ApiClient.postFor<LoginInfo>("/v1/user/login", mapOf("phone" to phone, "code" to code)) }
                    .onSuccess { response ->
                        val info = response.responseData
                        // The answer needs both success and non-null data. A success without data
                        // is handled like a failure and only shows the message.
                        if (response.isSuccess() && info != null) {
                            UserManager.save(info)
                            onDone()
                        } else {
                            response.showMsg()
                        }
                    }
                    .onFailure { ErrorUtils.handleError(ErrorConverter.convert(it, true), null) }
            }
        }
    }

    companion object {
        /** When nobody is signed in, opens the login screen and answers true. */
        fun needLogin(context: Context?): Boolean {
            if (UserManager.isLogin()) return false
            // With a null context nothing opens, but true is still returned because the answer
            // depends only on the login state.
            context?.startActivity(Intent(context, LoginActivity::class.java))
            return true
        }

        fun checkLogin(context: Context?): Boolean = needLogin(context)
    }
}
