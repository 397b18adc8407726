/*
 * Saves a note and syncs the change, and holds the LiveData that UserNoteFragment observes.
 * saveUserNote checks the folder permission, loads the profile and runs SaveUserNoteAction on an
 * io thread. Then, on the main thread, it marks the note saved, posts metadata, and either updates
 * the folder for a move or queues an operation scope and syncs. The save and load subscriptions
 * are kept in saveObserver and loadObserver so that onCleared can dispose them.
 */
package app.usernote

import androidx.lifecycle.MutableLiveData
import com.selrovel.core.data.local.database.entities.ItemMetaData
import com.selrovel.core.utils.casbin.CasbinManager
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import app.common.AppLogger
import app.model.FolderItem
import app.model.OperationScope
import app.model.UserLink
import model.UserProfile
import app.sync3.PeerSyncCoordinator
import app.sync4.ItemUseCases
import usecases.MetadataPoster
import app.sync4.NoteRepositoryProvider
import app.sync4.PasswordSecurityReporter
import app.sync4.ProfileLoader
import app.sync4.SaveUserNoteAction
import app.sync4.UserNoteHolder
import app.core.util.LogTags as TagUtils
import app.sync2.SyncViewModel
import app.sync4.VaultExporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class UserNoteViewModel @Inject constructor(
    val getProfileUseCase: ProfileLoader,
    val saveUserNoteUseCase: NoteRepositoryProvider,
    updateSharedFolderUseCase: ItemUseCases,
    performSyncUseCase: PeerSyncCoordinator,
    syncAllPeripheralsUseCase: VaultExporter,
    postMetadataUseCase: MetadataPoster,
    val getUserNoteUseCase: UserNoteHolder,
    val casbinManager: CasbinManager
) : SyncViewModel(
    performSyncUseCase,
    syncAllPeripheralsUseCase,
    postMetadataUseCase,
    createItemUseCase = getProfileUseCase,
    folderUpdateUseCase = updateSharedFolderUseCase
) {
    var saveObserver: ConsumerSingleObserver<UserLink>? = null
    var loadObserver: ConsumerSingleObserver<UserLink>? = null
    /**
     * Set true only after a successful save, and UserNoteFragment dismisses itself on it.
     */
    val noteSaved: MutableLiveData<Boolean> = MutableLiveData()
    val userNote: MutableLiveData<UserLink> = MutableLiveData()
    /**
     * Holds false when the folder check fails, which disables editing and shows a toast in the
     * fragment.
     */
    val canEdit: MutableLiveData<Boolean> = MutableLiveData()
    val canDelete: MutableLiveData<Boolean> = MutableLiveData()

    public override fun onCleared() {
        saveObserver?.let { it.dispose() }
        loadObserver?.let { it.dispose() }
    }

    fun saveUserNote(
        userLink: UserLink?,
        noteTitle: String,
        noteDescription: String?,
        isShared: Boolean,
        selectedFolder: FolderItem
    ) {
        AppLogger.info(TagUtils.tagOf(this) + "::saveUserNote reached - NewNote=" + (userLink == null))
        // The permission check is repeated here, so a caller that skipped its own check is refused
        // the same way.
        if (casbinManager.canModify(selectedFolder)) {
            val opStart = System.currentTimeMillis()
            // Written inside flatMap on the io thread and read later in the success consumer on
            // the main thread; if the profile load fails, the success path never runs.
            var profileUuid = ""
            val profileSource = getProfileUseCase.execute()
            val saveSource = profileSource.flatMap(Function<UserProfile, Single<UserLink>> { profile ->
                profileUuid = profile.uuid
                val useCase = saveUserNoteUseCase
                Single.create(
                    SaveUserNoteAction(
                        userLink, selectedFolder, profile, noteTitle, noteDescription, useCase, isShared
                    )
                )
            }).subscribeOn(Schedulers.io())
            val single: Single<UserLink> = saveSource.observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver(Consumer<UserLink> { result ->
                AppLogger.info(TagUtils.tagOf(this) + "::saveUserNote success")
                noteSaved.setValue(true)
                // The metadata carries a fresh uuid, the saved note's uuid, the title as both
                // nickname and field1, and type 41, the same number passed to updateFolder.
                val metadata = ItemMetaData().apply {
                    setUuid(UUID.randomUUID().toString())
                    setItemUuid(result.uuid)
                    setNickname(noteTitle)
                    setType(41)
                    setIsDeleted(false)
                    setRestored(false)
                    setOldItemUuid("")
                    setDateUpdated(Instant.now().toString())
                    setDateCreated(Instant.now().toString())
                    setUpdatedFields(RealmList())
                    setField1(noteTitle)
                    setField2("")
                }

                // A folder change is synced through the folder update instead of a new operation scope
                var notChangeFolder = true
                if (userLink != null) {
                    val user = userLink.user
                    // A folder move only counts when the note already had a folder uuid. A new
                    // note always takes the operation-scope path. The folders are detached copies:
                    // a move is another folder uuid.
                    if (user != null && user.folderItem?.uuid != selectedFolder.uuid) {
                        val oldUuid = user.folderItem?.uuid
                        if (oldUuid != null) {
                            // Example: a note moved from folder A to folder B calls
                            // updateFolder(41, user uuid, A, B) and skips the scope post and sync
                            // below, while saving it in A again leaves notChangeFolder true.
                            this@UserNoteViewModel.updateFolder(41, user.uuid, oldUuid, selectedFolder.uuid)
                            notChangeFolder = false
                        }
                    }
                }
                // Metadata is posted on every successful save, whether or not the folder moved.
                this@UserNoteViewModel.postMetadata(listOf(metadata), false)

                if (notChangeFolder) {
                    // The scope carries the selected folder uuid, 0 and the profile uuid, with
                    // opStart as its start time.
                    this@UserNoteViewModel.postOperationScopes(
                        listOf(OperationScope(selectedFolder.uuid, 0, profileUuid)),
                        opStart
                    )
                    this@UserNoteViewModel.performSync()
                }
            }, Consumer<Throwable> { AppLogger.error(TagUtils.tagOf(this) + "::saveUserNote error", it) })
            single.subscribe(observer)
            // Replaced on each save, so onCleared disposes only the latest save.
            saveObserver = observer
        } else {
            // A denied save makes no network call and reports only through canEdit.
            canEdit.setValue(false)
        }
    }
    /** The scopes the next [performSync] syncs, from the time the save began. */
    private var pendingScopes: Pair<List<OperationScope>, Long>? = null

    /**
     * Only one batch is held at a time: a second call before performSync replaces the first.
     */
    fun postOperationScopes(scopes: List<OperationScope>, startTime: Long) {
        pendingScopes = scopes to startTime
    }

    /**
     * Runs the two-argument performSync with the stored batch and then clears it, so a call with
     * nothing pending does nothing.
     */
    fun performSync() {
        pendingScopes?.let { (scopes, startTime) -> performSync(scopes, startTime) }
        pendingScopes = null
    }
}
