/*
 * Builds, on each invoke, an AssistedViewModelFactory for PinCodeViewModel from the fragment's own
 * view model factory, the fragment itself and its arguments.
 */
package app.pincode

import com.selrovel.signup.ui.createpincode.CreatePinCodeFragment
import app.viewmodel.AssistedViewModelFactory

class PinCodeViewModelFactory(
    val fragment: CreatePinCodeFragment
) : () -> AssistedViewModelFactory<PinCodeViewModel> {

    override fun invoke(): AssistedViewModelFactory<PinCodeViewModel> {
        val viewModelFactory = fragment.viewModelFactory
        return AssistedViewModelFactory(viewModelFactory, fragment, fragment.arguments)
    }
}
