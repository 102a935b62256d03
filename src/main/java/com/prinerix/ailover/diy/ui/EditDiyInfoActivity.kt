package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.base.BaseActivity
import com.torletor.chatbot.databinding.ActivityEditDiyInfoBindingImpl

/** Edits a DIY companion's info (activity_edit_diy_info); opened with the companion's id. */
class EditDiyInfoActivity : BaseActivity<BaseViewModel, ActivityEditDiyInfoBindingImpl>() {

    /** the id of the companion being edited */
    val diyId: String by lazy { intent.getStringExtra(EXTRA_ID).orEmpty() }

    override fun initData() {
        super.initData()
        // nothing to edit without an id
        if (diyId.isEmpty()) finish()
    }

    companion object {
        const val EXTRA_ID = "id"

        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, EditDiyInfoActivity::class.java).putExtra(EXTRA_ID, id))
        }
    }
}
