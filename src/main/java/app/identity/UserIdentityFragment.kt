/*
 * Screen for editing one user identity. onCreate takes its dependencies from the application
 * component, gets the view model and observes its update result and identity LiveData.
 * onViewCreated reads the identity UUID from the arguments, starts the fetch and wires the click
 * handlers. The binding exists only between onCreateView and onDestroyView, so every access to it
 * is null-safe.
 */
package app.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.ActionClickListener
import app.ui.layouts.ProfileEditBinding
import base.BaseFragment
import app.common.ImageLoader
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import dagger.internal.Preconditions
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter

class UserIdentityFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: UserIdentityViewModel
  /**
   * Stays empty until onViewCreated reads the argument. UpdateIdentityClickListener sends it as
   * the uuid of each update.
   */
  var userIdentityUuid: String = ""
  var binding: ProfileEditBinding? = null
  lateinit var userActivityHandler: ImageLoader

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Dependencies come from the application's component
    val context = requireContext()
    context.applicationContext
    val component = (context.applicationContext as MykiApp).appComponent
    val module = EmptyHolder()
    Preconditions.checkNotNull(module)
    val parentComponent = component.parentComponent
    // Both values are taken from providers by hand. viewModelFactory must be set before the
    // ViewModelProvider line uses it.
    userActivityHandler = parentComponent.userActivityHandlerProvider.get()
    viewModelFactory = parentComponent.viewModelFactoryProvider.get()
    viewModel = ViewModelProvider(this, viewModelFactory).get(UserIdentityViewModel::class.java)
    // These observers use the fragment, not its view, as owner, so values can arrive after
    // onDestroyView has cleared binding.
    viewModel.updateResultLiveData.observe(this, FunctionObserver(UpdateResultHandler(this)))
    viewModel.userIdentityLiveData.observe(this, FunctionObserver(IdentityDisplayHandler(this)))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Keeps the binding for the listeners and returns its root view.
    return ProfileEditBinding.inflate(inflater, container).also { binding = it }.rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the destroyed view hierarchy is not held; later reads see null.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing argument becomes an empty string. That is reported as an error and skips the fetch
    // and listener setup, but the toolbar is set up in both cases.
    userIdentityUuid = arguments?.getString("EXTRA_USER_IDENTITY_UUID") ?: ""
    if (userIdentityUuid.isEmpty()) {
      showError(Throwable("empty uuid"))
    } else {
      viewModel.fetchUserIdentity(userIdentityUuid)

      binding?.summaryView?.setOnClickListener(UpdateIdentityClickListener(this))
      binding?.footerContainer?.setOnClickListener(MainController(this))

      binding?.detailsContainer?.setOnClickListener(
        ActionClickListener(
          1,
          this
        )
      )
    }
    binding?.toolbar?.let { setupToolbar(this, it, 2131099876) }
  }

  /**
   * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped
   * function, so two wrappers around the same function count as the same observer.
   */
  class FunctionObserver(
    val callback: Function1<Any?, Unit>
  ) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
      callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
      if (other is Observer<*> && other is FunctionAdapter) {
        return this.getFunctionDelegate() == other.getFunctionDelegate()
      } else {
        return false
      }
    }

    override fun hashCode(): Int {
      return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate() = callback
  }

  class EmptyHolder
}
