package app.prirelin

import app.viewmodel.AssistedViewModelFactory
import com.selrovel.signup.ui.prirelin.PrireLinAccountFragment

/** Supplies the assisted view model factory for [PrireLinAccountFragment]. */
class PrireLinViewModelProvider(private  val fragment:PrireLinAccountFragment):
    () -> Any {
    /**
     * Each call builds a new factory from the fragment's injected factory, the fragment and its
     * arguments.
     */
    override fun invoke():Any {
        return AssistedViewModelFactory(
            fragment.viewModelFactory,
            fragment,
            fragment.arguments
        )
    }
}
