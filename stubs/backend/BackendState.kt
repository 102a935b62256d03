// Stand-in for the app's backend (no real backend can be had here): the in-memory state of the
// local test server (StubBackend). Every answer of the server is computed from this state and the
// request; tests change the fields below to steer the server and read them back to check what the
// app sent.
package backend

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** An error answer: the envelope {"code":code,"msg":msg,"data":null} (HTTP 200). */
class ApiError(val code: Int, msg: String) : RuntimeException(msg) {
    companion object {
        const val NOT_SIGNED_IN = 1000
        const val BAD_PARAMS = 1001
        const val BAD_CODE = 1002
        const val NOT_FOUND = 1004
    }
}

/** A user of the stand-in backend. Fields are mutable so that tests can set them. */
class User(
    val userId: String,
    @Volatile var phone: String?,
    @Volatile var nickname: String,
    val isGuest: Boolean,
) {
    @Volatile var headPic: String? = null
    @Volatile var sendNum: Int = 0

    /** true until the user signs in a second time */
    @Volatile var isNew: Boolean = true
    @Volatile var isVip: Boolean = false
    @Volatile var vipExpireTime: Long = 0

    /** /v1/im/unreadCount */
    @Volatile var unreadCount: Int = 0

    /** /v1/app/startupConfig: the two simulate (love master) modes */
    @Volatile var firstModeUnlocked: Boolean = false
    @Volatile var firstModePrice: Int = 30
    @Volatile var secondModeUnlocked: Boolean = false
    @Volatile var secondModePrice: Int = 60

    /** /v1/app/index: a per-user defaultTab (1-based) that wins over BackendState.defaultTab */
    @Volatile var defaultTab: Int? = null

    /** the last body of POST /v1/app/reportDevice, and how many reports came */
    @Volatile var device: JsonObject? = null
    @Volatile var deviceReports: Int = 0

    /** the last pushId of POST /v1/app/uploadPushId, and how many uploads came */
    @Volatile var pushId: String? = null
    @Volatile var pushIdUploads: Int = 0

    /** per-user data of other areas (DIY list, conversations, ...), by a key of their choice */
    val data = ConcurrentHashMap<String, Any>()

    /** This user's data under [key], created by [init] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(key: String, init: () -> T): T = data.getOrPut(key) { init() } as T
}

/** A signed-in session (the PHPSESSID cookie). */
class Session(val sessionId: String, val userId: String, val createdAt: Long = System.currentTimeMillis())

/** One request the server answered (for tests: what the app called, in order). */
data class CallRecord(val method: String, val path: String, val query: Map<String, String>, val body: String, val userId: String?, val code: Int)

class BackendState {
    val users = ConcurrentHashMap<String, User>()

    /** sessionId -> session */
    val sessions = ConcurrentHashMap<String, Session>()

    /** server-wide data of other areas, by a key of their choice */
    val areaData = ConcurrentHashMap<String, Any>()

    /** every request answered, oldest first */
    val calls = CopyOnWriteArrayList<CallRecord>()

    private val userSeq = AtomicLong(10000)

    // ---- sign-in ----
    /** When set, a phone login needs exactly this code; when null any non-blank code is accepted. */
    @Volatile var smsCode: String? = null

    // ---- /v1/app/index (UserBaseConfig) ----
    /** 1-based tab the app opens on while the user has not picked one */
    @Volatile var defaultTab: Int = 1
    @Volatile var isShowAD: Boolean = true
    @Volatile var isShowAllAD: Boolean = true
    @Volatile var checkStatus: Int = 0
    @Volatile var signWin: Boolean = false

    /** the award is offered only to a user whose isNew is still true */
    @Volatile var isNewcomerAward: Boolean = false
    @Volatile var isHideSL: Boolean = false
    @Volatile var theme: String = "default"

    /** the ws URLs in the config; null means this server's own "ws://127.0.0.1:PORT/ws" */
    @Volatile var wsUrls: List<String>? = null

    /** when set, /v1/app/index answers this error code (e.g. to test the failure path) */
    @Volatile var indexErrorCode: Int? = null

    // ---- /v1/app/getLatestVersion (version.AppVersion) ----
    @Volatile var latestVersionCode: Int = 1
    @Volatile var latestVersionName: String = "1.0"
    @Volatile var latestVersionContent: String = ""

    /** relative paths are made absolute against this server */
    @Volatile var latestVersionUrl: String = "/download/app.apk"
    @Volatile var latestVersionForce: Boolean = false

    /** Data of an area under [key], created by [init] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(key: String, init: () -> T): T = areaData.getOrPut(key) { init() } as T

    fun user(userId: String): User? = users[userId]

    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    /** Creates a user (a guest when [phone] is null). */
    fun newUser(phone: String? = null): User {
        val id = userSeq.incrementAndGet().toString()
        val user = if (phone == null) User(id, null, "游客$id", true)
        else User(id, phone, "用户" + phone.takeLast(4), false)
        users[id] = user
        return user
    }

    /** Opens a session for [user] and returns it. */
    fun newSession(user: User): Session {
        val session = Session(UUID.randomUUID().toString().replace("-", ""), user.userId)
        sessions[session.sessionId] = session
        return session
    }

    /** The user of a session id, or null when the id is unknown or expired. */
    fun userOfSession(sessionId: String?): User? =
        sessionId?.takeIf { it.isNotEmpty() }?.let { sessions[it] }?.let { users[it.userId] }

    /** Ends one session (the next request with it answers code 1000). */
    fun expireSession(sessionId: String) {
        sessions.remove(sessionId)
    }

    /** Ends every session of a user. */
    fun expireSessionsOf(userId: String) {
        sessions.values.removeIf { it.userId == userId }
    }

    /** The requests answered for [path] (e.g. "/v1/app/index"). */
    fun callsTo(path: String): List<CallRecord> = calls.filter { it.path == path }
}
