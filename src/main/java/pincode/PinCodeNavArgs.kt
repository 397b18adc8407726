package pincode

import androidx.lifecycle.SavedStateHandle

/** The arguments of the new-PIN screen: none is required. */
class PinCodeNavArgs {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinCodeNavArgs = PinCodeNavArgs()
    }
}
