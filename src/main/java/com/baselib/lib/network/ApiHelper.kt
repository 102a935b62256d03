/*
 * Builds the app's single OkHttp client, with a 10 s connect timeout, a 20 s read timeout and a
 * cookie jar backed by one name-to-value map. Responses store their cookies through setCookie.
 * Each request gets every stored cookie, rebuilt for its own host.
 */
package com.baselib.lib.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Holds the one OkHttpClient of the app and its cookies by name (the backend's PHPSESSID
 * session), sent to whichever host the backend is on.
 */
class ApiHelper private constructor() {
    /**
     * Keyed by name only, so a later cookie with the same name replaces the value, and path and
     * expiry are dropped.
     */
    private val cookies = LinkedHashMap<String, String>()

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { setCookie(it.name, it.value) }
            }

            // Locks the same ApiHelper monitor as the @Synchronized methods, so this read never
            // overlaps a write.
            override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(this@ApiHelper) {
                cookies.map { (name, value) -> Cookie.Builder().name(name).value(value).domain(url.host).build() }
            }
        })
        .build()

    @Synchronized
    fun getCookie(name: String): String? = cookies[name]

    @Synchronized
    fun setCookie(name: String, value: String) {
        cookies[name] = value
    }

    @Synchronized
    fun clearCookies() = cookies.clear()

    companion object {
        private val holder by lazy { ApiHelper() }

        @JvmStatic
        fun getInstance(): ApiHelper = holder
    }
}
