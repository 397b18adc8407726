/*
 * Bottom sheet for choosing a folder for userItem. onCreate injects the factory, gets
 * FolderViewModel, builds the adapter preselected on the item's current folder and observes
 * viewModel.folders. onViewCreated loads every folder on the io scheduler. FolderListConsumer then
 * posts the list to the view model, and FoldersUpdateHandler sorts it into folders and the
 * adapter. onCreate must run first, because viewModel and updateFolderAdapter are lateinit and are
 * read in onViewCreated.
 */
package app.folder

import app.folder.FolderSelectionHandler as PeerSyncRequester
import app.core.util.ViewModelErrorConsumer
import app.loader.FolderListCallable
import app.model.FolderItem
import app.model.UserItem
import app.valrifen.model.RecordDetails
import app.ui.folders.ItemDetailFragment
import app.ui.layouts.FolderPickerBinding
import co.valrifen.android.MykiApp

import dagger.Module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class FolderPickerFragment(
  itemDetailFragment: ItemDetailFragment? = null, val userItem: UserItem? = null
) : BottomSheetDialogFragment() {

  /**
   * This is the detail fragment seen as a selection listener, and it is null when the picker was
   * built without one.
   */
  val host: FolderSelectionListener? = itemDetailFragment

  var binding: FolderPickerBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: FolderViewModel

  var currentFolder: FolderItem? = null

  var folders: ArrayList<RecordDetails> = arrayListOf()

  lateinit var updateFolderAdapter: FolderAdapter

  /**
   * The handler receives this fragment when the fragment is constructed, before onCreate runs.
   */
  val uiHandler = PeerSyncRequester(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val context = requireContext()

    val component = (context.applicationContext as MykiApp).appComponent

    // Injection must happen here, before viewModelFactory is read on the next line, or the
    // lateinit access throws.
    component.plus(FolderPickerModule()).inject(this)

    viewModel = ViewModelProvider(this, viewModelFactory).get(
        FolderViewModel::class.java
    )

    updateFolderAdapter = FolderAdapter(uiHandler)
    // When the item has no folder the selection is an empty string.
    updateFolderAdapter.selectedFolderId = userItem?.folderItem?.folderUuid ?: ""

    // The observer is tied to the fragment's lifecycle, not the view's, so it stays active from
    // onCreate until the fragment is destroyed.
    viewModel.folders.observe(this, FolderObserver(FoldersUpdateHandler(this)))
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = FolderPickerBinding.inflate(inflater, container, false)
    // The binding was just assigned, so the non-null assertion holds here.
    return binding!!.root
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    // A picker the fragment manager recreates has no item: it closes.
    if (userItem == null) { dismiss(); return }
    val getAllFoldersUseCase = viewModel.getAllFoldersUseCase
    // load the folders on the io scheduler and deliver them on the main thread
    Single.create(FolderListCallable(getAllFoldersUseCase)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(FolderListConsumer(viewModel, userItem), ViewModelErrorConsumer(viewModel))

    binding?.recyclerView?.apply {
      adapter = updateFolderAdapter
      layoutManager = LinearLayoutManager(requireContext())
    }

    binding?.doneButton?.apply {
      setOnClickListener(DoneClickListener(this@FolderPickerFragment))
    }
  }

  /**
   * Wraps a plain function as a LiveData Observer and passes each emitted list to it.
   */
  private class FolderObserver(private val source: Function1<List<RecordDetails>, Unit>) : Observer<List<RecordDetails>> {
    override fun onChanged(details: List<RecordDetails>) {
      source.invoke(details)
    }
  }

  /**
   * This empty Dagger module is passed to component.plus to build the subcomponent that injects
   * this fragment.
   */
  @Module
  class FolderPickerModule

}
