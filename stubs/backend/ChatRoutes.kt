// Stand-in for the app's backend (no real backend can be had here): the chat area. HTTP routes for
// the conversation list, companion info, sending (text, voice, picture request), the strategy
// mode switch, reset, story / challenge / simulate changes and the sweet info; and the IM
// stand-in's WebSocket frames (im.login, im.send, im.read, im.history; see
// stubs/com/tencent/imsdk/v2/V2TIMManager.kt). State is in memory, per user; the companion's reply
// is computed from what the user sent and delivered as an IM message ({"type":"im.msg"}).
package backend

import com.google.gson.JsonObject
import okhttp3.WebSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/** A companion every user can chat with. aiType: 1 normal, 2 type two, 3 challenge, 4 story. */
data class StubAi(val mid: String, val nickname: String, val sex: Int, val aiType: Int, val intro: String)

val stubAis = listOf(
    StubAi("1001", "林夏", 2, 1, "喜欢下雨天和旧书店"),
    StubAi("1002", "陆川", 1, 2, "话不多，但会认真听你说"),
    StubAi("1003", "苏沫", 2, 3, "想让她心动？先接受挑战"),
    StubAi("1004", "星河旅人", 1, 4, "一段分章节的星际故事"),
)

const val FREE_MESSAGES = 20
const val STORY_CHAPTERS = 3
const val STORY_MESSAGES_PER_CHAPTER = 3
const val CHALLENGE_ROUNDS = 3
const val CODE_NO_SEND_NUM = 2001
const val CODE_UNPAID = 2002
private val heartWords = listOf("喜欢", "爱", "想你", "抱", "在一起")
private val coldWords = listOf("讨厌", "烦", "滚", "无聊", "随便")
/** a message with a non-empty picUrl (the app sends "picUrl":null with every message) */
private val picture = Regex("\"picUrl\":\"[^\"]")

/** One IM message as stored and as sent to the app. isSelf: sent by the user. */
data class ImMessage(val msgID: String, val timestamp: Long, val sender: String, val userID: String, val isSelf: Boolean, val data: String)

class SimulateState(val type: Int, val isBoy: Boolean) {
    var rounds = 0
    var score = 0
    val maxRounds = 5
    val maxScore = 100
}

/** A user's state with one companion. */
class ChatCompanion(val ai: StubAi) {
    @Volatile var chatMode = 0
    @Volatile var strategyStatus = -1
    @Volatile var sweet = 0
    @Volatile var background: String? = null
    @Volatile var lastVisit = 0L
    @Volatile var profile = -1
    @Volatile var chapter = 1
    @Volatile var storyStatus = if (ai.aiType == 4) 0 else -1
    @Volatile var chapterMessages = 0
    @Volatile var challengeStatus = if (ai.aiType == 3) 1 else -1
    @Volatile var challengeRounds = 0
    @Volatile var challengeHits = 0
    @Volatile var challengeTips: String? = null
    @Volatile var prologueSkipped = false
    @Volatile var simulate: SimulateState? = null
    val strategyIMId get() = "s_${ai.mid}"
    val isLastChapter get() = chapter >= STORY_CHAPTERS
}

/** A user's chat area: companions by mid, messages by conversation id, the IM sockets. */
class ChatArea {
    val companions = ConcurrentHashMap<String, ChatCompanion>()
    val conversations = ConcurrentHashMap<String, CopyOnWriteArrayList<ImMessage>>()
    val unread = ConcurrentHashMap<String, Int>()
    val imSockets = CopyOnWriteArraySet<WebSocket>()

    /** the billing stand-in: purchases of simulate modes go through only when true */
    @Volatile var simulatePaid = false

    fun messages(convId: String) = conversations.getOrPut(convId) { CopyOnWriteArrayList() }
}

private val msgSeq = AtomicLong(1)

/** The user's chat area; a user without free messages gets [FREE_MESSAGES] on first use. */
fun chatArea(user: User): ChatArea = user.area("chat") {
    if (user.sendNum <= 0) user.sendNum = FREE_MESSAGES
    ChatArea()
}

fun companionOf(user: User, mid: String?): ChatCompanion {
    val ai = stubAis.firstOrNull { it.mid == mid } ?: throw ApiError(ApiError.NOT_FOUND, "没有这个角色")
    return chatArea(user).companions.getOrPut(ai.mid) { ChatCompanion(ai) }
}

/** The companion of an IM conversation id (its mid, or its strategy conversation "s_<mid>"). */
fun companionOfConv(user: User, convId: String?): ChatCompanion = companionOf(user, convId?.removePrefix("s_"))

/** Tells the user's IM connections that the account signed in elsewhere (forced offline). */
fun kickIm(user: User): Int = chatArea(user).imSockets.count { it.send("""{"type":"im.kicked"}""") }

private fun payload(vararg pairs: Pair<String, Any?>): String = StubBackend.gson.toJson(mapOf(*pairs))

private fun store(user: User, convId: String, isSelf: Boolean, data: String, msgId: String? = null): ImMessage {
    val msg = ImMessage(
        msgId ?: "m${msgSeq.getAndIncrement()}", System.currentTimeMillis() / 1000,
        if (isSelf) user.userId else convId.removePrefix("s_"), convId, isSelf, data,
    )
    chatArea(user).messages(convId).add(msg)
    return msg
}

/** Stores a companion message and pushes it to the user's sockets; it counts as unread until im.read. */
private fun deliver(server: StubBackend, user: User, convId: String, data: String): ImMessage {
    val msg = store(user, convId, false, data)
    val area = chatArea(user)
    area.unread.merge(convId, 1, Int::plus)
    user.unreadCount = area.unread.values.sum()
    server.send(user.userId, mapOf("type" to "im.msg", "msg" to msg))
    return msg
}

private fun ensurePrologue(user: User, companion: ChatCompanion) {
    val messages = chatArea(user).messages(companion.ai.mid)
    if (messages.isEmpty() && !companion.prologueSkipped && companion.ai.aiType != 4) {
        val greeting = "你好，我是${companion.ai.nickname}。${companion.ai.intro}。"
        store(user, companion.ai.mid, false, payload("msgType" to 7, "text" to greeting, "options" to listOf("你好呀", "今天过得怎么样？")))
    }
}

private fun dropPrologue(user: User, convId: String) {
    chatArea(user).messages(convId).removeIf { it.data.contains("\"msgType\":7") }
}

/** The companion's answer, computed from what the user said. */
fun replyTo(companion: ChatCompanion, text: String, strategy: Boolean): String {
    val name = companion.ai.nickname
    val said = text.trim().take(20)
    return when {
        strategy -> "攻略建议：想聊「$said」的话，先问问${name}的感受，再说说你自己的，语气放轻松一点。"
        text.endsWith("?") || text.endsWith("？") -> "你问「$said」……让我想一想，你先说说你是怎么想的？"
        heartWords.any { it in text } -> "听到你说「$said」，我心里暖暖的。"
        coldWords.any { it in text } -> "「$said」……你是不是今天不太开心？"
        else -> "「$said」，嗯，我记下了。关于这个，再多和我说一点吧。"
    }
}

/** Charges one message (VIP: free); no free messages left answers [CODE_NO_SEND_NUM]. */
private fun charge(user: User) {
    if (user.isVip) return
    if (user.sendNum <= 0) throw ApiError(CODE_NO_SEND_NUM, "免费消息已用完，开通会员继续聊天")
    user.sendNum--
}

/**
 * What one user message changes: sweetness, story chapter progress, the challenge and the
 * simulate round; returns the send answer (SendNumBean) fields.
 */
private fun afterUserMessage(user: User, companion: ChatCompanion, text: String, msgId: String?, strategy: Boolean): Map<String, Any?> {
    var simulateScore = 0
    var rounds = 0
    if (!strategy) {
        companion.sweet++
        if (companion.storyStatus == 2 && ++companion.chapterMessages >= STORY_MESSAGES_PER_CHAPTER) companion.storyStatus = 3
        if (companion.challengeStatus == 2) {
            if (heartWords.any { it in text }) companion.challengeHits++
            if (++companion.challengeRounds >= CHALLENGE_ROUNDS) {
                val won = companion.challengeHits > 0
                companion.challengeStatus = if (won) 3 else 4
                companion.challengeTips = "${CHALLENGE_ROUNDS}句里有${companion.challengeHits}句让${companion.ai.nickname}心动"
            }
        }
        companion.simulate?.let { sim ->
            if (sim.rounds < sim.maxRounds) {
                val score = (sim.score + 10 * heartWords.count { it in text } - 10 * coldWords.count { it in text } +
                    if (text.length >= 5) 2 else 0).coerceIn(0, sim.maxScore)
                simulateScore = score - sim.score // the change the total actually took
                sim.score = score
                rounds = ++sim.rounds
            }
        }
    }
    return linkedMapOf(
        "sendNum" to user.sendNum,
        "isLastChapter" to companion.isLastChapter,
        "storyStatus" to companion.storyStatus,
        "challengeStatus" to companion.challengeStatus,
        "simulateScore" to simulateScore,
        "rounds" to rounds,
        "tips" to companion.challengeTips,
        "msgId" to msgId,
    )
}

private fun sweetData(companion: ChatCompanion, server: StubBackend): Map<String, Any?> {
    val level = companion.sweet / 10 + 1
    return linkedMapOf(
        "value" to companion.sweet,
        "level" to level,
        "shownValue" to "${companion.sweet}℃",
        "sweetHeartSvgaUrl" to server.url("/static/sweet/level_$level.svga"),
        "tag" to if (level >= 3) "恋人" else if (level == 2) "好友" else "初识",
        "desc" to "每聊一句，甜蜜值 +1",
    )
}

private fun storyAnswer(companion: ChatCompanion, mode: Int = 1): Map<String, Any?> = linkedMapOf(
    "mode" to mode,
    "chapter" to companion.chapter,
    "isLastChapter" to companion.isLastChapter,
    "storyStatus" to companion.storyStatus.takeIf { companion.ai.aiType == 4 },
    "challengeStatus" to companion.challengeStatus.takeIf { companion.ai.aiType == 3 },
)

private fun themes(companion: ChatCompanion): Map<String, Any?> = linkedMapOf(
    "themes" to if (companion.ai.aiType == 4) listOf("第${companion.chapter}章：继续冒险", "第${companion.chapter}章：回到飞船")
    else listOf("聊聊今天", "说说梦想", "分享一首歌"),
    "imgThemes" to (1..2).map { id -> linkedMapOf("id" to id, "name" to "场景$id", "img" to "/static/bg/$id.jpg", "themeType" to 1) },
)

private fun lastText(msg: ImMessage?): String? {
    val data = msg?.data ?: return null
    return when {
        "\"msgType\":2" in data -> "[语音]"
        picture in data -> "[图片]"
        else -> Regex("\"text\":\"((?:[^\"\\\\]|\\\\.)*)\"").find(data)?.groupValues?.get(1)
    }
}

fun chatRoutes(server: StubBackend) {
    // media files (pictures, SVGA animations): the stand-in has no media, so it answers with the path
    server.get("/static/*", needsUser = false) { req -> req.path }
    server.get("/v1/im/conversationList") { req ->
        val user = req.requireUser()
        val area = chatArea(user)
        stubAis.map { ai ->
            val companion = companionOf(user, ai.mid)
            val last = area.messages(ai.mid).lastOrNull()
            linkedMapOf(
                "mid" to ai.mid, "aiType" to ai.aiType, "name" to ai.nickname, "headPic" to "/static/ai/${ai.mid}.png",
                "lastMsg" to (lastText(last) ?: ai.intro), "lastTime" to (last?.timestamp ?: 0L),
                "unread" to (area.unread[ai.mid] ?: 0), "visit" to companion.lastVisit,
            )
        }.sortedByDescending { maxOf(it["lastTime"] as Long, (it["visit"] as Long) / 1000) }
            .map { it.apply { remove("visit") } }
    }

    server.post("/v1/im/visit") { req ->
        companionOf(req.requireUser(), req.requireParam("mid")).lastVisit = System.currentTimeMillis()
        null
    }

    server.get("/v1/ai/info") { req ->
        val user = req.requireUser()
        val c = companionOf(user, req.requireParam("mid"))
        ensurePrologue(user, c)
        val ai = c.ai
        linkedMapOf(
            "mid" to ai.mid, "aiType" to ai.aiType, "nickname" to ai.nickname, "headPic" to "/static/ai/${ai.mid}.png",
            "sex" to ai.sex, "intro" to ai.intro, "disclaimer" to "内容由AI生成，仅供娱乐",
            "background" to c.background, "chatModel" to c.chatMode,
            "smartModeDesc" to "攻略模式：${ai.nickname}的恋爱军师会告诉你怎么聊更好。",
            "chapter" to c.chapter, "storyStatus" to c.storyStatus, "challengeStatus" to c.challengeStatus,
            "challengeTips" to c.challengeTips, "isChapterUnlocked" to (c.challengeStatus == 3 && !c.isLastChapter),
            "strategyStatus" to c.strategyStatus, "strategyIMId" to c.strategyIMId,
            "userProfileList" to if (ai.aiType == 4) listOf(
                linkedMapOf("id" to 0, "content" to "我是飞船上的工程师"),
                linkedMapOf("id" to 1, "content" to "我是刚醒来的乘客"),
            ) else null,
            "sweetInfo" to sweetData(c, req.server),
            "creatorInfo" to linkedMapOf("userId" to "0", "nickname" to "官方", "headPic" to null),
            "themeList" to themes(c),
            "isSupportClothes" to (ai.aiType == 1),
            "mapChatType" to 0,
            "simulate" to c.simulate?.let { s ->
                linkedMapOf(
                    "type" to s.type, "targetText" to if (s.type == 1) "让${ai.nickname}原谅你" else "让${ai.nickname}对你心动",
                    "scene" to if (s.type == 1) "约会迟到了一小时" else "第一次在咖啡店相遇",
                    "rounds" to s.rounds, "maxRounds" to s.maxRounds, "score" to s.score, "maxScore" to s.maxScore,
                )
            },
            "isMock" to false,
            "sendNum" to user.sendNum,
        )
    }

    server.get("/v1/ai/sweetInfo") { req -> sweetData(companionOf(req.requireUser(), req.requireParam("mid")), req.server) }

    server.post("/v1/ai/background") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        c.background = "/static/bg/${req.intParam("id", 1)}.jpg"
        c.background
    }

    // {mid, convId, msgId, text}: the user's message was sent through the IM (stored under msgId);
    // charges it, moves the story / challenge / simulate on and delivers the companion's reply.
    server.post("/v1/im/sendText") { req ->
        val user = req.requireUser()
        val text = req.requireParam("text")
        sendAndReply(req, user, text, payload("msgType" to 1, "text" to text)) { c, strategy -> replyTo(c, text, strategy) }
    }

    server.post("/v1/im/sendVoice") { req ->
        val user = req.requireUser()
        val seconds = req.intParam("duration", 0)
        if (seconds < 1) throw ApiError(ApiError.BAD_PARAMS, "语音太短")
        sendAndReply(req, user, "", payload("msgType" to 2, "duration" to seconds)) { c, _ ->
            "你的${seconds}秒语音我听了好几遍，${c.ai.nickname}也想听你再多说一点。"
        }
    }

    // {mid, convId, msgId}: the companion answers with a picture message.
    server.post("/v1/im/showPic") { req ->
        val user = req.requireUser()
        val c = companionOfConv(user, req.param("convId") ?: req.requireParam("mid"))
        charge(user)
        val convId = req.param("convId") ?: c.ai.mid
        val n = chatArea(user).messages(convId).count { picture in it.data } + 1
        deliver(req.server, user, convId, payload("msgType" to 3, "picUrl" to "/static/pic/${c.ai.mid}_$n.jpg", "text" to "给你看看我今天的样子"))
        afterUserMessage(user, c, "", req.param("msgId"), convId != c.ai.mid)
    }

    // {mid, mode}: 1 strategy mode (its own IM conversation "s_<mid>"), 0 normal.
    server.post("/v1/ai/chatMode") { req ->
        val user = req.requireUser()
        val c = companionOf(user, req.requireParam("mid"))
        val mode = req.intParam("mode", -1)
        if (mode != 0 && mode != 1) throw ApiError(ApiError.BAD_PARAMS, "mode 只能是 0 或 1")
        c.chatMode = mode
        c.strategyStatus = if (mode == 1) 0 else -1
        linkedMapOf("strategyStatus" to c.strategyStatus, "chatMode" to mode)
    }

    server.post("/v1/im/reset") { req ->
        val user = req.requireUser()
        val old = companionOf(user, req.requireParam("mid"))
        val area = chatArea(user)
        listOf(old.ai.mid, old.strategyIMId).forEach { area.conversations.remove(it); area.unread.remove(it) }
        user.unreadCount = area.unread.values.sum()
        area.companions[old.ai.mid] = ChatCompanion(old.ai)
        null
    }

    server.post("/v1/im/skipPrologue") { req ->
        val user = req.requireUser()
        val c = companionOf(user, req.requireParam("mid"))
        c.prologueSkipped = true
        dropPrologue(user, c.ai.mid)
        null
    }

    // ---- story (aiType 4): 0 choose a profile, 1 chapter ready, 2 going, 3 chapter complete
    server.post("/v1/story/selectProfile") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        c.profile = req.intParam("index", 0)
        c.storyStatus = 1
        storyAnswer(c)
    }
    server.post("/v1/story/start") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        if (c.ai.aiType == 3) {
            c.challengeStatus = 2
            c.challengeRounds = 0
            c.challengeHits = 0
            storyAnswer(c, mode = 2)
        } else {
            c.storyStatus = 2
            c.chapterMessages = 0
            storyAnswer(c)
        }
    }
    server.post("/v1/story/nextChapter") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        if (c.isLastChapter) throw ApiError(ApiError.BAD_PARAMS, "已经是最后一章")
        c.chapter++
        if (c.ai.aiType == 3) c.challengeStatus = 1 else c.storyStatus = 1
        storyAnswer(c)
    }
    server.post("/v1/story/skipChapter") { req ->
        val user = req.requireUser()
        val c = companionOf(user, req.requireParam("mid"))
        if (!c.isLastChapter) c.chapter++
        c.storyStatus = 1
        if (req.boolParam("clear", false)) chatArea(user).conversations.remove(c.ai.mid)
        storyAnswer(c)
    }
    server.get("/v1/story/themes") { req -> themes(companionOf(req.requireUser(), req.requireParam("mid"))) }

    // ---- challenge (aiType 3): 1 ready, 2 going, 3 won, 4 lost
    server.post("/v1/challenge/start") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        c.challengeStatus = 2
        c.challengeRounds = 0
        c.challengeHits = 0
        storyAnswer(c)
    }
    server.post("/v1/challenge/resume") { req ->
        val c = companionOf(req.requireUser(), req.requireParam("mid"))
        c.challengeStatus = 2
        c.challengeRounds = 0
        c.challengeHits = 0
        c.challengeTips = null
        storyAnswer(c)
    }

    // ---- simulate (love master)
    server.post("/v1/simulate/unlock") { req ->
        val user = req.requireUser()
        if (!chatArea(user).simulatePaid) throw ApiError(CODE_UNPAID, "支付未完成")
        if (req.intParam("mode", 1) == 1) user.firstModeUnlocked = true else user.secondModeUnlocked = true
        null
    }
    server.post("/v1/simulate/start") { req ->
        val user = req.requireUser()
        val type = req.intParam("type", 1)
        val unlocked = if (type == 1) user.firstModeUnlocked else user.secondModeUnlocked
        if (!unlocked && !user.isVip) throw ApiError(CODE_UNPAID, "该模式未解锁")
        companionOf(user, req.requireParam("mid")).simulate = SimulateState(type, req.boolParam("isBoy", false))
        null
    }

    // ---- the IM stand-in's frames
    server.socketRoute("im.login") { req ->
        val area = chatArea(req.user)
        area.imSockets.filter { it !== req.socket }.forEach { it.send("""{"type":"im.kicked"}""") }
        area.imSockets.clear()
        area.imSockets.add(req.socket)
        null
    }
    server.socketRoute("im.send") { req ->
        imAck(req) {
            val convId = req.json.get("receiver")?.takeUnless { it.isJsonNull }?.asString
            val c = companionOfConv(req.user, convId)
            val data = req.json.get("data")?.takeUnless { it.isJsonNull }?.asString ?: throw ApiError(ApiError.BAD_PARAMS, "empty message")
            val conv = convId ?: c.ai.mid
            dropPrologue(req.user, conv)
            it.add("msg", StubBackend.gson.toJsonTree(store(req.user, conv, true, data)))
        }
    }
    server.socketRoute("im.read") { req ->
        imAck(req) {
            val area = chatArea(req.user)
            area.unread.remove(req.json.get("userID")?.asString ?: "")
            req.user.unreadCount = area.unread.values.sum()
        }
    }
    server.socketRoute("im.history") { req ->
        imAck(req) { ack ->
            val convId = req.json.get("userID")?.asString
            val c = companionOfConv(req.user, convId)
            if (convId == c.ai.mid) ensurePrologue(req.user, c)
            val all = chatArea(req.user).messages(convId ?: c.ai.mid).toList()
            val lastId = req.json.get("lastMsgID")?.takeUnless { it.isJsonNull }?.asString
            val end = if (lastId == null) all.size else all.indexOfFirst { it.msgID == lastId }.coerceAtLeast(0)
            val count = req.json.get("count")?.asInt ?: 20
            ack.add("msgs", StubBackend.gson.toJsonTree(all.subList(maxOf(0, end - count), end)))
        }
    }
}

/** Shared by sendText / sendVoice: stores the message if the IM did not, answers the SendNumBean fields. */
private fun sendAndReply(req: BackendRequest, user: User, text: String, data: String, reply: (ChatCompanion, Boolean) -> String): Map<String, Any?> {
    val convId = req.param("convId")?.takeIf { it.isNotEmpty() } ?: req.requireParam("mid")
    val c = companionOfConv(user, convId)
    val strategy = convId == c.strategyIMId
    charge(user)
    val msgId = req.param("msgId")
    val area = chatArea(user)
    dropPrologue(user, convId)
    if (msgId == null || area.messages(convId).none { it.msgID == msgId }) store(user, convId, true, data, msgId)
    val answer = afterUserMessage(user, c, text, msgId, strategy)
    deliver(req.server, user, convId, payload("msgType" to 1, "text" to reply(c, strategy)))
    return answer
}

/** Answers an IM request frame with {"type":"im.ack","seq":..,"code":..}; [fill] adds the result. */
private fun imAck(req: SocketRequest, fill: (JsonObject) -> Unit): JsonObject {
    val ack = JsonObject()
    ack.addProperty("type", "im.ack")
    ack.add("seq", req.json.get("seq"))
    try {
        fill(ack)
        ack.addProperty("code", 0)
    } catch (e: ApiError) {
        ack.addProperty("code", e.code)
        ack.addProperty("desc", e.message)
    }
    return ack
}
