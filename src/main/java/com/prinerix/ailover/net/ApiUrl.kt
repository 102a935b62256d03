package com.prinerix.ailover.net

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import java.net.URLEncoder

/**
 * Where the backend is. The base URL is a setting: the system property "api.base.url", else the
 * manifest meta-data of the same name.
 */
object ApiUrl {
    const val KEY = "api.base.url"

    fun baseUrl(): String {
        System.getProperty(KEY)?.takeIf { it.isNotBlank() }?.let { return it.trimEnd('/') }
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return (info.metaData?.getString(KEY) ?: "").trimEnd('/')
    }

    /** An absolute URL for a backend path ("/v1/..."); absolute URLs pass through. */
    fun url(path: String): String = if (path.startsWith("http")) path else baseUrl() + path

    /** The web page the main screen opens on the web event. */
    fun webPageUrl(): String = url("/h5/index.html")

    /** A WebSocket URL with the session and the client info as query parameters. */
    fun buildWsUrl(ws: String, sessionId: String, clientInfo: String): String {
        val sep = if (ws.contains('?')) '&' else '?'
        return ws + sep + "PHPSESSID=" + URLEncoder.encode(sessionId, "UTF-8") +
            "&client=" + URLEncoder.encode(clientInfo, "UTF-8")
    }
}
