package app.accessrevoked

import com.selrovel.signup.ui.accessrevoked.AccessRevokedFragment
import app.viewmodel.AssistedViewModelFactory
import functions.NoArgFunction

class ViewModelInitializer(val fragment: AccessRevokedFragment): NoArgFunction<Any> {
    override fun invoke(): Any {
        // Each call builds a new factory from the fragment's current factory and arguments;
        // nothing is cached.
        return AssistedViewModelFactory(fragment.viewModelFactory, fragment, fragment.arguments)
    }
}
