/*
 * Bottom dialog for the love master entry, inflated from dialog_love_master_bottom through data
 * binding. A non-null onModeSelected switches it to mode picking: the boy, girl and start views
 * are hidden and the two mode views are shown, and without it the reverse holds. isBoy holds the
 * current choice, which the boy and girl views change and which is passed to onStart. Both start
 * and mode clicks dismiss the dialog before calling back.
 */
package com.prinerix.ailover.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogLoveMasterBottomBinding

/**
 * Love master (mock chat), first step: the user says whether he plays a boy or a girl
 * ([isBoy] preselects) and starts; [onStart] gets true for a boy. With [onModeSelected] set, the
 * dialog instead offers the two simulate modes and reports the chosen one (1 or 2).
 */
class LoveMasterBottomDialog(
    activity: Activity,
    private var isBoy: Boolean,
    private val onModeSelected: ((Int) -> Unit)? = null,
    private val onStart: (Boolean) -> Unit = {},
) : Dialog(activity) {

    lateinit var binding: DialogLoveMasterBottomBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // binding is only set here, so reading it before the dialog is created throws.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_love_master_bottom, null, false)
        setContentView(binding.root)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val chooseMode = onModeSelected != null
        // Girl and start copy the boy view's visibility and mode 2 copies mode 1, so each group
        // switches as one.
        binding.tvBoy.visibility = if (chooseMode) View.GONE else View.VISIBLE
        binding.tvGirl.visibility = binding.tvBoy.visibility
        binding.tvStart.visibility = binding.tvBoy.visibility
        binding.tvMode1.visibility = if (chooseMode) View.VISIBLE else View.GONE
        binding.tvMode2.visibility = binding.tvMode1.visibility
        showSex()
        binding.tvBoy.setOnClickListener { isBoy = true; showSex() }
        binding.tvGirl.setOnClickListener { isBoy = false; showSex() }
        binding.tvStart.setOnClickListener {
            dismiss()
            onStart(isBoy)
        }
        binding.tvMode1.setOnClickListener { selectMode(1) }
        binding.tvMode2.setOnClickListener { selectMode(2) }
        binding.tvClose.setOnClickListener { dismiss() }
    }

    // Keeps exactly one of boy and girl selected, matching isBoy.
    private fun showSex() {
        binding.tvBoy.isSelected = isBoy
        binding.tvGirl.isSelected = !isBoy
    }

    private fun selectMode(type: Int) {
        dismiss()
        onModeSelected?.invoke(type)
    }
}
