/*
 * Shows one two-factor entry. onCreate injects dependencies, gets TwofaDetailsViewModel and
 * observes its entry, linked-login and permission LiveData, plus the base sync result.
 * onViewCreated reads EXTRA_TWOFA_UUID and starts loadTwofa. showUserTwofa renders each loaded
 * entry: it starts the TOTP code refresh, fills the texts and, when a linked uuid exists, asks the
 * view model for that login, which showAccountInfo then renders. A login picked in the
 * LinkAccountFragment sheet comes back through onAccountSelected, which shows it at once and
 * starts the link.
 */
package app.twofa

import timer.CodeTimer
import app.avatar.LinkAccountFragment
import app.common.ImageLoader
import app.model.FolderItem
import app.model.UserTwofa
import app.model.Workspace
import app.ui.folders.ItemDetailFragment
import app.ui.layouts.TwoFaInfoBinding
import totp.TotpGenerator
import co.valrifen.android.MykiApp
import dagger.Module
import co.valrifen.android.R
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.detail.UserAccountDetailFragment

class TwofaInfoFragment : ItemDetailFragment(), LinkAccountFragment.LinkAccountListener {
    /**
     * Set in onCreateView and null before then, so every view access goes through a safe call.
     */
    private var infoBinding: TwoFaInfoBinding? = null
    lateinit var userTwofaDetailsViewModel: TwofaDetailsViewModel
    /**
     * Returns accountName, which showUserTwofa sets to the entry's folder item uuid. It is empty
     * until an entry has been shown.
     */
    override val uuid: String
        get() = accountName

    /**
     * Created on the first entry that has a key, then reused by every later showUserTwofa call.
     */
    private var circleTransform: CodeTimer? = null
    lateinit var userTwofa: UserTwofa
    private var bottomSheet: LinkAccountFragment? = null
    /**
     * Set by showUserTwofa to the folder item uuid, or empty. Sent as EXTRA_FOLDER_UUID and as the
     * folder argument of updateFolder.
     */
    private var accountName = ""
    private var twofaUuid = ""
    override val viewType: String
        get() = "TYPE_TWOFA_INFO"
    /**
     * Copied from userTwofa.user?.hidden. A null user counts as false. It controls whether
     * submitButton is shown.
     */
    private var hasOwnerAccess = false

    @Inject
    lateinit var linkedItemLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inject(this) fills linkedItemLoader. It runs before any observer below can render an
        // avatar.
        DaggerTwofaInfoComponent.builder()
            .appComponent((requireContext().applicationContext as MykiApp).appComponent)
            .builder(Builder())
            .build()
            .inject(this)

        userTwofaDetailsViewModel = ViewModelProvider(this, viewModelFactory).get(
            TwofaDetailsViewModel::class.java
        )

        userTwofaDetailsViewModel.twofaLiveData.observe(this) { userTwofa ->
            showUserTwofa(userTwofa = userTwofa)
        }

        userTwofaDetailsViewModel.accountLiveData.observe(this) { workspace ->
            showAccountInfo(workspace)
        }

        // Edit permission also grants moving to another folder. The editItem setter builds or
        // clears the toolbar menu from it.
        userTwofaDetailsViewModel.canEditLiveData.observe(this) { allowed ->
            editItem = allowed
            moveToFolder = allowed
        }

        userTwofaDetailsViewModel.canDeleteLiveData.observe(this) { allowed ->
            deleteItem = allowed
        }

        viewModel.syncLiveData.observe(this) { syncOperation ->
            // The entry as saved in its new folder (SyncViewModel.updateFolder).
            (syncOperation as? UserTwofa)?.let { showUserTwofa(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Casts the binding made by the base onCreateView. The result is null only when that
        // binding is null.
        infoBinding = binding as TwoFaInfoBinding?
        return infoBinding?.root
    }

    override fun onFolderSelected(folderItem: FolderItem) {
        // twofaUuid and accountName come from the last showUserTwofa. Before an entry loads, both
        // are empty strings.
        viewModel.updateFolder(
            51,
            twofaUuid,
            accountName,
            folderItem.uuid
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string and goes to handleError. Click listeners are
        // attached only for a non-empty uuid.
        val uuid = arguments?.getString("EXTRA_TWOFA_UUID") ?: ""
        if (uuid.isNotEmpty()) {
            userTwofaDetailsViewModel.loadTwofa(twofaUuid = uuid)
            infoBinding?.toolbar?.let { styleToolbar(toolbar = it) }
            infoBinding?.linkedItemView?.setOnClickListener { openItem() }
            infoBinding?.accountLinkView?.setOnClickListener { showAccountsPage() }
            infoBinding?.navImageButtons?.backButton?.setOnClickListener { dismiss() }
        } else {
            handleError(Throwable("empty uuid"))
        }
    }

    /**
     * With a workspace, the nested account's nickname is preferred and accountName is the
     * fallback; for example, a null nickname shows it.accountName. A null workspace hides the
     * avatar and shows the pill_default string.
     */
    private fun showAccountInfo(workspace: Workspace?) {
        workspace?.let {
            // This local hides the accountName field, which stays the folder uuid.
            val accountName = it.account?.nickname ?: it.accountName
            infoBinding?.avatar?.visible()
            infoBinding?.avatar?.let { avatar ->
                avatar.post(AvatarLoader(this, avatar, accountName, workspace))
            }
            infoBinding?.accountNameText?.text = accountName
        } ?: run {
            infoBinding?.avatar?.gone()
            infoBinding?.accountNameText?.text = getString(R.string.pill_default)
        }
    }

    private fun showUserTwofa(userTwofa: UserTwofa) {
        // Stored in the lateinit field read by openItem and onAccountSelected. Both need an entry
        // to have been shown first.
        this.userTwofa = userTwofa

        // also only names folderItem for the block. The block still runs when folderItem is null,
        // leaving the title null and accountName empty.
        userTwofa.user?.folderItem.also { folderItem ->
            hasOwnerAccess = userTwofa.user?.hidden ?: false
            twofaUuid = userTwofa.uuid
            infoBinding?.titleText?.text = folderItem?.title
            accountName = folderItem?.uuid ?: ""

            val authTokenExists = !userTwofa.authToken.isNullOrEmpty()
            // With no key the code area is left as it was. With one, the single CodeTimer drives
            // refreshes for each new TotpGenerator.
            if (authTokenExists) {
                userTwofa.authToken?.let {
                    if (circleTransform == null) {
                        circleTransform = CodeTimer(0)
                    }
                    startPeriodicRefresh(
                        generator = TotpGenerator(it),
                        codeTimer = circleTransform,
                        layout = infoBinding?.totpContainer,
                        view = infoBinding?.totpText
                    )
                }
            }

            infoBinding?.ownerText?.text = userTwofa.user?.nickname
            infoBinding?.additionalInfoText?.text = userTwofa.additionalInfo

            // Only a non-empty linked uuid starts the fetch and shows the linked row. When it is
            // empty, the row's visibility is left unchanged.
            val linkedAccountUuid = userTwofa.linkedItemUuid
            if (linkedAccountUuid.isNotEmpty()) {
                userTwofaDetailsViewModel.fetchLinkedAccount(linkedAccountUuid = linkedAccountUuid)
                infoBinding?.linkedItemView?.visible()
            }

            infoBinding?.secretView?.setOnLongClickListener {
                // A long press copies the entry's key.
                copyToClipboard("secret", userTwofa.authToken)
                true
            }

            // invisible hides the close button but keeps its space. submit is shown only when
            // hasOwnerAccess is true.
            infoBinding?.navImageButtons?.closeButton?.invisible()
            infoBinding?.navImageButtons?.submitButton?.visibleIf(hasOwnerAccess)
        }
    }

    /**
     * Shows the chosen workspace before linking, so the row updates without waiting. The click
     * time becomes the startTime that TwofaLinkConsumer passes to performSync.
     */
    override fun onAccountSelected(workspace: Workspace) {
        showAccountInfo(workspace)
        bottomSheet?.dismiss()
        val startTime = System.currentTimeMillis()
        userTwofaDetailsViewModel.linkAccountToAuthenticationKey(
            workspace = workspace,
            userTwofa = this.userTwofa,
            startTime = startTime
        )
    }

    /** Write access to the entry's folder: edit it (the toolbar's edit menu), move it, delete it. */
    var editItem: Boolean? = false
        set(value) {
            // Both null and false clear the menu. The menu is rebuilt with the uuid from
            // arguments, not with twofaUuid.
            field = value
            infoBinding?.toolbar?.let { toolbar ->
                if (value == true) setupToolbarMenu(toolbar, arguments?.getString("EXTRA_TWOFA_UUID") ?: "") else toolbar.menu.clear()
            }
        }
    /**
     * moveToFolder follows canEditLiveData together with editItem, and deleteItem follows
     * canDeleteLiveData.
     */
    var moveToFolder: Boolean? = false
    var deleteItem: Boolean? = false

    /** The avatar loader under the name AvatarLoader reads. */
    val imageLoader: ImageLoader get() = linkedItemLoader

    /** Opens the login linked to this entry. */
    fun openItem() {
        val login = UserAccountDetailFragment()
        // Uses the linked uuid of the entry last passed to showUserTwofa.
        login.arguments = Bundle().apply { putString("EXTRA_USER_ACCOUNT_UUID", userTwofa.linkedItemUuid) }
        navigateTo(login, 0)
    }

    /** Opens the sheet of the folder's logins to link one to this entry. */
    fun showAccountsPage() {
        // This fragment is the listener, so the pick arrives in onAccountSelected. The sheet is
        // kept in bottomSheet so that method can dismiss it.
        bottomSheet = LinkAccountFragment().apply {
            linkAccountListener = this@TwofaInfoFragment
            arguments = Bundle().apply { putString("EXTRA_FOLDER_UUID", accountName) }
        }
        bottomSheet?.show(childFragmentManager, "Link account dialog")
    }

    fun dismiss() {
        // Closes the screen by popping this fragment's entry off the parent back stack.
        parentFragmentManager.popBackStack()
    }

    /** Dagger module passed to this fragment's component. */
    @Module
    class Builder
}
