package com.prinerix.ailover.config

/** The user's config from /v1/app/index. defaultTab is 1-based; ws lists the WebSocket URLs. */
data class UserBaseConfig(
    val defaultTab: Int = 0,
    val isShowAD: Boolean = false,
    val isShowAllAD: Boolean = false,
    val checkStatus: Int = 0,
    val signWin: Boolean = false,
    val isNewcomerAward: Boolean = false,
    val isHideSL: Boolean = false,
    val theme: String = "",
    val ws: List<String> = emptyList(),
)
