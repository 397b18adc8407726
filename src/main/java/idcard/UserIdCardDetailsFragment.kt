/*
 * Shows one ID card's details. onViewCreated reads the card uuid from the arguments and asks the
 * view model to fetch it. The view model's LiveData then calls bindUserIdCard through
 * IdCardBinder. Binding records the item uuid and the owning folder's uuid, which uuid and
 * onFolderSelected use later, and fills the header and detail fields. Dependencies and observers
 * are set up in onCreate, before any view exists, so every binding access is null-guarded. Button
 * clicks go to listener classes that are given this fragment.
 */
package idcard

import app.account.AccountActionClickListener
import app.account.FolderActionClickListener
import app.account.ScreenshotActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import dagger.internal.Preconditions
import app.ui.folders.ItemDetailFragment
import util.time.FlagResolver
import app.ui.layouts.IdCardDetailInfoViewBinding
import app.model.Contact
import app.model.FolderItem
import app.history.DataObserverCallback
import app.common.ImageLoader
import javax.inject.Inject

class UserIdCardDetailsFragment : ItemDetailFragment() {

  /**
   * Returns the card's folder uuid, not the item uuid. It stays empty until a card is bound, and
   * also when the card has no folder.
   */
  override val uuid: String
    get() = ownerUuid

  override val viewType: String get() = "TYPE_ID_CARD_INFO"

  lateinit var userIdCardDetailsViewModel: UserIdCardDetailsViewModel
  private var cardBinding: IdCardDetailInfoViewBinding? = null

  @Inject
  lateinit var handler: ImageLoader

  var userIdCard: Contact? = null
  var showActions = false
  /**
   * Only bindUserIdCard fills these, so they stay empty strings until the first fetch succeeds.
   */
  private var ownerUuid = ""
  private var itemUuid = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Dependencies come straight from the application component.
    val appComponent = (requireContext().applicationContext as MykiApp).appComponent
    val module = UserIdCardDetailsModule()
    Preconditions.checkNotNull(module)
    val component = appComponent.root

    handler = component.handlerProvider.get()
    viewModelFactory = component.viewModelFactoryProvider.get()

    userIdCardDetailsViewModel = ViewModelProvider(this, viewModelFactory)
      .get(UserIdCardDetailsViewModel::class.java)

    // The observers use the fragment, not its view, as lifecycle owner, which is why binding code
    // must tolerate a missing view.
    userIdCardDetailsViewModel.userIdCard.observe(this, IdCardBinder(this))

    userIdCardDetailsViewModel.canEdit.observe(this, MainController(this))
    userIdCardDetailsViewModel.canShare.observe(this, CanShareObserver(this))

    syncViewModel.sync.observe(
      this,
      DataObserverCallback(
        this,
        1
      )
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // The base class inflates the view binding.
    cardBinding = binding as IdCardDetailInfoViewBinding?
    return cardBinding?.root
  }

  /**
   * Passes type 21, the bound item uuid and its current folder uuid, together with the picked
   * folder's uuid, to the sync view model. If no card is bound yet, both stored uuids are empty.
   */
  override fun onFolderSelected(folderItem: FolderItem) {
    syncViewModel.updateFolder(
      21,
      itemUuid,
      ownerUuid,
      folderItem.uuid
    )
  }

  fun bindUserIdCard(
    userIdCard: Contact
  ) {
    this.userIdCard = userIdCard

    itemUuid = userIdCard.uuid

    val account = userIdCard.account
    val folder: FolderItem? = account.folderItem
    // A card without a folder leaves ownerUuid empty.
    ownerUuid = folder?.uuid ?: ""

    showActions = account.hidden

    cardBinding?.apply {

      headerPrefix?.text = userIdCard.prefix
      headerNickname?.text = account.nickname
      headerSummary?.text = userIdCard.summary
      headerLabel?.text = userIdCard.label
      // The flag changes only when the country name maps to a code; otherwise the previous image
      // stays.
      countryCodeFromName(userIdCard.idCountry)?.let { flagId ->
        countryFlag?.setImageDrawable(
          ContextCompat.getDrawable(
            requireContext(),
            FlagResolver.flagResId(
              requireContext(),
              flagId
            )
          )
        )
      }

      nicknameValue?.text = account.nickname
      prefixValue?.text = userIdCard.prefix
      aliasValue?.text = userIdCard.alias
      summaryValue?.text = userIdCard.summary
      labelValue?.text = userIdCard.label
      suffixValue?.text = userIdCard.suffix
      kindValue?.text = userIdCard.kind
      countryValue?.text = userIdCard.idCountry

      // The submit button shows only for a hidden account. GONE also removes its space from the
      // layout.
      itemActions?.submitButton?.visibility = if (showActions) View.VISIBLE else View.GONE

      folderValue?.text = account.folderItem?.title
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {

    super.onViewCreated(view, savedInstanceState)

    // If EXTRA_USER_ID_CARD is missing or empty, an error is reported and the method returns
    // before the toolbar and click listeners are set up.
    val idCardUuid = arguments
      ?.getString("EXTRA_USER_ID_CARD") ?: ""

    if (idCardUuid.isNotEmpty()) {
      userIdCardDetailsViewModel.fetchUserIdCard(idCardUuid)
    } else {
      handleError(
        Throwable("empty uuid")
      )
      return
    }

    cardBinding?.toolbar?.let { styleToolbar(it) }

    cardBinding?.accountButton?.setOnClickListener(
      AccountActionClickListener(this, 1)
    )

    cardBinding?.itemActions?.backButton?.setOnClickListener(
      FolderActionClickListener(this, 1)
    )
    cardBinding?.itemActions?.submitButton?.setOnClickListener(
      ScreenshotActionClickListener(this, 1)
    )

    // INVISIBLE hides the close button but keeps its space in the layout.
    cardBinding?.itemActions?.closeButton?.visibility = View.INVISIBLE
  }

  class UserIdCardDetailsModule
}
