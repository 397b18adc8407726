/*
 * Shows one account's details in a card, driven by a view model that is built only after
 * dependency injection in onCreate. onCreate injects the fields and registers observers on the
 * view model's item, read and write flags, and on the inherited view model's item updates.
 * onViewCreated reads the account UUID argument, asks the view model to load that account and
 * wires the click listeners. bindAccount fills the card from a Workspace and records the folder
 * and user IDs that uuid and onFolderSelected later use. It also starts the one-time-code refresh
 * when a token exists and switches between the rank badge and the restore controls using the
 * hidden flag.
 */
package account.detail

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.ImageLoader
import app.model.FolderItem
import app.model.Workspace
import app.timer.CodeTimer
import app.totp.TotpGenerator
import app.ui.folders.ItemDetailFragment
import app.ui.layouts.DetailCardBinding
import co.valrifen.android.MykiApp
import javax.inject.Inject

class UserAccountDetailFragment : ItemDetailFragment() {

    /**
     * Taken from the base class's binding in onCreateView, and every later view access goes
     * through a null-safe call, so updates that arrive while there is no view change nothing.
     */
    var viewBinding: DetailCardBinding? = null

    @Inject
    lateinit var dataStore: ImageLoader

    @Inject
    lateinit var mapFactory: ViewModelProvider.Factory

    lateinit var userAccountDetailViewModel: UserAccountViewModel
    internal lateinit var userAccount: Workspace
    private var isReadOnly = false
    /**
     * Both IDs stay empty until bindAccount runs, so before that uuid returns an empty string and
     * onFolderSelected passes empty IDs.
     */
    private var folderUuid = ""
    private var userId = ""

    private var totpGenerator: TotpGenerator? = null
    private var totpCountdown: CodeTimer? = null

    @dagger.Module
    class FragmentModule

    override val uuid: String
        get() = folderUuid
    override val viewType: String
        get() = "TYPE_ACCOUNT_INFO"

    fun getUserAccount(): Workspace {
        return userAccount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Must run before the ViewModelProvider call below, because mapFactory is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        DaggerFragmentComponent.builder()
            .appComponent((context.applicationContext as MykiApp).appComponent)
            .fragmentModule(FragmentModule())
            .build()
            .inject(this)

        userAccountDetailViewModel = ViewModelProvider(
            this,
            mapFactory
        ).get(UserAccountViewModel::class.java)

        // The observers use the fragment itself as the lifecycle owner, so they stay registered
        // across view recreation until the fragment is destroyed.
        userAccountDetailViewModel.item.observe(this, ItemUpdateListener(this))
        userAccountDetailViewModel.canRead.observe(this, CanReadLambda(this))
        userAccountDetailViewModel.canWrite.observe(this, SwitchLambda(this, 0))
        viewModel.itemUpdate.observe(this, ItemLambda(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast targets a nullable type, so a null binding gives a null root view instead of
        // throwing.
        viewBinding = binding as DetailCardBinding?
        return viewBinding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument and an empty string both fall through to the error branch, and then
        // no listeners are wired and nothing is loaded.
        val userAccountUuid = arguments?.getString("EXTRA_USER_ACCOUNT_UUID") ?: ""
        if (userAccountUuid.isNotEmpty()) {
            userAccountDetailViewModel.loadUserAccount(userAccountUuid)
            viewBinding?.toolbar?.let { styleToolbar(it) }
            viewBinding?.followButton?.setOnClickListener(FollowButtonClickListener(this))
            viewBinding?.shareButton?.setOnClickListener(CopyPasswordClickListener(this))
            viewBinding?.replyButton?.setOnClickListener(CopyUsernameClickListener(this))
            view.findViewById<View>(co.valrifen.android.R.id.ad_account_info_password_visibility_btn).setOnClickListener(ShowPasswordClickListener(this))
            viewBinding?.imageButtons?.backButton?.setOnClickListener(BackButtonClickListener(this))
            viewBinding?.imageButtons?.closeButton?.setOnClickListener(OpenAccountFragmentClickListener(this))
            viewBinding?.imageButtons?.submitButton?.setOnClickListener(RestoreItemClickListener(this))
        } else {
            handleError(Throwable("empty uuid"))
        }
    }

    override fun onFolderSelected(folderItem: FolderItem) {
        // Sends the constant 1 with the bound user ID, the current folder and the chosen folder,
        // and all of these come from the last bindAccount call.
        viewModel.updateFolder(1, userId, folderUuid, folderItem.uuid)
    }

    fun bindAccount(userAccount: Workspace) {
        val folderItem = userAccount.account?.folderItem
        // Falls back to accountName only when account or its nickname is null, so an empty
        // nickname is kept as it is.
        val nickname = userAccount.account?.nickname ?: userAccount.accountName
        // A null account counts as not hidden, which sends it into the badge branch below.
        this.isReadOnly = userAccount.account?.isHidden ?: false

        viewBinding?.sourceView?.text = folderItem?.title
        folderUuid = folderItem?.uuid ?: ""
        userId = userAccount.rawUuid
        viewBinding?.sourceView?.text = folderItem?.title
        viewBinding?.nameView?.text = nickname
        viewBinding?.roleView?.text = nickname
        viewBinding?.countView?.text = userAccount.nickname
        viewBinding?.likesView?.text = userAccount.nickname
        viewBinding?.authorView?.text = userAccount.accountId
        // The note stays masked unless sharing is allowed
        viewBinding?.dateView?.text = if (userAccountDetailViewModel.canShare.value == true) {
            userAccount.note
        } else {
            "***"
        }
        viewBinding?.tagContainer?.setOnLongClickListener(TagContainerLongClickListener(this, userAccount))

        if (userAccount.twoFactAuthToken.isNotEmpty()) {
            // The timer is built only on the first bind with a token and later binds reuse it. The
            // generator is rebuilt from the current token on every bind.
            totpGenerator = TotpGenerator(userAccount.twoFactAuthToken)
            if (totpCountdown == null) {
                totpCountdown = CodeTimer()
            }
            // The generator passed here is the one just built, so it is never null, while the two
            // views may be.
            startPeriodicRefresh(totpGenerator, totpCountdown, viewBinding?.headerContainer, viewBinding?.titleView)
        } else {
            viewBinding?.headerContainer?.visibility = View.GONE
            viewBinding?.titleView?.visibility = View.GONE
        }

        // post queues the avatar load on the view's thread, so it runs after this bind returns
        // rather than inside it.
        viewBinding?.avatarImage?.let { avatarImage ->
            avatarImage.post(
                AvatarLoadRunnable(
                    this,
                    avatarImage,
                    nickname,
                    userAccount
                )
            )
        }

        // Hidden accounts hide the badge, make the close button invisible while keeping its space,
        // and show the submit button, which is wired to the restore listener.
        if (!isReadOnly) {
            val rank: Int = userAccount.rank
            val context: Context = requireContext()

            viewBinding?.footerContainer?.visibility = View.VISIBLE
            viewBinding?.bannerImage?.visibility = View.VISIBLE
            viewBinding?.bodyView?.visibility = View.VISIBLE

            // Badge colour, icon and text depend on the account's rank
            when (rank) {
                0 -> {
                    viewBinding?.footerContainer?.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, 2131099880))

                    viewBinding?.bannerImage?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, 2131231025
                        )
                    )

                    viewBinding?.bodyView?.text = getString(2131952235)
                }
                1, 2 -> {
                    viewBinding?.footerContainer?.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, 2131099883))

                    viewBinding?.bannerImage?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, 2131231025
                        )
                    )

                    viewBinding?.bodyView?.text = getString(2131952468)
                }
                3, 4 -> {
                    viewBinding?.footerContainer?.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, 2131099868))

                    viewBinding?.bannerImage?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, 2131231024
                        )
                    )

                    // Only ranks 3 and 4 apply a colour filter over the drawable.
                    viewBinding?.bannerImage?.setColorFilter(ContextCompat.getColor(context, 2131099797))

                    viewBinding?.bodyView?.text = getString(2131952400)
                }
                else -> {}
            }
            // Visible accounts always hide submit, so restore is reachable only through the hidden
            // branch.
            viewBinding?.imageButtons?.submitButton?.visibility = View.GONE
        } else {
            viewBinding?.footerContainer?.visibility = View.GONE
            viewBinding?.bannerImage?.visibility = View.GONE
            viewBinding?.bodyView?.visibility = View.GONE
            viewBinding?.imageButtons?.closeButton?.visibility = View.INVISIBLE
            viewBinding?.imageButtons?.submitButton?.visibility = View.VISIBLE
        }
    }
}
