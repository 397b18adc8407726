/*
 * Submits the entered PIN to the view model, without the fingerprint flag, only when the field is
 * non-null, non-empty and parses as an Int.
 */
package app.pinunlock

import com.selrovel.commonui.pinview.Pinview

class PinEntryListener(private val fragment: PinUnlockFragment) :
    Pinview.PinViewEventListener {

    override fun onDataEntered(pinview: Pinview?) {
        if ((pinview != null) && (pinview.value.isNotEmpty())) {
            // Only numeric input is submitted
            val pin = pinview.value.toIntOrNull()
            if (pin != null) {
                fragment.viewModel.submitPin(pinview.value, false)
            }
        }
    }

}
