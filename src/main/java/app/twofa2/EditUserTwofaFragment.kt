package app.twofa2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.avatar.LinkAccountFragment
import app.common.ImageLoader
import app.creditcard.edit.ErrorLogger
import app.creditcard.edit.ResultHandler
import app.creditcard.edit.ValueConsumer
import app.dialogs.ResultFragment
import app.model.FolderItem
import app.model.UserTwofa
import app.model.Workspace as WorkspaceItem
import app.addtwofa.baseName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.valrifen.presenter.FetchUserTwofaTask
import app.ui.layouts.EditUserTwofaBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import folder.select.BaseSelectFolderFragment
import javax.inject.Inject

/**
 * A fragment for editing a user's two-factor authentication (2FA) entry.
 *
 * The entry is loaded by the uuid passed in the arguments; the user can edit its
 * fields and link it to an account chosen in a [LinkAccountFragment].
 */
class EditUserTwofaFragment : BaseSelectFolderFragment(), LinkAccountFragment.LinkAccountListener {
    /** The ViewBinding instance of the layout. */
    var binding: EditUserTwofaBinding? = null

    /** The currently selected account to link with the 2FA entry. */
    var selectedItem: WorkspaceItem? = null

    /**
     * The account selection sheet, kept to reuse it and to dismiss it after a selection.
     */
    var linkAccountSheet: LinkAccountFragment? = null

    /**
     * The folder whose uuid is passed to the account selection sheet.
     */
    lateinit var selectedFolder: FolderItem

    /**
     * Utility for loading avatar images. Injected via Dagger.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The ViewModel that loads and updates the 2FA entry.
     */
    lateinit var editUserTwofaViewModel: TwofaViewModel

    /**
     * The currently loaded 2FA entry.
     */
    lateinit var twofa: UserTwofa

    /**
     * The uuid of the 2FA entry being edited.
     */
    var twofaUuid: String = ""

    /**
     * Shows the [LinkAccountFragment] so the user can pick an account from the
     * selected folder.
     */
    fun showLinkAccountSheet() {
        // The sheet is created once and then reused. Its folder uuid stays the one from the first
        // call, even if selectedFolder changes later.
        if (linkAccountSheet == null) {
            linkAccountSheet = LinkAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_FOLDER_UUID", selectedFolder.uuid)
                }
            }
        }
        linkAccountSheet?.let {
            // The listener is set again on every call, including on a reused sheet.
            it.linkAccountListener = this@EditUserTwofaFragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(it, "link account")
            transaction.commitAllowingStateLoss()
        }
    }

    /** Injects dependencies, creates the view model and observes its data. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        context.applicationContext

        // Injection runs before the view model is created, so the injected fields are set before
        // anything below uses them.
        val appComponent = (context.applicationContext as MykiApp).appComponent
        appComponent.plus(EditUserTwofaModule()).inject(this)

        editUserTwofaViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(TwofaViewModel::class.java)

        // Runs on each emission and refills the inputs. twofa is first assigned here, and reading
        // it earlier throws.
        editUserTwofaViewModel.twofaState.observe(this, FunctionObserver<UserTwofa> { value ->
            twofa = value
            binding?.bioInput?.setText(twofa.authToken)
            binding?.emailInput?.setText(twofa.user?.nickname)
            binding?.nameInput?.setText(twofa.additionalInfo)

            // The linked account is fetched only when the entry has a linked uuid. The
            // subscription is kept in backupDisposable.
            if ((twofa.linkedItemUuid).length > 0) {
                val viewModel = editUserTwofaViewModel
                val single = viewModel.fetchAccountUseCase.execute(twofa.linkedItemUuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val disposable = single.subscribe(
                    ValueConsumer(viewModel, 1),
                    ErrorLogger(viewModel, 2)
                )
                viewModel.backupDisposable = disposable
            }

            // selectedFolder is set only when the user has a folder. Until it is set,
            // showLinkAccountSheet throws on the lateinit access.
            twofa.user?.folderItem?.let { folderItem ->
                selectedFolder = folderItem
            }
        })

        editUserTwofaViewModel.backupState.observe(
            this, FunctionObserver(
                MainController(this)
            )
        )

        editUserTwofaViewModel.twofaUpdated.observe(
            this, FunctionObserver(
                TwofaUpdatedListener(this)
            )
        )
    }

    /** Inflates the layout and keeps its binding. */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        EditUserTwofaBinding.inflate(inflater, container).also { binding = it }.root

    /**
     * Listener for account selection from [LinkAccountFragment].
     * Shows the chosen account's name and avatar, or hides the avatar when none was chosen.
     *
     * @param item The selected [WorkspaceItem].
     */
    override fun onAccountSelected(item: WorkspaceItem) {
        this.selectedItem = item

        // The folder update below is posted, so selectedFolder changes only after this method has
        // returned.
        if (item != null) {
            binding?.subtitleView?.text = item.baseName
            binding?.avatarImage?.apply {
                visibility = View.VISIBLE
                post {
                    item.account?.folderItem?.let { folderItem ->
                        selectedFolder = folderItem
                    }
                    imageLoader.displayImageWithFallback(
                        this, item.baseName, item.rawUuid
                    )
                }
            }
        } else {
            // The subtitle is reset only when the avatar view exists.
            binding?.avatarImage?.let { avatar ->
                avatar.visibility = View.GONE
                binding?.subtitleView?.text = getString(R.string.subtitle_add_account)
            }
        }

        // Dismissed in both branches. The instance is kept, so the next showLinkAccountSheet
        // reuses it.
        linkAccountSheet?.dismiss()
    }

    /** Sets up the toolbar, starts loading the entry and wires the click listeners. */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.let(::setupToolbar)

        // A missing or empty uuid shows an error and loads nothing, but the click listeners below
        // are still wired.
        twofaUuid = arguments?.getString("EXTRA_USER_TWOFA_UUID") ?: ""
        if (twofaUuid.isEmpty()) {
            showError(Throwable("empty uuid"))
        } else {
            val viewModel = editUserTwofaViewModel
            val single = Single.create(FetchUserTwofaTask(viewModel.fetchTwofaUseCase, twofaUuid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // The handler wraps the view model here, so only its consumer side may be used.
            val disposable = single.subscribe(
                TwofaStreamHandler(
                    viewModel
                ), ResultHandler(viewModel, 2)
            )
            viewModel.twofaDisposable = disposable
        }

        binding?.contentContainer?.setOnClickListener(LinkAccountClickListener(this))
        binding?.titleView?.setOnClickListener(FolderClickListener(this))

        binding?.saveButton?.setOnClickListener {
            // When offline, a ResultFragment is shown and no update is sent.
            if (isNetworkConnected()) {
                val emailValue: String = binding?.emailInput?.text?.toString() ?: ""
                val tokenValue: String = binding?.bioInput?.text?.toString() ?: ""
                val nicknameValue: String = binding?.nameInput?.text?.toString() ?: ""
                // The email is checked before the token, so only the first empty field gets an
                // error. The nickname may be empty and selectedItem may be null.
                if (emailValue.isEmpty()) {
                    binding?.emailLayout?.error = getString(R.string.error_email)
                } else if (tokenValue.isEmpty()) {
                    binding?.bioLayout?.error = getString(R.string.error_backup_code)
                } else {
                    editUserTwofaViewModel.updateUserTwofa(
                        twofaUuid,
                        emailValue,
                        tokenValue,
                        nicknameValue,
                        selectedItem
                    )
                }
            } else {
                present(ResultFragment())
            }
        }

        binding?.toolbar?.let(::setupToolbar)
    }

    /** Module passed to the component when injecting this fragment. */
    class EditUserTwofaModule
}
