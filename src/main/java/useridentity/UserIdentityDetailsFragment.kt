/*
 * Shows one identity's details and lets the user move it to another folder or restore it.
 * onViewCreated reads the identity uuid from the arguments and asks the view model to load it. The
 * view model's live data then drives showUserIdentity, which stores the identity, its uuid and its
 * folder uuid on the fragment and fills the binding. RefreshClickListener and onFolderSelected
 * read those stored values later, so a load must finish first, because reading the lateinit
 * userIdentity earlier throws.
 */
package useridentity

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.creditcard.edit.BackListener
import app.creditcard.edit.DetailClickListener
import app.model.Company
import app.model.FolderItem
import app.ui.folders.ItemDetailFragment
import app.ui.layouts.IdentityDetailInfoViewBinding
import util.time.FlagResolver
import co.valrifen.android.MykiApp

class UserIdentityDetailsFragment : ItemDetailFragment() {
    lateinit var userIdentityDetailsViewModel: UserIdentityDetailsViewModel
    var identityBinding: IdentityDetailInfoViewBinding? = null
    lateinit var userIdentity: Company
    /**
     * It is written by showUserIdentity and by both permission observers, whichever runs last.
     * showUserIdentity uses it to show or hide the submit button.
     */
    var isActive = false
    /**
     * Holds the folder's uuid, not the identity's. showUserIdentity sets it from the folder, or to
     * an empty string when there is no folder.
     */
    override var uuid: String = ""
    var userIdentityUuid: String = ""

    val folderUuid: String
        get() = uuid

    override val viewType: String
        get() = "TYPE_IDENTITY_INFO"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val appComponent = (context.applicationContext as MykiApp).appComponent

        // Injects the dependencies of the base fragment, including the view model factory
        appComponent.plus(UserIdentityDetailsModule()).inject(this)

        userIdentityDetailsViewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(UserIdentityDetailsViewModel::class.java)

        // These observers are registered in onCreate, before any view exists, and identityBinding
        // stays null until onCreateView. Because every binding access in showUserIdentity is a
        // safe call, an early update only stores the identity and uuids.
        userIdentityDetailsViewModel.userIdentityLiveData.observe(this, { userIdentity -> showUserIdentity(userIdentity) })
        userIdentityDetailsViewModel.canView.observe(this, { canView -> isActive = canView })
        userIdentityDetailsViewModel.canEdit.observe(this, { canEdit -> isActive = canEdit })
        // Edit access gives the toolbar its edit menu (UserInfoMenuListener opens the identity edit).
        userIdentityDetailsViewModel.canEdit.observe(this, { canEdit -> if (canEdit) identityBinding?.toolbar?.let { setupToolbarMenu(it, userIdentityUuid) } })

        // Choosing a folder in the shared sync view model moves this identity from its stored
        // folder to the chosen one.
        syncViewModel.folderItem.observe(this, { notifier -> onFolderSelected(notifier) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base class inflates the layout into binding, and the cast gives typed access to the
        // identity views. A null binding returns no view.
        identityBinding = binding as IdentityDetailInfoViewBinding?

        return identityBinding?.root
    }

    fun showUserIdentity(userIdentity: Company) {
        this.userIdentity = userIdentity
        val identity = userIdentity.account
        val folder = identity?.folderItem
        userIdentityUuid = userIdentity.uuid
        uuid = folder?.uuid ?: ""
        // Only an account explicitly enabled counts, so a missing account or a null flag hides the
        // submit button.
        isActive = identity?.enabled == true

        identityBinding?.apply {
            nicknameView?.text = identity?.nickname
            websiteView?.text = userIdentity.website
            nicknameLabelView?.text = identity?.nickname
            emailView?.text = userIdentity.email
            streetView?.text = userIdentity.street
            cityView?.text = userIdentity.city
            postalCodeView?.text = userIdentity.postalCode
            stateView?.text = userIdentity.state
            countryView?.text = userIdentity.companyName
            phoneView?.text = userIdentity.phone
            websiteLabelView?.text = userIdentity.website
            faxView?.text = userIdentity.fax
            notesView?.text = userIdentity.notes
            companyNameView?.text = userIdentity.country
            taxIdView?.text = userIdentity.taxId
            regionView?.text = userIdentity.region
            accountView?.text = folder?.note

            // A hidden folder hides this view, and a missing folder leaves it visible.
            hiddenView?.visibility = if (folder?.hidden == true) View.GONE else View.VISIBLE
        }

        identityBinding?.navButtons?.submitButton?.visibility = if (isActive) View.VISIBLE else View.GONE

        // The flag is set only when a code is found; otherwise the previous image stays.
        countryCodeFromName(userIdentity.companyName)?.let {
            identityBinding?.flagView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    FlagResolver.resolve(requireContext(), it)
                )
            )
        }
    }

    override fun onFolderSelected(folderItem: FolderItem) {
        // Moves from the stored folder uuid, which is correct only after showUserIdentity has run
        // for this identity.
        syncViewModel.moveToFolder(
            31,
            userIdentityUuid,
            uuid,
            folderItem.uuid
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userIdentityUuid = arguments?.getString("EXTRA_USER_IDENTITY_UUID") ?: ""

        // A missing argument becomes an empty string and goes to handleError instead of starting a
        // load.
        if (userIdentityUuid.isNotEmpty()) {
            userIdentityDetailsViewModel.loadUserIdentity(userIdentityUuid)

            identityBinding?.toolbar?.let { styleToolbar(it) }

            identityBinding?.backButton?.setOnClickListener(DetailClickListener(this, 1))

            identityBinding?.navButtons?.apply {
                backButton?.setOnClickListener(BackListener(this@UserIdentityDetailsFragment, 1))
                submitButton?.setOnClickListener(
                    RefreshClickListener(this@UserIdentityDetailsFragment)
                )
                closeButton?.visibility = View.INVISIBLE
            }
        } else {
            handleError(Throwable("empty uuid"))
        }
    }

    class UserIdentityDetailsModule
}
