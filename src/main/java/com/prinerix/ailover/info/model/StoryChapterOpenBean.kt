package com.prinerix.ailover.info.model

/** The answer of opening a story chapter: mode 2 is a challenge chapter, otherwise a story one. */
data class StoryChapterOpenBean(val mode: Int = 1, val chapter: Int = 1)
