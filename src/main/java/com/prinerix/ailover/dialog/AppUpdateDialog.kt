/*
 * Shows an AlertDialog for the AppVersion passed to showUpdate, which has to run first because
 * onCreateDialog reads the stored version. A forced version makes the dialog non-cancelable and
 * leaves out the later button, so update is the only way to close it.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torletor.chatbot.R
import version.AppVersion

/**
 * Offers a newer version. Update opens its download URL and calls back true; later (not offered
 * for a forced update) calls back false.
 */
class AppUpdateDialog(private val onResult: (Boolean) -> Unit) : DialogFragment() {
    private var version: AppVersion? = null

    fun showUpdate(manager: FragmentManager, version: AppVersion) {
        this.version = version
        isCancelable = !version.isForce
        // Showing after the manager has saved its state would throw, so in that case the dialog is
        // skipped and onResult never runs.
        if (!manager.isStateSaved) show(manager, "AppUpdateDialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = version ?: AppVersion()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_title, v.versionName))
            .setMessage(v.content)
            .setPositiveButton(R.string.update_now) { _, _ ->
                if (v.downloadUrl.isNotEmpty()) {
                    // A failure to open the URL is swallowed, and onResult(true) still runs.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(v.downloadUrl))) }
                }
                onResult(true)
            }
            .apply { if (!v.isForce) setNegativeButton(R.string.update_later) { _, _ -> onResult(false) } }
            .create()
    }
}
