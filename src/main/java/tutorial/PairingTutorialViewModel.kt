package tutorial

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

/** The pairing tutorial's argument: the account's e-mail, handed on to the restore screen. */
class PairingTutorialViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    val email: String = savedStateHandle.get<String>("email")
        ?: throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
}
