/*
 * Builds a view model factory each time it is invoked, combining the fragment's injected assisted
 * factory with the fragment and its arguments.
 */
package app.signup.validation

import androidx.lifecycle.ViewModelProvider
import com.selrovel.signup.ui.validation.ValidationFragment
import app.viewmodel.AssistedViewModelFactory

class ValidationViewModelCreator(private val fragment: ValidationFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = AssistedViewModelFactory(
        fragment.viewModelFactory, fragment,
        fragment.arguments
    )
}
