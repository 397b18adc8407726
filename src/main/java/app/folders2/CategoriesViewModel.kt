/*
 * Holds the folder screen's LiveData and fills it from CategoriesRepository through RxJava chains
 * that run on the io scheduler and deliver on the main thread. Event-bus events for device
 * changes, item-count changes and profile updates trigger reloads of the per-category counts, the
 * selected folder name and the folder count. Most loads keep their Disposable so that onCleared
 * can dispose them, alongside unregistering from the bus. The package's consumer classes write
 * their results back into these LiveData fields.
 */
package app.folders2

import app.backup.LinkedAccountMigration
import app.backup.TwoFactorMigration
import app.backup.UserNoteLookup
import app.backup.FolderNotesCallbackQuery
import app.backup.CopyUserNoteTransaction
import app.core.util.LogTags
import app.common.AppLogger
import app.folders.FoldersAdapter.FolderModel
import app.category.Category
import event.DeviceEvent
import event.ItemsChangedEvent
import app.devices2.UpdateProfileInfoEvent
import app.model.BaseRecord
import app.model.FolderItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * categoriesModel is public so that the package's consumers can reach its preferences.
 */
class CategoriesViewModel @Inject constructor(
        val categoriesModel: CategoriesRepository,
        private val eventBus: EventBus
) : ViewModel() {

    /**
     * Holds six Category entries in FoldersCombiner's order, and only non-empty lists are posted.
     */
    val folders = MutableLiveData<List<Category>>()
    val selectedFolderName = MutableLiveData<String>()
    /**
     * Posted by SelectedFolderConsumer with a snapshot built by FolderSnapshotCombiner.
     */
    val foldersState = MutableLiveData<FolderSnapshot>()
    /**
     * Cleared here when the selected folder's device event is enabled; otherwise written by
     * FolderSelectedConsumer and SelectedFolderUpdater.
     */
    val selectedFolder = MutableLiveData<FolderItem>()
    /**
     * onUpdateItemsCountEvent reads this as the folder path for count reloads; null is passed
     * through unchanged.
     */
    val selectedFolderPath = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val foldersCount = MutableLiveData<Int>()

    var realmResults: RealmResults<BaseRecord>? = null
    var itemsDisposable: Disposable? = null
    var selectedFolderNameDisposable: Disposable? = null
    /**
     * Disposed before each new counts load, so an older run cannot post over a newer one.
     */
    var countsDisposable: Disposable? = null
    var foldersDisposable: Disposable? = null
    var foldersCountDisposable: Disposable? = null
    var selectedFolderDisposable: Disposable? = null
    /**
     * The guard avoids registering the same instance twice, which EventBus rejects with an
     * exception.
     */
    init {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }

    }

    /**
     * Unregistering first stops bus events from starting new loads while the disposables are torn
     * down.
     */
    override fun onCleared() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        selectedFolderNameDisposable?.dispose()
        countsDisposable?.dispose()
        itemsDisposable?.dispose()
        foldersCountDisposable?.dispose()
        foldersDisposable?.dispose()
        selectedFolderDisposable?.dispose()
    }

    /**
     * Builds six single-value count sources for folderPath, which may be null. Because each source
     * is a Single, combineLatest emits exactly once, after all six have produced a value.
     */
    fun loadFolderCounts(folderPath: String?) {
        val userNotesSource = Single.create(UserNoteLookup(folderPath, 2, categoriesModel)).toObservable()
        val emailLoginsSource = Single.create(CountSource(categoriesModel) { TwofaCountTransaction(folderPath, it) }).toObservable()
        val bankCardsSource = Single.create(FolderItemCountSource(categoriesModel, folderPath)).toObservable()
        val favoritesSource = Single.create(FolderNotesCallbackQuery(categoriesModel, folderPath)).toObservable()
        val linkedAccountsSource = Single.create(LinkedAccountMigration(categoriesModel, folderPath)).toObservable()
        val linkedAccountsRawSource = Single.create(CopyUserNoteTransaction(categoriesModel, folderPath)).toObservable()

        countsDisposable?.dispose()
        countsDisposable = Observable.combineLatest<Number, Number, Number, Number, Number, Number, List<Category>>(
                userNotesSource,
                emailLoginsSource,
                bankCardsSource,
                favoritesSource,
                linkedAccountsSource,
                linkedAccountsRawSource
                ,FoldersCombiner
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {
                        this.folders.postValue(it)
                    }
                }, ErrorIgnorer)
    }

    /**
     * Discards errors so that a failed count source neither reaches RxJava's global error handler
     * nor changes folders, which keeps its last value.
     */
    object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }


    fun loadSelectedFolderName() {
        // The name of the lists' folder filter; none picked (or no longer there) posts "".
        selectedFolderNameDisposable = Single.create(SelectedFolderSource(categoriesModel)).map { (it as FolderItem).getTitle() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ name ->
                    selectedFolderName.postValue(name as String)
                }, {
                    // Any failure, including a result that is not a FolderItem failing the cast in
                    // map, also ends here.
                    selectedFolderName.postValue("")
                })
    }

    fun loadFoldersCount() {
        // foldersCount receives whatever TwoFactorMigration emits; on error the failure is only
        // logged and the last value stays.
        Single.create(TwoFactorMigration(categoriesModel)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ foldersCount ->
                    this.foldersCount.postValue(foldersCount)
                }, { error ->
                    AppLogger.logException(LogTags.tag(this) + "::getFoldersCount", error)
                })
    }

    @Subscribe(sticky = true)
    fun onReloadFoldersEvent(folderMessage: DeviceEvent) {
        // Removing the sticky event first means it is handled once and not delivered again to a
        // later registration.
        eventBus.removeStickyEvent(folderMessage)
        // For example, with stored uuid "a", an event for "a" with enabled true clears the
        // selection in memory and in preferences; an event for "a" with enabled false, or any
        // event for "b", reloads counts for "a".
        if (categoriesModel.preferences.getSelectedFolderUuuid().equals(folderMessage.deviceUuid)) {
            if (folderMessage.enabled) {
                selectedFolder.value = null
                categoriesModel.preferences.setSelectedFolderUuuid("")
                selectedFolderPath.value = ""
            } else {
                loadFolderCounts(categoriesModel.preferences.getSelectedFolderUuuid())
            }
        } else {
            loadFolderCounts(categoriesModel.preferences.getSelectedFolderUuuid())
        }

        // Runs in every branch, so the folder count refreshes even when the selection was cleared.
        loadFoldersCount()
    }

    @Subscribe
    fun onUpdateItemsCountEvent(updateItemsCountEvent: ItemsChangedEvent) {
        // Uses the in-memory path, whereas onReloadFoldersEvent reads the uuid stored in
        // preferences.
        loadFolderCounts(selectedFolderPath.value)
    }

    /**
     * Because it is sticky, a profile update posted before this view model registered still loads
     * the name when registration happens.
     */
    @Subscribe(sticky = true)
    fun onUpdateProfileInfo(profileMessage: UpdateProfileInfoEvent) {
        loadSelectedFolderName()
    }

    /**
     * Pairs the current folder, which may be null, with the full folder list.
     */
    class FolderSnapshot(val folderModel: FolderModel?, val folders: List<FolderModel>)

    /**
     * Maps the six counts in order with toInt. For example, (3, 0, 2, 1, 5, 0) becomes
     * Password(3), TwoFa(0), CreditCard(2), Identity(1), Note(5), IdCard(0).
     */
    object FoldersCombiner : Function6<Number, Number, Number, Number, Number, Number, List<Category>> {
        override fun apply(passwords: Number, twofas: Number, creditCards: Number, identities: Number, notes: Number, idCards: Number): List<Category> {
            return arrayListOf(
                    Category.Password(passwords.toInt()),
                    Category.TwoFa(twofas.toInt()),
                    Category.CreditCard(creditCards.toInt()),
                    Category.Identity(identities.toInt()),
                    Category.Note(notes.toInt()),
                    Category.IdCard(idCards.toInt())
            )
        }
    }
}
