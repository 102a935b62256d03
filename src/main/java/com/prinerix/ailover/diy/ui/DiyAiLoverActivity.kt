package com.prinerix.ailover.diy.ui

import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseActivity
import com.torletor.chatbot.databinding.ActivityDiyAiLoverBindingImpl

/**
 * Makes a new DIY companion (activity_diy_ai_lover). Extras: "scene" ([sceneSelected] when the user
 * picks the scene, [sceneDefault] for the default one) and "gender" (1 boy, 2 girl).
 */
class DiyAiLoverActivity : BaseActivity<BaseViewModel, ActivityDiyAiLoverBindingImpl>() {

    val scene: Int by lazy { intent.getIntExtra("scene", sceneDefault) }
    val gender: Int by lazy { intent.getIntExtra("gender", 1) }

    companion object {
        const val sceneDefault = 0
        const val sceneSelected = 1
    }
}
