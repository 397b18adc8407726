/*
 * Runs a screen for adding a TOTP entry, where the user may scan an otpauth URI, set a folder and
 * link the entry to an existing password item. onCreate takes the factories from the app
 * component, builds AddUserTwofaViewModel and registers observers on its LiveData and on the
 * folder view model. onCreateView then builds the UserNoteBinding that those observers, the click
 * listeners and bindPasswordItem all reach through the nullable binding field. A scan result goes
 * through onResult into userAccountResult, which TitleObserver copies into titleView. A linked
 * account named in the arguments is fetched off the main thread and posted to selectedItem.
 * selectedFolder, selectedItem and firstLoad are shared with the listener and observer classes in
 * this package.
 */
package app.addtwofa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.common.ImageLoader as CommonService
import app.model.FolderItem
import app.model.Workspace
import app.scan.CameraFragment
import app.tasks2.DispatchRunnable
import app.ui.layouts.UserNoteBinding
import app.usernote.NoteClickListener
import app.usernote.ResultDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import co.valrifen.android.MykiApp
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.internal.Preconditions
import de.hdodenhof.circleimageview.CircleImageView
import folder.select.BaseSelectFolderFragment
import java.net.URLDecoder
import javax.inject.Inject

class AddUserTwofaFragment : BaseSelectFolderFragment(), CameraFragment.ResultListener {
    /**
     * Null until onCreateView succeeds; every access uses ?. so a callback that arrives with no
     * view does nothing.
     */
    var binding: UserNoteBinding? = null

    lateinit var addUserTwofaViewModel: AddUserTwofaViewModel
    /**
     * Set by SelectedFolderObserver or bindPasswordItem; LinkAccountClickListener reads it, so a
     * link click before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var selectedFolder: FolderItem
    /**
     * Non-null once a linked password item has been accepted; from then on SelectedFolderObserver
     * no longer writes the folder field.
     */
    var selectedItem: Workspace? = null

    @Inject
    lateinit var commonService: CommonService

    /**
     * True until the first folder delivery or an accepted link; SelectedFolderObserver fills the
     * folder field only while it is true.
     */
    var firstLoad = true

    // Links the chosen password item and its folder, or resets the fields when none is usable
    fun bindPasswordItem(workspace: Workspace?) {
        // permissionDenied starts true and becomes false only when the folder is accessible.
        // folderHidden ends up true for a null workspace or a refused folder, and false otherwise,
        // including when the account or its folder is null.
        var permissionDenied = true
        var folderHidden = workspace == null

        if (workspace != null) {
            val userAccount = workspace.account
            if (userAccount != null) {
                val folderItem = userAccount.folderItem
                if (folderItem != null) {
                    // Access is checked before anything is stored, so a refused folder leaves
                    // selectedFolder, selectedItem and firstLoad unchanged.
                    if (getFolderViewModel().casbinManager.canAccess(folderItem)) {
                        this.selectedFolder = folderItem
                        val folderViewModel = getFolderViewModel()
                        // If SelectedFolderObserver is active, setValue notifies it at once,
                        // before selectedItem and firstLoad are updated below; it then writes this
                        // same folder and title, so the result does not change.
                        folderViewModel.selectedFolder.setValue(folderItem)
                        folderViewModel.preferenceManager.storeFolderUuid(folderItem.uuid)

                        this.binding?.folderNameView?.setText(folderItem.title)
                        this.binding?.passwordSubtitleView?.setText(workspace.baseName)

                        this.selectedItem = workspace
                        this.firstLoad = false
                        // workspace is non-null here, so folderHidden is still false and this
                        // clears permissionDenied.
                        permissionDenied = folderHidden
                    } else {
                        Toast.makeText(requireContext(), "insufficient permissions to link this password", 1).show()
                    }
                    folderHidden = permissionDenied
                }
            }

            // Runs for any non-null workspace, even a refused one; in the refused case the name is
            // overwritten and the image is hidden below.
            this.binding?.passwordNameView?.setText(workspace.baseName)
            val passwordContainer = this.binding?.passwordContainer
            if (passwordContainer != null) {
                passwordContainer.visibility = 0
                // Posted to the view's message queue, so DispatchRunnable runs later on the main
                // thread rather than inside this call.
                passwordContainer.post(DispatchRunnable(this, passwordContainer, workspace, 1))
            }
        }

        // Example: an accessible linked folder gives folderHidden false, so the folder fields are
        // disabled and stay on the linked item's folder. A null workspace or a refused folder
        // enables them again.
        this.binding?.folderNameView?.isEnabled = folderHidden
        this.binding?.folderLayout?.isEnabled = folderHidden

        if (folderHidden) {
            // Resets the name from a string resource and sets visibility 8 (View.GONE) on the
            // image.
            this.binding?.passwordNameView?.setText(2131952065)
            this.binding?.passwordContainer?.visibility = 8
        }
    }

    /**
     * Empty; onCreate makes an instance only to pass it to Preconditions.checkNotNull.
     */
    class Builder

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = requireContext()
        // The cast requires the application to be a MykiApp; any other Application class throws
        // ClassCastException.
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = Builder()
        Preconditions.checkNotNull(module)
        val componentImpl = appComponent.appComponentImpl
        // Both factories are assigned before the view model is requested below.
        viewModelFactory = componentImpl.viewModelFactoryProvider.get()
        folderViewModelFactory = componentImpl.folderViewModelFactoryProvider.get()
        commonService = Preconditions.checkNotNullFromComponent(componentImpl.appModule.provideCommonService())

        // Scoped to this fragment, so the view model and its linkSubscription outlive a view
        // recreation and are cleared together with the fragment.
        addUserTwofaViewModel = ViewModelProvider(this, provideViewModelFactory()).get(AddUserTwofaViewModel::class.java)

        // Registered with the fragment as lifecycle owner, so values arrive only once the fragment
        // is started, which is after onCreateView has set binding.
        getFolderViewModel().selectedFolder.observe(this, Observer(SelectedFolderObserver(this)))

        // selectedItem is fed by SelectedItemConsumer from the linked-account lookup started in
        // onViewCreated.
        addUserTwofaViewModel.selectedItem.observe(this, Observer(ResultDispatcher(this, 1)))

        addUserTwofaViewModel.saveSuccess.observe(this, Observer(SaveSuccessObserver(this)))

        // userAccountResult carries the secret parsed in onResult, and TitleObserver writes it
        // into titleView.
        addUserTwofaViewModel.userAccountResult.observe(this, Observer(TitleObserver(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(2131492908, container, false)
        // id always holds the ID being looked up, so when a lookup returns null the message below
        // names that view. Three IDs are only checked for presence and are not passed to
        // UserNoteBinding.
        var id = 2131296528
        if (ViewBindings.findChildViewById<TextView>(view, 2131296528) != null) {
            id = 2131296529
            val passwordNameView = ViewBindings.findChildViewById<TextView>(view, 2131296529)
            if (passwordNameView != null) {
                id = 2131296531
                val linkAccountButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131296531)
                if (linkAccountButton != null) {
                    id = 2131296532
                    val noteButton = ViewBindings.findChildViewById<Button>(view, 2131296532)
                    if (noteButton != null) {
                        id = 2131296533
                        val editText = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296533)
                        if (editText != null) {
                            id = 2131296534
                            if (ViewBindings.findChildViewById<TextInputLayout>(view, 2131296534) != null) {
                                id = 2131296535
                                val folderNameView = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296535)
                                if (folderNameView != null) {
                                    id = 2131296536
                                    val folderLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296536)
                                    if (folderLayout != null) {
                                        id = 2131296538
                                        val passwordSubtitleView = ViewBindings.findChildViewById<TextInputEditText>(view, 2131296538)
                                        if (passwordSubtitleView != null) {
                                            id = 2131296539
                                            val subtitleLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131296539)
                                            if (subtitleLayout != null) {
                                                id = 2131296540
                                                val scanButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296540)
                                                if (scanButton != null) {
                                                    id = 2131296541
                                                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131296541)
                                                    if (scrollView != null) {
                                                        id = 2131296542
                                                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296542) != null) {
                                                            id = 2131296543
                                                            val titleView = ViewBindings.findChildViewById<TextInputEditText>(view,
                                                                    2131296543)
                                                            if (titleView != null) {
                                                                id = 2131296544
                                                                val titleLayout = ViewBindings.findChildViewById<TextInputLayout>(view,
                                                                        2131296544)
                                                                if (titleLayout != null) {
                                                                    id = 2131296545
                                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view,
                                                                            2131296545)
                                                                    if (toolbar != null) {
                                                                        id = 2131296546
                                                                        val passwordContainer = ViewBindings.findChildViewById<CircleImageView>(view,
                                                                                2131296546)
                                                                        if (passwordContainer != null) {
                                                                            // The layout root must be a ConstraintLayout; any
                                                                            // other type throws ClassCastException.
                                                                            val root = view as ConstraintLayout
                                                                            this.binding = UserNoteBinding(root, passwordNameView,
                                                                                    linkAccountButton, noteButton, editText,
                                                                                    folderNameView, folderLayout, passwordSubtitleView,
                                                                                    subtitleLayout, scanButton, scrollView, titleView,
                                                                                    titleLayout, toolbar, passwordContainer)
                                                                            return root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. For example, if the toolbar is missing, id is
        // 2131296545 and that resource's name is reported.
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Each listener gets the fragment and reads its fields when clicked, so it sees the state
        // at click time, not at registration.
        this.binding?.folderLayout?.setOnClickListener(SelectFolderClickListener(this))

        this.binding?.folderNameView?.setOnClickListener(CardEditFragment(this))

        this.binding?.noteButton?.setOnClickListener(NoteClickListener(this, 1))

        this.binding?.linkAccountButton?.setOnClickListener(LinkAccountClickListener(this))

        this.binding?.scanButton?.setOnClickListener(ScanQrClickListener(this))

        // When EXTRA_LINKED_ACCOUNT is present, it preselects the password item to link.
        val args = this.arguments
        if (args != null) {
            val linkedAccount = args.getString("EXTRA_LINKED_ACCOUNT")
            if (linkedAccount != null) {
                val viewModel = this.addUserTwofaViewModel
                // The lookup runs on the io scheduler and its result is delivered on the main
                // thread, which the setValue call in SelectedItemConsumer requires.
                val accountSource = viewModel.fetchUserAccountUseCase.observeUserAccount(linkedAccount).subscribeOn(Schedulers.io())
                val mainThreadSource = accountSource.observeOn(AndroidSchedulers.mainThread())
                // Success goes to SelectedItemConsumer and an error goes only to ErrorLogger, so a
                // failed lookup leaves the form unlinked.
                val observer = ConsumerSingleObserver(SelectedItemConsumer<Workspace>(viewModel), ErrorLogger<Throwable>(viewModel))
                mainThreadSource.subscribe(observer)
                // Kept on the view model so onCleared disposes it if the fragment goes away before
                // the result arrives.
                viewModel.linkSubscription = observer
            }
        }

        val toolbar = this.binding?.toolbar
        if (toolbar != null) {
            setupToolbar(toolbar)
        }
    }

    // Extracts the "secret" parameter from the scanned otpauth URI
    override fun onResult(result: String) {
        val viewModel = this.addUserTwofaViewModel
        val userAccountResult = viewModel.userAccountResult
        // The URI is split while still encoded; each key and value is decoded once below.
        val decodedUri = result
        // removePrefix leaves a string without that prefix unchanged. getOrNull(1) keeps the text
        // between the first '?' and any second '?', and gives null when there is no '?'.
        val query = decodedUri.removePrefix("otpauth://totp/").split("?").getOrNull(1)
        // The query stays encoded until it is split, so an escaped '&' or '=' does not move the
        // split points.
        val decodedQuery = query
        // With no query, params is empty and splits into one empty key and value, so secret is
        // null and an empty string is posted.
        val params = decodedQuery ?: ""
        val map = LinkedHashMap<String, String>()
        for (param in params.split("&")) {
            // Only the text before the first '=' and the text between it and any second '=' are
            // used; a pair without '=' maps its key to the empty string.
            val parts = param.split("=")
            val key = decodeComponent(parts.getOrNull(0) ?: "")
            val value = decodeComponent(parts.getOrNull(1) ?: "")
            // A repeated key keeps its last value.
            map[key] = value
        }
        val secret = map["secret"]

        // setValue must run on the main thread, so onResult must be called there.
        userAccountResult.setValue(secret ?: "")
    }

    // Decodes one URI component, keeping a literal plus; text with a malformed escape is kept as is.
    private fun decodeComponent(text: String): String {
        return try {
            // Example: a+b becomes a%2Bb and decodes back to a+b, while %41 decodes to A.
            URLDecoder.decode(text.replace("+", "%2B", false), "UTF-8")
        } catch (e: IllegalArgumentException) {
            text
        }
    }
}

/**
 * Fills the folder field only for the first non-null folder delivered before any item is linked.
 * Every delivery, kept or not, clears firstLoad, so later folder changes are ignored here.
 */
class SelectedFolderObserver(private val fragment: AddUserTwofaFragment) : (FolderItem?) -> Unit {
    override fun invoke(folder: FolderItem?) {
        // Example: if the first delivery is null, it only clears firstLoad, and a later non-null
        // folder is not shown.
        if (folder == null || this.fragment.selectedItem != null || !this.fragment.firstLoad) {
            this.fragment.firstLoad = false
            return
        }

        this.fragment.selectedFolder = folder
        this.fragment.binding?.folderNameView?.setText(folder.title)
        this.fragment.firstLoad = false
    }
}

/**
 * Closes the screen when the view model reports a save.
 */
class SaveSuccessObserver(private val fragment: AddUserTwofaFragment) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        // The value is not checked; any emission closes this screen (back to the one that opened
        // it).
        this.fragment.dismiss()
    }
}
