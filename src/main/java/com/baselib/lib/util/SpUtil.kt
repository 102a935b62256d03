/*
 * Stores and reads values in the private "ai_lover" preferences file. Writes are applied
 * asynchronously.
 */
package com.baselib.lib.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/** The app's key-value store (one SharedPreferences file). */
object SpUtil {
    /**
     * Looked up on each access rather than held in a field.
     */
    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("ai_lover", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        sp.edit().apply {
            when (value) {
                // null removes the key. Types without their own branch, such as Double or String,
                // are stored as toString(); for example, 1.5 is stored as "1.5" and is read back
                // with getString.
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun getString(key: String, default: String? = null): String? = sp.getString(key, default)

    fun remove(key: String) = sp.edit().remove(key).apply()
}
