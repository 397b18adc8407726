package folder.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.FolderItem
import app.preferences.UserPreferences
import app.sync4.FolderPreferencesBinder
import app.sync4.FolderRepositoryHolder2
import com.selrovel.core.utils.casbin.CasbinManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.sync4.getAllFolders
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class SelectFolderViewModel @Inject constructor(
  val getSelectedFolderUseCase: FolderPreferencesBinder,
  val getAllFoldersUseCase: FolderRepositoryHolder2,
  val casbinManager: CasbinManager,
  val preferenceManager: UserPreferences,
) : ViewModel() {
  val selectedFolder = MutableLiveData<FolderItem>()
  val error = MutableLiveData<Throwable>()
  val errorEvent: MutableLiveData<Throwable> get() = error
  val folderData: MutableLiveData<FolderItem> get() = selectedFolder
  val folders = MutableLiveData<List<FolderItem>>()

  // The add screens' folder fields call the load under these names.
  fun save() = loadFolders()
  fun start() = loadFolders()
  fun processAccountData() = loadFolders()
  fun processCardData() = loadFolders()
  fun folderClicked() = loadFolders()

  /** The selected folder, under the name the add-ID-card form observes it by. */
  val liveData: MutableLiveData<FolderItem> get() = selectedFolder

  /**
   * The add-ID-card form's clicks that its screen answers (useridcard.IdCardFormClickObserver):
   * [ID_CARD_COUNTRY] or [ID_CARD_ADD]; null once answered.
   */
  val formClick = MutableLiveData<Int?>()

  /** The nickname is typed in its field; its click asks nothing more. */
  fun nameClicked() {}
  fun idIssCountryClicked() {
    formClick.value = ID_CARD_COUNTRY
  }
  fun addUserIdCardClicked() {
    formClick.value = ID_CARD_ADD
  }

  fun loadFolders() {
    // Fetched on io and delivered on the main thread, where the LiveData values are set.
    getAllFoldersUseCase.getAllFolders()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { folderList ->
          // Folders the access policy does not allow get flagged before sorting
          folderList.forEach { folderItem -> folderItem.isArchived = !casbinManager.isAllowed(folderItem) }
          // sortedBy is stable, so sorting by isActive afterwards keeps name order within each
          // group: active b, inactive a, active c become b, c, a.
          folders.value =
            folderList
              .sortedBy { it.name }
              .sortedByDescending { it.isActive }
        },
        { error.value = it },
      )
  }

  companion object {
    const val ID_CARD_COUNTRY = 1
    const val ID_CARD_ADD = 2
  }
}
