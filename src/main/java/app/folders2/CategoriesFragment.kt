/*
 * Drives the categories screen: a two-column grid of six categories, a folder-filter header, and
 * search and notification buttons. onCreate injects dependencies and attaches LiveData observers
 * that write through the nullable binding. onViewCreated starts the folder payload load, opens a
 * Realm that watches pending records, sets the click listeners and seeds the list. onResume and
 * onResult push a folder uuid into selectedFolderPath, whose observer reloads the counts.
 * onDestroyView releases the binding, the change listener and the Realm.
 */
package app.folders2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import accounts.AccountsFragment
import app.backup.FolderPayloadTask
import app.category.Category
import app.category.CategoryAdapter
import app.folders.FoldersAdapter
import app.idcards.IdCardsFragment
import app.identities.IdentitiesFragment
import app.ui.layouts.CategoriesBinding
import app.usernote.NotesFragment
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.ui.main.MainActivity
import creditcards.CreditCardsFragment
import io.realm.Realm
import app.model.BaseRecord
import twofas.TwofasFragment
import app.folders2.BackupErrorConsumer as FolderCountErrorConsumer
import javax.inject.Inject

/**
 * Shows the categories screen.
 */
class CategoriesFragment : BaseFragment(),
    CategorySelectListener,
    ResultListener {

  /**
   * Filled by inject in onCreate, and it must be set before the ViewModelProvider call reads it.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: CategoriesViewModel

  var binding: CategoriesBinding? = null

  /**
   * One instance per view: opened in onViewCreated and closed in onDestroyView.
   */
  private var realm: Realm? = null

  lateinit var categoriesAdapter: CategoryAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs first because viewModelFactory is lateinit, so reading it before inject would
    // throw.
    val context = requireContext()
    (context.applicationContext as MykiApp).appComponent
        .plus(CategoriesModule())
        .inject(this)
    viewModel = ViewModelProvider(this, viewModelFactory).get(CategoriesViewModel::class.java)
    categoriesAdapter = CategoryAdapter(
        false,
        this,
    )
    // These observers follow the fragment's lifecycle, not the view's, so the safe calls on
    // binding make updates that arrive with no view do nothing. Search shows only for a positive
    // count; for example, 0 hides it.
    viewModel.foldersCount.observe(this) {
      binding?.search?.visibility = if (it > 0) View.VISIBLE else View.GONE
    }

    viewModel.selectedFolderName.observe(this) {
      binding?.folderName?.text = it
    }

    viewModel.folders.observe(this) {
      categoriesAdapter.submitList(it)
    }

    // The folder button is activated while at least one folder exists.
    viewModel.foldersState.observe(this) {
      binding?.selectFolder?.isActivated = it.folders.isNotEmpty()
    }

    viewModel.selectedFolder.observe(this) {
      binding?.selectFolder?.isSelected = it != null
      // The header names the filter's folder (empty while none is picked).
      viewModel.loadSelectedFolderName()
    }

    viewModel.selectedFolderPath.observe(this) {
      (activity as? MainActivity)?.updateFolderSelected(!it.isNullOrEmpty())
      // The counts follow the folder filter (a new pick, or the stored one on each return).
      viewModel.loadFolderCounts(it)
    }

    // Only an exact true shows the notifications button; false or null hides it.
    viewModel.loading.observe(this) {
      binding?.notifications?.visibility = if (it == true) View.VISIBLE else View.GONE
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Kept in the field for the observers and cleared again in onDestroyView.
    val binding = CategoriesBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    // The listener is removed and the results are dropped before the Realm they belong to is
    // closed.
    viewModel.realmResults?.removeAllChangeListeners()
    viewModel.realmResults = null
    realm?.close()
    realm = null
  }

  override fun onResume() {
    super.onResume()
    // Setting the stored uuid fires the selectedFolderPath observer on every resume, even when the
    // value is unchanged, so the counts are reloaded.
    viewModel.selectedFolderPath.setValue(viewModel.categoriesModel.preferencesManager.selectedFolderUuid)
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    viewModel.loadSelectedFolderName()
    val categoriesModel = viewModel.categoriesModel
    // The folder payload is built on the io scheduler and delivered on the main thread. The
    // disposable is stored in the view model.
    val folders = Single.create(FolderPayloadTask(categoriesModel, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    val foldersObserver = folders.subscribe(SelectedFolderUpdater<Any>(viewModel), FolderCountErrorConsumer(viewModel, 0))
    viewModel.foldersCountDisposable = foldersObserver
    // Pending records; the change listener keeps the list state current.
    val realm = Realm.getInstance(viewModel.categoriesModel.realmConfiguration)
    this.realm = realm
    // Matches records whose status is "pending" or whose pending flag is true.
    val results = realm
        .where(BaseRecord::class.java)
        .equalTo("status", "pending")
        .or()
        .equalTo("pending", true)
        .findAll()
    // Held by the view model so that onDestroyView can detach the change listener registered next.
    viewModel.realmResults = results
    results.addChangeListener(RealmChangeHandler(viewModel))
    // Initial value: true while pending records exist, false otherwise.
    viewModel.loading.setValue(viewModel.realmResults?.isNotEmpty())
    // Type 0 selects each listener's categories branch. Search opens SearchFragment, notifications
    // opens NotificationsFragment, and the folder button loads folders to choose from.
    binding?.search?.setOnClickListener(CloudPermissionClickListener(this, 0))
    binding?.notifications?.setOnClickListener(DevicePermissionClickListener(this, 0))
    binding?.selectFolder?.setOnClickListener(CategoryClickListener(this, 0))
    // Six categories, each starting at 0. The two-column grid lays them out in three rows.
    viewModel.folders.setValue(listOf(
        Category.Password(0),
        Category.TwoFa(0),
        Category.CreditCard(0),
        Category.Identity(0),
        Category.Note(0),
        Category.IdCard(0),
    ))
    binding?.folderRecycler?.apply {
      layoutManager = GridLayoutManager(requireContext(), 2)
      adapter = categoriesAdapter
    }
  }

  /**
   * This expression-bodied when has no else, so any new Category subtype needs its own branch
   * here.
   */
  override fun onCategorySelected(category: Category) = when (category) {
    is Category.Password -> navigateTo(AccountsFragment())
    is Category.TwoFa -> navigateTo(TwofasFragment())
    is Category.CreditCard -> navigateTo(CreditCardsFragment())
    is Category.Identity -> navigateTo(IdentitiesFragment())
    is Category.Note -> navigateTo(NotesFragment())
    is Category.IdCard -> navigateTo(IdCardsFragment())
  }

  override fun onResult(folderModel: FoldersAdapter.FolderModel) {
    val selectedFolderPath = viewModel.selectedFolderPath
    val folder = folderModel.folder
    val categoriesModel = viewModel.categoriesModel
    // No folder means no filter: an empty uuid is stored and pushed, and selectedFolder is
    // cleared.
    if (folder == null) {
      categoriesModel.preferencesManager.selectedFolderUuid = ""
      selectedFolderPath.setValue("")
      viewModel.selectedFolder.setValue(null)
    } else {
      // The preference is written before the LiveData, so a later onResume re-emits this same
      // uuid.
      categoriesModel.preferencesManager.selectedFolderUuid = folder.folderUuid
      selectedFolderPath.setValue(folder.folderUuid)
      // Resolves the selected folder off the main thread and hands it to FolderSelectedConsumer.
      // Errors go to FolderSelectedErrorConsumer.
      val selected = Single.create(SelectedFolderSource(categoriesModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      val observer = selected.subscribe(FolderSelectedConsumer<Any>(viewModel), FolderSelectedErrorConsumer<Throwable>(viewModel))
      viewModel.selectedFolderDisposable = observer
    }
  }

  /**
   * Passed to appComponent.plus in onCreate to build the component that injects this fragment.
   */
  class CategoriesModule
}
