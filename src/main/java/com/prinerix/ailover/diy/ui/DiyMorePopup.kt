/*
 * Shows a popup menu with edit, share and delete actions, reports the tapped action to block as 1,
 * 2 or 3, and then closes itself.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isGone
import com.baselib.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.clickNoRepeat

/**
 * When share is hidden the height is fixed at 98dp instead of wrapping content; the last argument
 * makes the popup focusable.
 */
class DiyMorePopup(
    context: Context,
    shareHidden: Boolean,
    block: (Int) -> Unit
) : PopupWindow(
    LayoutInflater.from(context).inflate(
        R.layout.dialog_diy_more,
        null
    ),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    if (shareHidden)
        98.dp2px()
    else
        ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    init {
        contentView.findViewById<TextView>(R.id.tvEdit).clickNoRepeat {
            block.invoke(1)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvShare).run {
            // A hidden share action gets no click handler, so code 2 can never be sent in that
            // case.
            if (shareHidden) {
                isGone = true
            } else {
                clickNoRepeat {
                    block.invoke(2)
                    dismiss()
                }
            }
        }
        // Delete always sends 3; the caller decides whether deleting is allowed.
        contentView.findViewById<TextView>(R.id.tvDelete).clickNoRepeat {
            block.invoke(3)
            dismiss()
        }
    }

}
