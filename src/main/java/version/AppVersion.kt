package version

/** The latest version the backend offers. */
data class AppVersion(
    val versionCode: Int = 0,
    val versionName: String = "",
    val content: String = "",
    val downloadUrl: String = "",
    val isForce: Boolean = false,
)
