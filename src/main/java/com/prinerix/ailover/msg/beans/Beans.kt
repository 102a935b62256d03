package com.prinerix.ailover.msg.beans

/** The "load earlier messages" row. */
data class LoadMsgBean(var text: String? = null)

/** One part of a notice message: text, optional colour (#AARRGGBB) and link. */
data class NoticeMsgItem(val text: String = "", val color: String? = null, val url: String? = null)

/** The answer to a sent message (/v1/im/send*). */
data class SendNumBean(
    /** messages the user may still send for free */
    val sendNum: Int = 0,
    val isLastChapter: Boolean = false,
    val storyStatus: Int = -1,
    val challengeStatus: Int = -1,
    /** simulate mode: the score change of this round and the round reached (0 = not simulating) */
    val simulateScore: Int = 0,
    val rounds: Int = 0,
    /** challenge result text (challengeStatus 3 / 4) */
    val tips: String? = null,
    /** the message this answer is about */
    val msgId: String? = null,
)

/** The answer of /v1/ai/chatMode. */
data class ChatStrategyBean(val strategyStatus: Int = -1, val chatMode: Int = 0)

/** A row of the chat tab's conversation list. */
data class ConversationItemBean(
    val mid: String = "",
    val aiType: Int = 1,
    val name: String = "",
    val headPic: String? = null,
    val lastMsg: String? = null,
    /** seconds */
    val lastTime: Long = 0,
    val unread: Int = 0,
)

/** The simulate (love master) mode's state, shown in the simulate top view. */
data class SimulateData(
    val type: Int = 1,
    val targetText: String = "",
    val scene: String = "",
    val rounds: Int = 0,
    val maxRounds: Int = 10,
    var score: Int = 0,
    val maxScore: Int = 100,
)

/** The score change of one simulate round. */
data class SimulateResult(val score: Int = 0, val text: String? = null)

/** The sweetness (affinity) indicator. */
data class SweetInfo(
    val value: Int = 0,
    val level: Int = 0,
    val shownValue: String = "",
    val sweetHeartSvgaUrl: String = "",
    /** the relationship tag, handed to the theme dialogs */
    val tag: String? = null,
    val desc: String? = null,
)

/** A story opening the user picks (story status 0). */
data class UserProfile(val id: Int = 0, val content: String = "")

/** Who made a DIY companion. */
data class CreatorInfo(val userId: String = "", val nickname: String = "", val headPic: String? = null)

data class ImgTheme(val id: Int = 0, val name: String = "", val img: String? = null, val themeType: Int = 0)

/** The chat themes: plain topics and image themes (themeType 1 has a background). */
data class ThemeListBean(val themes: List<String> = emptyList(), val imgThemes: List<ImgTheme> = emptyList())
