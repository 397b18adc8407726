/*
 * Each invoke builds a new assisted factory for the argument view model from the fragment's
 * viewModelFactory, the fragment itself and the fragment's arguments Bundle as it stands at that
 * moment.
 */
package signup.existing

import com.selrovel.signup.ui.existing.SignupExistingAccountFragment
import app.viewmodel.AssistedViewModelFactory

class SignupExistingAccountViewModelProvider(private val fragment: SignupExistingAccountFragment)
    : () -> AssistedViewModelFactory<SignupExistingAccountFragmentArgsFactory> {
    override fun invoke() = AssistedViewModelFactory<SignupExistingAccountFragmentArgsFactory>(
        fragment.viewModelFactory, fragment, fragment.arguments
    )
}
