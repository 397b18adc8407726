/*
 * Creates validation view models from a saved state handle, passing along the repositories,
 * storage and socket client injected once into this factory. Each create call builds a new view
 * model, but every one shares those same injected instances.
 */
package app.signup.validation

import androidx.lifecycle.SavedStateHandle
import app.common.AppStorage
import app.socket.SocketClient
import com.selrovel.signup.ui.validation.ValidationViewModel
import auth.SignupRepository
import auth.VerificationRepository
import app.viewmodel.ViewModelAssistedFactory
import javax.inject.Inject

class ValidationViewModelFactory @Inject constructor(
    private val validationRepository: SignupRepository,
    private val keyRepository: VerificationRepository,
    private val keyStore: AppStorage,
	private val socket: SocketClient
) : ViewModelAssistedFactory<
        ValidationViewModel
        > {
    override fun create(handle: SavedStateHandle): ValidationViewModel {

        return ValidationViewModel(
            handle, validationRepository, keyRepository, keyStore, socket
        )
		
        
    }
}
