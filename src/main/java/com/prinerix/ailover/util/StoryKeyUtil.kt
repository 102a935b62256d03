package com.prinerix.ailover.util

import userdata.userId

/** SpUtil keys of the story screens. */
object StoryKeyUtil {
    /** set once the chapter-complete / challenge-result dialog of [mid] was shown to this user */
    fun dialogShownKey(mid: String?): String = "story_dialog_shown_${userId()}_$mid"
}
