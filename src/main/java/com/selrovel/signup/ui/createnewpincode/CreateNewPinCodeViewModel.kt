/*
 * Holds the PIN-creation screen's data: arguments read once from the saved state, preferences, two
 * repositories, both entered PINs and a LiveData of screen states, which the fragment and failure
 * handlers update with postValue.
 */
package com.selrovel.signup.ui.createnewpincode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import pincode.PinCodeNavArgs
import app.preferences.UserPreferences
import app.repository.DeviceRepositoryImpl
import app.repository.LogItemRepositoryImpl
import base.BaseViewModel
import app.state.StateValue

class CreateNewPinCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val preferencesManager: UserPreferences,
    val savePinUseCase: LogItemRepositoryImpl,
    val setPinUseCase: DeviceRepositoryImpl,
) : BaseViewModel() {

    val navArgs = PinCodeNavArgs.fromSavedStateHandle(savedStateHandle)
    // The same under the names the PIN-saving steps read them by.
    val pinCodeArgs: PinCodeNavArgs get() = navArgs
    val pinRepository: LogItemRepositoryImpl get() = savePinUseCase

    val state = MutableLiveData<StateValue<PinCodeState>>()
    /**
     * Length 6 enables the fragment's back callback, which clears both PINs and posts PinComplete.
     */
    var pinCode = ""
    var confirmPinCode = ""
}
