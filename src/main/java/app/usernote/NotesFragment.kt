/*
 * Shows the user's notes in a selectable list, either archived or active ones. refreshList fetches
 * notes off the main thread, NotesLiveDataUpdater writes them to the view model's LiveData, and
 * the observer set in onCreate caches them and rebuilds the list through updateNotesList. The
 * cancelable flag, set through setLoading, picks which notes pass. Search and sort then act on the
 * adapter's items and its shown list.
 */
package app.usernote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import dagger.Module
import databinding.FragmentNotesBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sync.CreditCard
import app.model.UserLink
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import usecases.FetchUserNotesOnSubscribe

class NotesFragment : BaseSelectionFragment() {

    /**
     * Null until onCreateView binds the inflated layout, so every view access goes through safe
     * calls.
     */
    var binding: FragmentNotesBinding? = null
    lateinit var viewModel: NotesViewModel
    var notesAdapter: NotesAdapter? = null
    /**
     * Last fetched list, kept so setLoading can re-filter it without fetching again.
     */
    var notes: List<UserLink>? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        val ctx = requireContext().applicationContext
        val appComp = (ctx as MykiApp).appComponent
        // Injection runs here, before viewModelFactory is read on the lines below.
        appComp.plus(NotesModule()).inject(this)
        notesAdapter = NotesAdapter(selectionCallback, false)

        viewModel = ViewModelProvider(this, viewModelFactory).get(NotesViewModel::class.java)
        viewModel.notes.observe(this) { notesList ->
            notes = notesList
            updateNotesList(notesList!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_notes, container, false)
        binding = FragmentNotesBinding.bind(rootView)
        return rootView
    }

    /**
     * Stores the flag as cancelable, which updateNotesList reads as "show archived notes". It then
     * redraws from the cached list, but only if a fetch has already delivered one.
     */
    override fun setLoading(flag: Boolean) {
        cancelable = flag
        notes?.let { updateNotesList(it) }
    }

    override fun onViewCreated(fragView: View, arguments: Bundle?) {
        super.onViewCreated(fragView, arguments)
        selectionMode = 41
        val recyclerView = binding?.recyclerView
        recyclerView?.adapter = notesAdapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        binding?.button?.setOnClickListener {
        }
        binding?.toolbar?.let { setupToolbar(it) }
        refreshList()
    }

    /**
     * Archived mode keeps notes whose user is hidden, otherwise only notes whose user is visible;
     * notes with no user match neither. Items is set as well, so later searches filter only this
     * subset.
     */
    fun updateNotesList(notes: List<UserLink>) {
        val filteredNotes = if (cancelable) {
            notes.filter { it.user?.hidden == true }
        } else {
            notes.filter { it.user?.hidden == false }
        }
        // An empty result shows the empty layout, with title and button text that match the
        // current mode.
        if (filteredNotes.isEmpty()) {
            binding?.emptyLayout?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
            if (cancelable) {
                binding?.titleTextView?.text = getString(R.string.archived_notes_is_empty)
                binding?.button?.text = getString(R.string.archive)
            } else {
                binding?.titleTextView?.text = resources.getText(R.string.your_note_is_empty)
                binding?.button?.text = getString(R.string.create_now)
            }
        } else {
            binding?.emptyLayout?.visibility = View.GONE
            binding?.contentLayout?.visibility = View.VISIBLE
        }
        (notesAdapter as NotesAdapter).items = filteredNotes.toMutableList()
        (notesAdapter as NotesAdapter).differ.submitList(filteredNotes.toMutableList())
    }

    /**
     * Fetches notes for the folder uuid saved in preferences on the io scheduler. Results reach
     * the LiveData on the main thread, and failures are only logged.
     */
    override fun refreshList() {
        val vm = viewModel
        val folderUuid = vm.preferencesManager.selectedFolderUuid
        Single.create(FetchUserNotesOnSubscribe(vm.fetchUserNotesUseCase, folderUuid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotesLiveDataUpdater(vm), FetchErrorHandler(vm))
    }

    override fun setTitle(query: CharSequence) {
        notesAdapter?.filterItems(query, false)
    }

    override fun getAdapter(): ItemsAdapter<CreditCard, RecyclerView.ViewHolder>? {
        return notesAdapter as ItemsAdapter<CreditCard, RecyclerView.ViewHolder>?
    }

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }

    /**
     * Stores the chosen field as the search query, then sorts the shown list by note name or by
     * description. Any other value leaves the list as it is, and the selection tracker is closed
     * in every case.
     */
    override fun onFieldSelected(fieldName: String) {
        searchQuery = fieldName

        val adapter = notesAdapter as NotesAdapter
        val curItems = adapter.currentItems()
        when (fieldName) {
            "Name" -> adapter.differ.submitList(curItems.sortedBy { it.noteName }.toMutableList())
            "Content" -> adapter.differ.submitList(curItems.sortedBy { it.description }.toMutableList())
        }
        selectionTracker?.dismiss()
    }

    @Module
    class NotesModule
}
