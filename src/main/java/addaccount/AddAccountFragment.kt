/*
 * Screen for adding an account, built on the folder-selection base fragment. onCreate injects
 * dependencies through the app component, obtains the add-account view model and observes both the
 * selected folder and the save result. onCreateView inflates the layout and keeps its binding,
 * which the nickname watcher and click listeners reach through the fragment. onViewCreated fills
 * the inputs from the account passed in the arguments and wires the listeners. binding is nullable
 * and every use goes through a safe call, so a call made while no view exists does nothing.
 */
package addaccount

import addaccount2.AccountItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import app.common.ImageLoader
import app.common.TextHelpers
import app.ui.layouts.AddAccountBinding
import javax.inject.Inject
import app.model.FolderItem
import folder.select.BaseSelectFolderFragment
import textformat.NicknameUtils

class AddAccountFragment : BaseSelectFolderFragment() {

  @Inject lateinit var accountManager: ImageLoader
  lateinit var addUserAccountViewModel: AddUserAccountViewModel

  var binding: AddAccountBinding? = null

  var rootFolder: FolderItem? = null

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)

    // The cast throws ClassCastException if the application object is not a MykiApp.
    val appComponent = (requireContext().applicationContext as MykiApp).appComponent

    // Injection fills the @Inject fields such as accountManager.
    appComponent.plus(ComponentBuilder())
      .inject(this)

    addUserAccountViewModel = ViewModelProvider(this, viewModelFactory)
      .get(AddUserAccountViewModel::class.java)
    // Both observers take the fragment as lifecycle owner, so they are only called while it is
    // active. The selected folder comes from the base class's viewModel, not from
    // addUserAccountViewModel.
    viewModel.selectedFolder
      .observe(this, Observer(AccountLoadedHandler(this)))
    addUserAccountViewModel.accountSaved
      .observe(this, Observer(AccountSavedObserver(this)))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The container only supplies layout parameters here; the returned view is attached by the
    // framework.
    val view = inflater.inflate(
      2131492901,
      container, false
    )
    val addAccountBinding = AddAccountBinding.bind(view)

    binding = addAccountBinding

    return view
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // With no argument, accountArgument is null and nickname becomes "-", which is not blank, so
    // the detail fallback below is skipped.
    val accountArgument = arguments?.getParcelable<AccountItem>("co.valrifen.android.add_account")

    var nickname = accountArgument?.name ?: "-"

    // The avatar is loaded from the nickname as it stands before the fallback, so a blank name
    // still sends a blank text to the avatar even when the input later shows the capitalized
    // detail part.
    binding?.avatarImage?.let { it.post(ImageLoadTask(this, it, nickname)) }

    if (TextHelpers.isBlank(nickname)) {
      // Fall back to the first dot-separated part of the detail text.
      val firstPart = accountArgument?.detail
        ?.split("\\.".toRegex())
        ?.dropLastWhile { it.isEmpty() }
        ?.toTypedArray()
        ?.get(0)
      // If detail is null, firstPart is null and is passed to capitalize as it is. A detail of
      // "mail.example.com" gives "mail" before capitalizing.
      val capitalize = NicknameUtils.capitalize(firstPart)

      nickname = capitalize
    }

    binding?.nicknameInput?.setText(nickname)
    binding?.nameText?.text = nickname
    // The watcher is added after setText, so filling in the initial nickname does not trigger it.
    binding?.nicknameInput?.addTextChangedListener(AccountNameWatcher(this))
    binding?.detailInput?.setText(accountArgument?.detail)
    binding?.folderInputLayout?.setOnClickListener(BackClickListener(this))
    binding?.folderInput?.setOnClickListener(
      ActionClickListener(0, this)
    )
    binding?.actionButton?.setOnClickListener(
      FragmentClickListener(0, this)
    )
    binding?.saveButton?.setOnClickListener(
      SaveClickListener(0, this)
    )

    binding?.toolbar?.let { setupToolbar(it) }
  }

  class ComponentBuilder
}
