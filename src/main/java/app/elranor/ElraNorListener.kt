/*
 * Turns share-SDK callbacks into user toasts, one message each for cancel, success and failure.
 * Errors are logged before their toast is chosen.
 */
package app.elranor

import com.baselib.lib.ext.util.LogUtil
import com.baselib.lib.util.ToastUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * @description  分享结果回调监听类
 */
class ElraNorListener : UMShareListener {

    override fun onCancel(platform: SHARE_MEDIA) {
        ToastUtil.show("已取消分享 ")
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        LogUtil.log(t.toString(), "ElraNorUtils", true)
        val message = t.message
        // A null or empty message skips the code check and falls through to the generic failure
        // toast.
        if (!message.isNullOrEmpty()) {
            // 错误码 2008：目标应用未安装
            if (message.contains("2008")) {
                ToastUtil.show("未安装应用")
                // Returning here keeps the generic failure toast from showing as well.
                return
            }
        }
        ToastUtil.show("分享失败")
    }

    override fun onResult(platform: SHARE_MEDIA) {
        ToastUtil.show("分享成功")
    }

    override fun onStart(platform: SHARE_MEDIA) {

    }

}
