/*
 * Each call builds a new AssistedViewModelFactory from the fragment's viewModelFactory, the
 * fragment and its arguments. The arguments are read at each call, not when the provider is
 * constructed.
 */
package app.scantorestore

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AssistedViewModelFactory
import com.selrovel.signup.ui.scantorestore.ScanToRestoreAccountFragment

/** Supplies the assisted view model factory for [ScanToRestoreAccountFragment]. */
class ScanToRestoreViewModelProvider(private  val fragment:ScanToRestoreAccountFragment):
    () -> ViewModelProvider.Factory {
    override fun invoke():ViewModelProvider.Factory {
        return AssistedViewModelFactory(
            fragment.viewModelFactory,
            fragment,
            fragment.arguments
        )
    }
}
