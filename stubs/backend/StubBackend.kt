// Stand-in for the app's backend (no real backend can be had here): an HTTP + WebSocket server on
// 127.0.0.1 (OkHttp MockWebServer with a routing Dispatcher). Every answer is a JSON envelope
// {"code":0,"msg":"...","data":...} computed from the request and the in-memory BackendState;
// nothing is canned. Areas add their routes through route(...) from a function listed in `areas`.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/** One HTTP request as a route handler sees it. */
class BackendRequest(
    val method: String,
    /** the path without the query, e.g. "/v1/app/index" */
    val path: String,
    /** the query parameters (GET params) */
    val query: Map<String, String>,
    /** the JSON body (POST); an empty object when there is none */
    val body: JsonObject,
    /** the PHPSESSID the request carried (cookie, else query parameter) */
    val sessionId: String?,
    /** the session's user, or null when not signed in / the session expired */
    val user: User?,
    val state: BackendState,
    val server: StubBackend,
    val raw: RecordedRequest,
) {
    /** cookies the handler wants set on the answer (name -> value) */
    val setCookies = LinkedHashMap<String, String>()

    /** The signed-in user, or ApiError 1000. */
    fun requireUser(): User = user ?: throw ApiError(ApiError.NOT_SIGNED_IN, "请重新登录")

    /** A parameter from the query, else from the JSON body (as a string), else null. */
    fun param(name: String): String? = query[name] ?: body.get(name)?.takeUnless { it.isJsonNull }
        ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /** A non-empty parameter, or ApiError 1001. */
    fun requireParam(name: String): String =
        param(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(ApiError.BAD_PARAMS, "缺少参数 $name")

    fun intParam(name: String, default: Int): Int = param(name)?.toDoubleOrNull()?.toInt() ?: default

    fun boolParam(name: String, default: Boolean): Boolean = when (param(name)?.lowercase()) {
        "true", "1" -> true
        "false", "0" -> false
        else -> default
    }
}

/** A handler's answer with a message other than "success". */
class Reply(val data: Any?, val msg: String = "success")

/** One WebSocket text message as a socket handler sees it. */
class SocketRequest(
    val user: User,
    val socket: WebSocket,
    val type: String,
    val json: JsonObject,
    val text: String,
    val state: BackendState,
    val server: StubBackend,
)

/** A text message the server received on a WebSocket. */
data class SocketRecord(val userId: String, val text: String)

class StubBackend(val state: BackendState = BackendState()) {
    private class Route(val needsUser: Boolean, val handler: (BackendRequest) -> Any?)

    private val routes = ConcurrentHashMap<String, Route>()
    private val prefixRoutes = CopyOnWriteArrayList<Pair<String, Route>>()
    private val socketRoutes = ConcurrentHashMap<String, (SocketRequest) -> Any?>()

    /** open sockets by userId */
    private val sockets = ConcurrentHashMap<String, CopyOnWriteArraySet<WebSocket>>()

    /** answers held back by path (or socket frame type) until their latch opens (only a test sets one) */
    val holds = ConcurrentHashMap<String, CountDownLatch>()

    /** every text message received on a WebSocket, oldest first */
    val socketMessages = CopyOnWriteArrayList<SocketRecord>()

    private val server = Mws()

    /** The areas: each registers its routes. Add yours here (e.g. ::diyRoutes, ::chatRoutes). */
    private val areas: List<(StubBackend) -> Unit> = listOf(
        ::mainRoutes,
        ::chatRoutes,
        ::diyRoutes,
    )

    init {
        areas.forEach { it(this) }
    }

    // ------------------------------------------------------------------ registration

    /**
     * Registers (or replaces) a route. [path] is exact ("/v1/app/index") or a prefix: a path ending
     * in a slash and a star, such as "/v1/diy/" + "*", matches every path under it. The handler returns the data (serialised with Gson; a [Reply] sets the
     * msg too) or throws [ApiError]. With [needsUser] a request without a valid session answers
     * code 1000 before the handler runs.
     */
    fun route(method: String, path: String, needsUser: Boolean = true, handler: (BackendRequest) -> Any?) {
        val route = Route(needsUser, handler)
        val m = method.uppercase()
        if (path.endsWith("/*")) {
            val prefix = "$m ${path.dropLast(1)}"
            prefixRoutes.removeIf { it.first == prefix }
            prefixRoutes.add(prefix to route)
        } else {
            routes["$m $path"] = route
        }
    }

    fun get(path: String, needsUser: Boolean = true, handler: (BackendRequest) -> Any?) = route("GET", path, needsUser, handler)

    fun post(path: String, needsUser: Boolean = true, handler: (BackendRequest) -> Any?) = route("POST", path, needsUser, handler)

    /**
     * Registers a handler for WebSocket text messages {"type":[type],...}. A non-null return value
     * is sent back to that socket (a String as is, anything else as JSON).
     */
    fun socketRoute(type: String, handler: (SocketRequest) -> Any?) {
        socketRoutes[type] = handler
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1 ([port] 0 = any free port) and returns the base URL "http://127.0.0.1:PORT". */
    fun start(port: Int = 0): String {
        Logger.getLogger(MOCK_WEB_SERVER).level = Level.WARNING
        server.start(dispatcher, InetAddress.getByName("127.0.0.1"), port)
        return baseUrl
    }

    fun shutdown() {
        sockets.values.flatten().forEach { it.close(1001, "server shutdown") }
        sockets.clear()
        server.shutdown()
    }

    val port: Int get() = server.port()

    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** The WebSocket URL of this server (what /v1/app/index lists by default). */
    val wsUrl: String get() = "ws://127.0.0.1:$port/ws"

    /** An absolute URL on this server for a path; absolute URLs pass through. */
    fun url(path: String): String = if (path.startsWith("http")) path else baseUrl + path

    // ------------------------------------------------------------------ WebSocket pushes

    /** Sends [message] (a JSON string, or any object serialised as JSON) to every open socket of [userId]; returns how many. */
    fun send(userId: String, message: Any): Int {
        val text = message as? String ?: gson.toJson(message)
        return sockets[userId].orEmpty().count { it.send(text) }
    }

    /** Sends [message] to every open socket; returns how many. */
    fun broadcast(message: Any): Int {
        val text = message as? String ?: gson.toJson(message)
        return sockets.values.flatten().count { it.send(text) }
    }

    fun socketCount(userId: String): Int = sockets[userId]?.size ?: 0

    /** Waits (polling, off the main thread of the test) until [userId] has an open socket. */
    fun awaitSocket(userId: String, timeoutMs: Long = 5000): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (socketCount(userId) == 0) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
        return true
    }

    /** Closes the sockets of [userId] from the server side. */
    fun closeSockets(userId: String, code: Int = 1000, reason: String = "closed by server") {
        sockets.remove(userId)?.forEach { it.close(code, reason) }
    }

    // ------------------------------------------------------------------ dispatching

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return json(400, envelope(400, "bad request", null))
        val method = (request.method ?: "GET").uppercase()
        val path = url.encodedPath
        val query = LinkedHashMap<String, String>()
        for (i in 0 until url.querySize) query[url.queryParameterName(i)] = url.queryParameterValue(i) ?: ""
        if (path == "/ws") return webSocketUpgrade(query)
        holds[path]?.await(10, TimeUnit.SECONDS)

        val sessionId = cookie(request, "PHPSESSID") ?: query["PHPSESSID"]
        val user = state.userOfSession(sessionId)
        val bodyText = request.body.clone().readUtf8()
        val route = routes["$method $path"]
            ?: prefixRoutes.firstOrNull { "$method $path".startsWith(it.first) }?.second

        var code = 0
        val response = try {
            if (route == null) {
                code = 404
                json(404, envelope(404, "no route $method $path", null))
            } else if (route.needsUser && user == null) {
                code = ApiError.NOT_SIGNED_IN
                json(200, envelope(code, "请重新登录", null))
            } else {
                val req = BackendRequest(method, path, query, parseBody(request, bodyText), sessionId, user, state, this, request)
                val result = route.handler(req)
                val answer = if (result is Reply) envelope(0, result.msg, result.data) else envelope(0, "success", result)
                json(200, answer).also { r ->
                    req.setCookies.forEach { (k, v) -> r.addHeader("Set-Cookie", "$k=$v; Path=/") }
                }
            }
        } catch (e: ApiError) {
            code = e.code
            json(200, envelope(e.code, e.message ?: "", null))
        } catch (e: Exception) {
            code = 500
            System.err.println("StubBackend: $method $path failed: $e")
            e.printStackTrace()
            json(500, envelope(500, e.toString(), null))
        }
        state.calls.add(CallRecord(method, path, query, bodyText, user?.userId, code))
        return response
    }

    private fun parseBody(request: RecordedRequest, text: String): JsonObject {
        if (text.isBlank()) return JsonObject()
        val type = request.getHeader("Content-Type") ?: ""
        if (type.contains("x-www-form-urlencoded")) {
            return JsonObject().apply {
                text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
                    val k = pair.substringBefore('=')
                    val v = pair.substringAfter('=', "")
                    addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"))
                }
            }
        }
        val element = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw ApiError(ApiError.BAD_PARAMS, "body is not JSON")
        }
        if (!element.isJsonObject) throw ApiError(ApiError.BAD_PARAMS, "body is not a JSON object")
        return element.asJsonObject
    }

    private fun cookie(request: RecordedRequest, name: String): String? =
        request.headers.values("Cookie").flatMap { it.split(';') }
            .map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }
            ?.substringAfter('=')
            ?.takeIf { it.isNotEmpty() }

    private fun webSocketUpgrade(query: Map<String, String>): MockResponse {
        val user = state.userOfSession(query["PHPSESSID"])
            ?: return json(401, envelope(ApiError.NOT_SIGNED_IN, "请重新登录", null))
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets.computeIfAbsent(user.userId) { CopyOnWriteArraySet() }.add(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                socketMessages.add(SocketRecord(user.userId, text))
                val obj = runCatching { JsonParser.parseString(text) }.getOrNull()
                    ?.takeIf { it.isJsonObject }?.asJsonObject ?: return
                val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return
                if (type == "ping") {
                    webSocket.send("""{"type":"pong"}""")
                    return
                }
                val handler = socketRoutes[type] ?: return
                holds[type]?.await(10, TimeUnit.SECONDS)
                val reply = try {
                    handler(SocketRequest(user, webSocket, type, obj, text, state, this@StubBackend))
                } catch (e: ApiError) {
                    mapOf("type" to "error", "code" to e.code, "msg" to e.message)
                }
                if (reply != null) webSocket.send(reply as? String ?: gson.toJson(reply))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                forget(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

            private fun forget(webSocket: WebSocket) {
                sockets[user.userId]?.remove(webSocket)
            }
        })
    }

    private fun json(status: Int, body: String): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    /** The envelope {"code":..,"msg":..,"data":..} as JSON text. */
    fun envelope(code: Int, msg: String, data: Any?): String {
        val obj = JsonObject()
        obj.addProperty("code", code)
        obj.addProperty("msg", msg)
        obj.add("data", data as? JsonElement ?: gson.toJsonTree(data))
        return gson.toJson(obj)
    }

    /**
     * MockWebServer 4.x extends JUnit's ExternalResource, and the pom has JUnit in test scope only,
     * so kotlinc cannot resolve MockWebServer's members from this main source root. The four used
     * here are called by reflection; JUnit is on the class path wherever the server runs (tests,
     * the Robolectric runner).
     */
    private class Mws {
        private val server: Any = Class.forName(MOCK_WEB_SERVER).getConstructor().newInstance()
        private val type = server.javaClass

        fun start(dispatcher: Dispatcher, address: InetAddress, port: Int) {
            type.getMethod("setDispatcher", Dispatcher::class.java).invoke(server, dispatcher)
            invoke { type.getMethod("start", InetAddress::class.java, Int::class.javaPrimitiveType).invoke(server, address, port) }
        }

        fun port(): Int = type.getMethod("getPort").invoke(server) as Int

        fun shutdown() {
            invoke { type.getMethod("shutdown").invoke(server) }
        }

        /** unwraps the reflective wrapper, so callers see the IOException itself */
        private fun invoke(block: () -> Unit) {
            try {
                block()
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw e.targetException
            }
        }
    }

    companion object {
        private const val MOCK_WEB_SERVER = "okhttp3.mockwebserver.MockWebServer"

        /** serialises nulls, so "data":null is present */
        val gson: Gson = GsonBuilder().serializeNulls().create()
    }
}
