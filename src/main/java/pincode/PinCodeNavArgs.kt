package pincode

import androidx.lifecycle.SavedStateHandle

/**
 * The arguments of the new-PIN screen, none required: [pinCode] tells that a PIN is replaced, and
 * [isChange] that such a change is not logged (PincodeChangedRunnable).
 */
class PinCodeNavArgs(val pinCode: Boolean = false, val isChange: Boolean = false) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinCodeNavArgs =
            PinCodeNavArgs(savedStateHandle.get<Boolean>("pinCode") ?: false, savedStateHandle.get<Boolean>("isChange") ?: false)
    }
}
