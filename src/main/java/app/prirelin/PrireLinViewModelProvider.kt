package app.prirelin

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AssistedViewModelFactory
import com.selrovel.signup.ui.prirelin.PrireLinAccountFragment

/** Supplies the assisted view model factory for [PrireLinAccountFragment]. */
class PrireLinViewModelProvider(private  val fragment:PrireLinAccountFragment):
    () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new factory from the fragment's injected factory, the fragment and its
     * arguments.
     */
    override fun invoke():ViewModelProvider.Factory {
        return AssistedViewModelFactory(
            fragment.viewModelFactory,
            fragment,
            fragment.arguments
        )
    }
}
