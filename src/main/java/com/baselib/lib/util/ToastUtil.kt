/*
 * Shows short toasts and resolves strings and colors through the application context, so no
 * activity is needed.
 */
package com.baselib.lib.util

import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** Toasts and resource look-ups through the application context. */
object ToastUtil {
    @JvmStatic
    fun show(msg: CharSequence?) {
        // Null or empty text shows nothing, and the same holds for string resources that resolve
        // to empty.
        if (msg.isNullOrEmpty()) return
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(getString(resId))

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = show(getString(resId))

    /**
     * args fill the format placeholders of the resource string.
     */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        Utils.getApp().getString(resId, *args)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(Utils.getApp(), resId)
}
