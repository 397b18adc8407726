/*
 * Builds an AssistedViewModelFactory from the fragment's injected factory and the fragment each
 * time it is invoked.
 */
package app.signup2

import app.viewmodel.AssistedViewModelFactory
import com.selrovel.signup.ui.verify.VerifyFragment

class ViewModelFactoryProvider(val fragment: VerifyFragment) : Function0<Any> {
    override fun invoke(): Any {
        return AssistedViewModelFactory(fragment.viewModelFactory, fragment, null)
    }
}
