package com.prinerix.ailover.net

/** Pages of the backend's web site. */
object WebUrls {
    fun vipUrl(): String = ApiUrl.url("/h5/vip.html")
}
