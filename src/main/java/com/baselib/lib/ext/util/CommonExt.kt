/*
 * Shared helpers for dp-to-px conversion, legacy-mode HTML parsing and JSON text through one Gson
 * instance.
 */
package com.baselib.lib.ext.util

import android.content.res.Resources
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.Gson

private val gson = Gson()

/** dp to px with the system display density. */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The JvmName stops this clashing with the extension above, which compiles to the same static
 * dp2px(int). anyToJson works the same way.
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = dp.dp2px()

fun toHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun toJson(any: Any?): String = gson.toJson(any)

@JvmName("anyToJson")
fun Any?.toJson(): String = gson.toJson(this)

fun toJsonString(any: Any?): String = gson.toJson(any)
