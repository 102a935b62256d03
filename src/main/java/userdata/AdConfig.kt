package userdata

import com.baselib.lib.util.PackageUtils

/** Which ads this user sees. */
class AdConfig private constructor() {
    /** VIP users see no ads. */
    fun isAdFree(): Boolean = loginInfo().vip?.isVip == true

    /** Banners are shown when the build has ads and the user's config allows them. */
    fun isBannerEnabled(): Boolean {
        val config = baseConfig() ?: return false
        return PackageUtils.isAdEnabled() && (config.isShowAD || config.isShowAllAD)
    }

    companion object {
        val instance: AdConfig by lazy { AdConfig() }
    }
}
