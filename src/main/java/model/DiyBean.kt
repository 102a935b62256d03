package model

/** One of the user's DIY companions as the backend lists it (/v1/diy/list). */
data class DiyBean(
    val id: Long = 0,
    val name: String = "",
    val desc: String = "",
    /** a public companion can't be deleted from the list */
    val isPublic: Boolean = false,
    /** null, or a share info without url, when the companion can't be shared */
    val shareInfo: DiyShareInfo? = null,
)

/** The share page of a DIY companion and its picture (a backend path or an absolute URL). */
data class DiyShareInfo(
    val url: String? = null,
    val bgImg: String? = null,
)
