// Stand-in for the app's backend (no real backend can be had here): sign-in and the main screen's
// routes (user config, version check, user info, startup config, unread count, device and push
// registration). Every answer is computed from BackendState and the request.
package backend

/** {"userId","nickname","headPic","sendNum","isNew","isGuest"} of a user. */
fun userData(user: User): Map<String, Any?> = linkedMapOf(
    "userId" to user.userId,
    "nickname" to user.nickname,
    "headPic" to user.headPic,
    "sendNum" to user.sendNum,
    "isNew" to user.isNew,
    "isGuest" to user.isGuest,
)

fun vipData(user: User): Map<String, Any?> = linkedMapOf("isVip" to user.isVip, "expireTime" to user.vipExpireTime)

/** The LoginInfo shape: {"sessionId"?,"user":{..},"vip":{..}}; sessionId only when given. */
fun loginInfoData(user: User, sessionId: String? = null): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
    if (sessionId != null) put("sessionId", sessionId)
    put("user", userData(user))
    put("vip", vipData(user))
}

fun mainRoutes(server: StubBackend) {
    // {"phone":..,"code":..} or {"guest":true}: creates (or finds, by phone) the user, opens a
    // session and sets the PHPSESSID cookie.
    server.post("/v1/user/login", needsUser = false) { req ->
        val state = req.state
        val user = if (req.boolParam("guest", false)) {
            state.newUser(null)
        } else {
            val phone = req.requireParam("phone").trim()
            val code = req.requireParam("code").trim()
            if (!phone.all { it.isDigit() } || phone.length !in 5..15) throw ApiError(ApiError.BAD_PARAMS, "手机号格式错误")
            val expected = state.smsCode
            if (expected != null && code != expected) throw ApiError(ApiError.BAD_CODE, "验证码错误")
            state.userByPhone(phone)?.also { it.isNew = false } ?: state.newUser(phone)
        }
        val session = state.newSession(user)
        req.setCookies["PHPSESSID"] = session.sessionId
        Reply(loginInfoData(user, session.sessionId), "登录成功")
    }

    server.post("/v1/user/logout") { req ->
        req.sessionId?.let { req.state.expireSession(it) }
        null
    }

    server.get("/v1/user/info") { req -> loginInfoData(req.requireUser()) }

    // the user's UserBaseConfig
    server.get("/v1/app/index") { req ->
        val user = req.requireUser()
        val state = req.state
        state.indexErrorCode?.let { throw ApiError(it, "配置加载失败") }
        linkedMapOf(
            "defaultTab" to (user.defaultTab ?: state.defaultTab),
            "isShowAD" to state.isShowAD,
            "isShowAllAD" to state.isShowAllAD,
            "checkStatus" to state.checkStatus,
            "signWin" to state.signWin,
            "isNewcomerAward" to (state.isNewcomerAward && user.isNew),
            "isHideSL" to state.isHideSL,
            "theme" to state.theme,
            "ws" to (state.wsUrls ?: listOf(req.server.wsUrl)),
        )
    }

    // version.AppVersion; asked before sign-in too
    server.get("/v1/app/getLatestVersion", needsUser = false) { req ->
        val state = req.state
        linkedMapOf(
            "versionCode" to state.latestVersionCode,
            "versionName" to state.latestVersionName,
            "content" to state.latestVersionContent,
            "downloadUrl" to req.server.url(state.latestVersionUrl),
            "isForce" to state.latestVersionForce,
        )
    }

    server.get("/v1/app/startupConfig") { req ->
        val user = req.requireUser()
        mapOf(
            "simulate" to linkedMapOf(
                "firstMode" to linkedMapOf("unlocked" to user.firstModeUnlocked, "price" to user.firstModePrice),
                "secondMode" to linkedMapOf("unlocked" to user.secondModeUnlocked, "price" to user.secondModePrice),
            )
        )
    }

    server.get("/v1/im/unreadCount") { req -> req.requireUser().unreadCount }

    server.post("/v1/app/reportDevice") { req ->
        val user = req.requireUser()
        user.device = req.body.deepCopy()
        user.deviceReports++
        null
    }

    server.post("/v1/app/uploadPushId") { req ->
        val user = req.requireUser()
        user.pushId = req.param("pushId")
        user.pushIdUploads++
        null
    }
}
