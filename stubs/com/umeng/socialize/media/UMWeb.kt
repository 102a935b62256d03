// Stand-in for the Umeng share SDK (not served by the Maven registry here): a web page to share,
// with its title, description and thumbnail (here a thumbnail URL).
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String? = null
    var description: String? = null
    var thumb: String? = null

    fun toUrl(): String = url
}
