/*
 * Fetches an image over the shared OkHttp client and decodes it on OkHttp's thread. It then sets
 * the image on the view on the main looper.
 */
package com.baselib.lib.util

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.baselib.lib.network.ApiHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Loads an image from a URL into an ImageView (null or blank clears it). */
object ImageLoaderUtil {
    private val main = Handler(Looper.getMainLooper())
    /**
     * Holds the latest url asked for each view. Weak keys let views that are gone be collected.
     */
    private val pending = java.util.WeakHashMap<ImageView, String?>()

    fun loadImage(view: ImageView, url: String?) {
        pending[view] = url
        if (url.isNullOrBlank() || !url.startsWith("http")) {
            view.setImageDrawable(null)
            return
        }
        ApiHelper.getInstance().client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // A failed request, like an empty or undecodable body, leaves the view as it is.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use { it.body?.bytes() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    ?: return
                // Only the newest request for a view is shown. If the view was given another url
                // meanwhile, this bitmap is dropped.
                main.post { if (pending[view] == url) view.setImageBitmap(bitmap) }
            }
        })
    }
}
