package action

import com.prinerix.ailover.appViewModel

/** After a payment: the screens that show VIP state refresh it. */
object PayResultHandler {
    fun onPayResult() {
        appViewModel.vipChangeEvent.value = true
    }
}
