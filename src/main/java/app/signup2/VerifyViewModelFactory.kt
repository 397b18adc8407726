/*
 * Builds VerifyViewModel from the injected dependencies plus a SavedStateHandle given on each
 * create call.
 */
package app.signup2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.ApiErrorMapper
import app.sync.RegionPreference as AppPreferences
import app.sync.RegionPreference
import auth.SignupRepository
import app.viewmodel.ViewModelFactory
import javax.inject.Inject

class VerifyViewModelFactory @Inject constructor(
    val signupRepository: SignupRepository,
    val eventLogger: ApiErrorMapper,
    val regionRepository: RegionPreference,
    val preferences: AppPreferences
) : ViewModelFactory {

    /**
     * Function to create instance of VerifyViewModel
     * **/
    override fun create(savedStateHandle: SavedStateHandle): ViewModel {
        // regionRepository and preferences are both RegionPreference, so swapping them here would
        // still compile; the order must follow VerifyViewModel's parameters.
        return VerifyViewModel(
            savedStateHandle, signupRepository, eventLogger, regionRepository, preferences
        )
    }
}
