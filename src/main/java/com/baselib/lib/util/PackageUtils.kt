package com.baselib.lib.util

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * Flags of this build of the package, read from the manifest's meta-data (package.vip,
 * package.review, package.loginRequired, package.ad); absent keys take the defaults below.
 */
object PackageUtils {
    private fun flag(key: String, default: Boolean): Boolean {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.let { if (it.containsKey(key)) it.getBoolean(key) else null } ?: default
    }

    /** A VIP build opens every paid mode without a purchase. */
    fun isVipPackage(): Boolean = flag("package.vip", false)

    /** The store-review build hides paid prompts. */
    fun isReviewMode(): Boolean = flag("package.review", false)

    /** Whether tabs other than home need a signed-in user. */
    fun isLoginRequired(): Boolean = flag("package.loginRequired", true)

    fun isAdEnabled(): Boolean = flag("package.ad", true)
}
