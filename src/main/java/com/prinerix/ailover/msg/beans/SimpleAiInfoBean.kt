package com.prinerix.ailover.msg.beans

/** The companion as the conversation screen needs it (GET /v1/ai/info). */
data class SimpleAiInfoBean(
    val mid: String = "",
    val aiType: Int = 1,
    val nickname: String = "",
    val headPic: String? = null,
    /** 1 male, 2 female */
    val sex: Int = 2,
    val intro: String? = null,
    val disclaimer: String? = null,
    val background: String? = null,
    /** 0 normal chat, 1 strategy mode (/v1/ai/chatMode) */
    var chatModel: Int = 0,
    /** 0 off, 1 smart mode */
    var smartMode: Int = 0,
    val smartModeDesc: String? = null,
    var chapter: Int = 0,
    val storyStatus: Int = -1,
    val challengeStatus: Int = -1,
    val challengeTips: String? = null,
    val isChapterUnlocked: Boolean = false,
    val strategyStatus: Int = -1,
    val strategyIMId: String? = null,
    val userProfileList: List<UserProfile>? = null,
    var sweetInfo: SweetInfo? = null,
    val creatorInfo: CreatorInfo? = null,
    val themeList: ThemeListBean? = null,
    val isSupportClothes: Boolean = false,
    val mapChatType: Int = 0,
    val simulate: SimulateData? = null,
    val isMock: Boolean = false,
    /** the user's free messages left (no limit for VIP) */
    val sendNum: Int = 0,
) {
    /** the extension files' name for [chatModel] */
    var chatMode: Int
        get() = chatModel
        set(value) {
            chatModel = value
        }
}
