/*
 * An abstract fragment base that wires a folder picker. onCreate injects dependencies, builds the
 * SelectFolderViewModel from the injected factory, and observes its folder list and error
 * LiveData. onViewCreated then reads the stored selected folder on an IO thread and hands the
 * result to the view model on the main thread. Each folder-list update opens a bottom sheet, and
 * the sheet reports back through onFolderSelected. The viewModel field is lateinit and is set only
 * in onCreate, so every accessor that returns it throws if called earlier.
 */
package folder.select

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.model.FolderItem
import app.common.ImageLoader
import app.preferences.UserPreferences
import app.socket.SocketListeners
import app.ui.initToolbar
import base.BaseFragment
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.selectfolder.SelectFolderBottomSheet
import java.util.Locale
import javax.inject.Inject

abstract class BaseSelectFolderFragment : BaseFragment(), SelectFolderBottomSheet.OnFolderSelectedListener {
  lateinit var viewModel: SelectFolderViewModel

  var folderBottomSheet: SelectFolderBottomSheet? = null
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  // What the screens' injectors set besides the factory.
  lateinit var preferenceManager: UserPreferences
  lateinit var sessionManager: SocketListeners
  lateinit var injectedService: ImageLoader

  fun requireViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
  fun getSelectFolderViewModel(): SelectFolderViewModel = viewModel
  /** A save needs the server: false while the device is offline. */
  fun hasUser(): Boolean = serverUp()
  fun initToolbar(toolbar: Toolbar) = setupToolbar(toolbar)
  val selectFolderViewModel: SelectFolderViewModel @JvmName("selectFolderViewModel") get() = viewModel
  fun getController(): SelectFolderViewModel = viewModel
  fun getFolderViewModel(): SelectFolderViewModel = viewModel
  var folderViewModelFactory: ViewModelProvider.Factory? = null
  fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
  fun setupCountry(tv: TextView?) = setCountryFromSim(tv)

  /** Closes this screen (back to the one that opened it). */
  fun dismiss() {
    // Pops the top entry of the parent manager's back stack, so this closes the screen only when
    // that entry added it.
    parentFragmentManager.popBackStack()
  }

  /**
   * A null folder only closes the sheet. The current selection and the stored UUID stay as they
   * were.
   */
  override fun onFolderSelected(folder: FolderItem?) {
    folderBottomSheet?.dismiss()
    folder?.let {
      viewModel.selectedFolder.value = it
      viewModel.preferenceManager.storeFolderUuid(it.folderUuid)
    }
  }

  /**
   * A SIM ISO such as "de" becomes Locale("", "DE"), whose displayCountry is the country name in
   * the default language, e.g. "Germany".
   */
  fun setCountryFromSim(tv: TextView?) {
    // The service is fetched before the null check on tv, so a detached fragment throws even when
    // tv is null.
    val tm = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    tv?.let { control ->
      // Without a SIM card the device locale decides the country
      control.text =
        if (tm.simState != TelephonyManager.SIM_STATE_ABSENT) {
          Locale(
            "",
            tm
              .simCountryIso
              .uppercase(Locale.getDefault()),
          )
            .displayCountry
        } else {
          // Only the first locale in the configuration's list is used.
          requireContext().resources.configuration.locales.get(0).displayCountry
        }
    }
  }

  fun setupToolbar(toolbar: Toolbar) {
    // With two arguments this resolves to the imported app.ui.initToolbar, not the one-argument
    // member, so it does not recurse.
    initToolbar(toolbar, R.color.f2_primary_surface)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context = requireContext()
    (context.applicationContext as MykiApp).appComponent.plus(FragmentModule()).inject(this)
    // Scoped to this fragment, so the view model outlives configuration changes but not removal of
    // the fragment.
    viewModel = ViewModelProvider(this, viewModelFactory).get(SelectFolderViewModel::class.java)
    viewModel.folders.observe(this, SelectFolderSheetLauncher(this))
    // Failures from both the folder load and the selected-folder lookup arrive through this one
    // error LiveData.
    viewModel.error.observe(this, MainController(this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation, so returning from the back stack reads the stored folder again.
    viewModel.getSelectedFolderUseCase
      .getSelectedFolder()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(SelectedFolderHandler(viewModel), FolderErrorHandler(viewModel))
  }

  class FragmentModule
}
