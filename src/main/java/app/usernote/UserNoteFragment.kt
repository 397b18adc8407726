/*
 * Shows one note for creating, editing or deleting. onCreate wires the UserNoteViewModel LiveData
 * to the view: a loaded note fills the fields, a saved note dismisses the fragment, canEdit
 * toggles the fields and canDelete reveals the delete button. onViewCreated starts the load when
 * an EXTRA_USER_NOTE_UUID argument is present, and it attaches FormClickListener to save and
 * NoteClickListener to delete.
 */
package app.usernote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.viewutils.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import dagger.internal.Preconditions
import app.ui.layouts.UserNoteBinding
import errors.ErrorConsumer
import folder.select.BaseSelectFolderFragment
import app.items.ItemDetailsBottomSheet
import kotlin.jvm.internal.Ref
import app.model.FolderItem
import app.model.UserLink
import app.sync4.GetUserNoteAction

class UserNoteFragment : BaseSelectFolderFragment(), ItemDetailsBottomSheet.ResultCallback {
    /**
     * Null until onCreateView, and uses elsewhere go through safe calls.
     */
    var binding: UserNoteBinding? = null
    lateinit var userNoteViewModel: UserNoteViewModel
    /**
     * Set from the userNote LiveData; it stays null for a new note, which saveUserNote treats as
     * creating one.
     */
    var selectedNote: UserLink? = null
    /**
     * Set by the base viewModel's selectedFolder LiveData; reading it before that first emission
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedFolder: FolderItem
    /**
     * When true, FormClickListener saves the loaded note's stored name and description instead of
     * the field contents.
     */
    var editing = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = requireContext()
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = UserNoteModule()
        Preconditions.checkNotNull(module)
        val component = appComponent.appComponentImpl
        preferenceManager = component.preferenceManagerProvider.get()
        sessionManager = component.sessionManagerProvider.get()
        // The view model is scoped to this fragment, so its onCleared disposes the save and load
        // observers when the fragment is finally destroyed.
        userNoteViewModel = ViewModelProvider(this, viewModelFactory)[UserNoteViewModel::class.java]
        viewModel.errorEvent.observe(this) { showError(it) }
        viewModel.selectedFolder.observe(this) { selectedFolder = it }
        userNoteViewModel.userNote.observe(this) { note ->
            selectedNote = note
            binding?.titleEditText?.setText(note.noteName)
            binding?.descriptionEditText?.setText(note.noteDescription)
        }
        userNoteViewModel.noteSaved.observe(this) {
            if (it) {
                dismiss()
            }
        }
        // canEdit has two observers: this one only shows a toast on false, and the next one
        // enables or disables both fields.
        userNoteViewModel.canEdit.observe(this) {
            if (!it) {
                Toast.makeText(requireContext(), 2131951663, Toast.LENGTH_LONG).show()
            }
        }
        userNoteViewModel.canEdit.observe(this) { editable ->
            binding?.titleEditText?.isEnabled = editable
            binding?.descriptionEditText?.isEnabled = editable
        }
        // The delete button is only revealed and never hidden again, so its starting visibility
        // comes from the layout.
        userNoteViewModel.canDelete.observe(this) {
            if (it) {
                binding?.deleteButton?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserNoteBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * Callback from the delete confirmation sheet; the comparison ignores case, so "error" also
     * shows the generic error.
     */
    override fun onResult(result: String) {
        if ("ERROR".equals(result, ignoreCase = true)) {
            showError(Throwable())
        } else {
            this.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.arguments?.getString("EXTRA_USER_NOTE_UUID")?.let {
            if (it.isNotEmpty()) {
                val noteViewModel = userNoteViewModel
                val canDelete = Ref.BooleanRef()
                val canEdit = Ref.BooleanRef()
                val useCase = noteViewModel.getUserNoteUseCase
                // The load runs on an io thread, and NoteFlagsMapper and NoteFlagsConsumer then
                // run on the main thread.
                val source = Single.create(GetUserNoteAction(useCase, it)).subscribeOn(Schedulers.io())
                val observed = source.observeOn(AndroidSchedulers.mainThread())
                val single: Single<UserLink> = observed.flatMap(
                    NoteFlagsMapper<UserLink, Single<UserLink>>(noteViewModel, canEdit, canDelete)
                )
                val observer = ConsumerSingleObserver(
                    NoteFlagsConsumer<UserLink>(noteViewModel, canEdit, canDelete),
                    ErrorConsumer(noteViewModel, 1)
                )
                single.subscribe(observer)
                // Kept so that the view model disposes the load in onCleared.
                noteViewModel.loadObserver = observer
            }
        }
        binding?.titleContainer?.setOnClickListener { hideKeyboard() }
        binding?.rootContainer?.setOnClickListener { hideKeyboard() }
        binding?.descriptionContainer?.setOnClickListener { hideKeyboard() }
        binding?.saveButton?.setOnClickListener(FormClickListener(this, 0))
        binding?.deleteButton?.setOnClickListener(NoteClickListener(this, 0))
        binding?.toolbar?.let {
            setupToolbar(it)
        }
    }

    class UserNoteModule
}
