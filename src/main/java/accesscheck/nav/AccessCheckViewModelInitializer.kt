/*
 * Each call creates an AssistedViewModelFactory typed for AccessCheckArgsLoader from the
 * fragment's viewModelFactory, the fragment itself and its arguments Bundle.
 */
package accesscheck.nav

import com.selrovel.signup.ui.accesscheck.AccessCheckFragment
import app.viewmodel.AssistedViewModelFactory

class AccessCheckViewModelInitializer(
  private val fragment: AccessCheckFragment
): () -> AssistedViewModelFactory<AccessCheckArgsLoader> {

  override fun invoke(): AssistedViewModelFactory<AccessCheckArgsLoader> {
    return AssistedViewModelFactory(fragment.viewModelFactory, fragment, fragment.arguments)
  }
}
