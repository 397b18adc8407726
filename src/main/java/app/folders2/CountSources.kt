package app.folders2

import app.model.FolderItem
import app.model.UserItem
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import app.model.BaseRecord

/**
 * Runs a count transaction in a Realm of its own and emits the count: the 2FA count, whose source
 * the first commit names UpdateCardCallback (it exists in no version).
 */
class CountSource(
    private val repository: CategoriesRepository,
    private val transaction: (Ref.IntRef) -> Realm.Transaction,
) : SingleOnSubscribe<Int> {
    override fun subscribe(emitter: SingleEmitter<Int>) {
        val count = Ref.IntRef()
        Realm.getInstance(repository.realmConfiguration).use { it.executeTransaction(transaction(count)) }
        emitter.onSuccess(count.element)
    }
}

/**
 * Counts the vault's items in use (neither archived nor deleted): the `queries.CountTransaction`
 * that TwoFactorMigration runs (it exists in no version).
 */
class ItemTotalTransaction(private val count: Ref.IntRef) : Realm.Transaction {
    override fun execute(realm: Realm) {
        count.element = realm.where(UserItem::class.java).equalTo("archived", false).equalTo("deleted", false).findAll().size
    }
}

/** Emits the selected folder (a detached copy); a selection that no longer exists fails. */
class SelectedFolderSource(private val repository: CategoriesRepository) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val uuid = repository.preferencesManager.selectedFolderUuid
        Realm.getInstance(repository.realmConfiguration).use { realm ->
            val folder = realm.where(FolderItem::class.java).equalTo("uuid", uuid).findFirst()
            if (folder != null) emitter.onSuccess(realm.copyFromRealm(folder)) else emitter.onError(Throwable("folder $uuid not found"))
        }
    }
}

/** The pending records changed: the bell follows whether any are left. */
class RealmChangeHandler(private val viewModel: CategoriesViewModel) : RealmChangeListener<RealmResults<BaseRecord>> {
    override fun onChange(results: RealmResults<BaseRecord>) {
        viewModel.loading.value = results.isNotEmpty()
    }
}

/** Emits every folder of the vault with the number of its items in use, by title. */
class BulkItemsSource(private val repository: CategoriesRepository) : SingleOnSubscribe<List<app.folders.FoldersAdapter.FolderModel>> {
    override fun subscribe(emitter: SingleEmitter<List<app.folders.FoldersAdapter.FolderModel>>) {
        Realm.getInstance(repository.realmConfiguration).use { realm ->
            val folders = realm.where(FolderItem::class.java).findAll().map { folder ->
                val count = realm.where(UserItem::class.java).equalTo("folderItem.uuid", folder.getFolderUuid())
                    .equalTo("archived", false).equalTo("deleted", false).findAll().size
                app.folders.FoldersAdapter.FolderModel(realm.copyFromRealm(folder), count)
            }
            emitter.onSuccess(folders.sortedBy { it.folder?.getTitle() ?: "" })
        }
    }
}

/** Counts the 2FA authenticators in use, in one folder or (no uuid) in every folder. */
class TwofaCountTransaction(private val folderUuid: String?, private val count: Ref.IntRef) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val results = realm.where(app.model.UserTwofa::class.java)
            .equalTo("userItem.archived", false)
            .equalTo("userItem.deleted", false)
        if (!folderUuid.isNullOrEmpty()) {
            results.equalTo("userItem.folderItem.uuid", folderUuid)
        }
        count.element = results.findAll().size
    }
}
