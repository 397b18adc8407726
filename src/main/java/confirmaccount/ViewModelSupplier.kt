/*
 * Supplies an AssistedViewModelFactory built from the fragment's viewModelFactory, the fragment
 * itself and its arguments bundle. These are read each time invoke runs, not when the supplier is
 * constructed.
 */
package confirmaccount

import com.selrovel.signup.ui.confirmnewacount.ConfirmNewAccountCreationFragment
import app.viewmodel.AssistedViewModelFactory

class ViewModelSupplier(private val fragment: ConfirmNewAccountCreationFragment) : () -> AssistedViewModelFactory<*> {
    override fun invoke(): AssistedViewModelFactory<*> {
        val factory = fragment.viewModelFactory
        return AssistedViewModelFactory(
            factory,
            fragment,
            fragment.arguments
        )
    }
}
