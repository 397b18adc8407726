/*
 * When invoked, supplies a factory that wraps the fragment's viewModelFactory with the fragment
 * and its arguments, which are read at call time rather than at construction.
 */
package app.accessrevoked

import androidx.lifecycle.ViewModelProvider
import com.selrovel.signup.ui.accessrevoked.AccessRevokedFragment
import app.viewmodel.AssistedViewModelFactory
import kotlin.Function0 as NoArgFunction

class ViewModelInitializer(val fragment: AccessRevokedFragment): NoArgFunction<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return AssistedViewModelFactory(fragment.viewModelFactory, fragment, fragment.arguments)
    }
}
