package com.prinerix.ailover.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import billing.BillingStandIn
import com.baselib.lib.util.ToastUtil
import com.torletor.chatbot.R

/**
 * Love master, locked mode [type]: the price and "unlock". Unlocking buys the mode through the
 * store (the billing stand-in); once paid, [listener] gets this dialog and the confirmed type (it
 * opens the mode and closes the dialog). An unpaid purchase leaves the dialog open.
 */
class LoveMasterPurchaseDialog(
    private val activity: FragmentActivity,
    private val type: Int,
    private val isBoy: Boolean,
    private val listener: (Dialog, Int) -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_love_master_purchase)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout((300 * context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvPurchaseMode).setText(
            if (type == 1) R.string.love_master_mode_1 else R.string.love_master_mode_2
        )
        findViewById<TextView>(R.id.tvPurchaseSex).setText(
            if (isBoy) R.string.love_master_boy else R.string.love_master_girl
        )
        findViewById<TextView>(R.id.tvPurchaseConfirm).setOnClickListener { purchase() }
        findViewById<TextView>(R.id.tvPurchaseCancel).setOnClickListener { dismiss() }
    }

    private fun purchase() {
        BillingStandIn.purchase(activity, "love_master_mode_$type") { paid ->
            if (paid) {
                listener(this, type)
            } else {
                ToastUtil.showToastRes(R.string.pay_not_completed)
            }
        }
    }
}
