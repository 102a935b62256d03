package userdata

import com.prinerix.ailover.config.UserBaseConfig
import com.prinerix.ailover.util.UserManager
import config.AppConfigManager

/** The signed-in user as the backend describes it. */
data class UserInfo(
    val userId: String = "",
    val nickname: String = "",
    val headPic: String? = null,
    val sendNum: Int = 0,
    val isNew: Boolean = false,
    val isGuest: Boolean = false,
)

data class VipInfo(val isVip: Boolean = false, val expireTime: Long = 0)

/** What a sign-in gives: the session and the user. */
data class LoginInfo(
    val sessionId: String = "",
    val user: UserInfo? = null,
    val vip: VipInfo? = null,
)

fun loginInfo(): LoginInfo = UserManager.loginInfo

fun userId(): String = loginInfo().user?.userId ?: ""

fun isGuest(): Boolean = loginInfo().user?.isGuest ?: true

/** The config the backend gave at start, or null before it arrived. */
fun baseConfig(): UserBaseConfig? = AppConfigManager.instance.config
