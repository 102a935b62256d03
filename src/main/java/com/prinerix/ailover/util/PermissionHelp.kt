package com.prinerix.ailover.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baselib.lib.util.ToastUtil

/** Runtime permissions. */
object PermissionHelp {
    private const val REQUEST_CODE = 1001

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the missing [permissions] from the activity [context] ([title] names the feature,
     * [reason] says why); from a non-activity context it can only tell the user.
     */
    fun requestPermissions(context: Context, permissions: List<String>, title: String, reason: String) {
        val missing = permissions.filterNot { hasPermission(context, it) }
        if (missing.isEmpty()) return
        if (context is Activity) {
            ActivityCompat.requestPermissions(context, missing.toTypedArray(), REQUEST_CODE)
        } else {
            ToastUtil.show("$title: $reason")
        }
    }
}
