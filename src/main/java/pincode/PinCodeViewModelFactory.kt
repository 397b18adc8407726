package pincode

import androidx.lifecycle.SavedStateHandle
import app.preferences.UserPreferences
import app.repository.DeviceRepositoryImpl
import app.repository.LogItemRepositoryImpl
import app.viewmodel.ViewModelAssistedFactory
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeViewModel

/** Builds the view model of the new-PIN screen. */
class PinCodeViewModelFactory(
    private val preferencesManager: UserPreferences,
    private val savePinUseCase: LogItemRepositoryImpl,
    private val setPinUseCase: DeviceRepositoryImpl
) : ViewModelAssistedFactory<CreateNewPinCodeViewModel> {
    override fun create(handle: SavedStateHandle) =
        CreateNewPinCodeViewModel(handle, preferencesManager, savePinUseCase, setPinUseCase)
}
