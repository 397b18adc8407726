/*
 * The transaction stores a folder's non-deleted UserLink notes in an ObjectRef holder, while the
 * emitter callback treats the holder as a repository, runs FolderNotesTransaction for the folder
 * in a fresh Realm and emits the Int it writes.
 */
package app.backup

import app.model.UserLink
import app.folders2.CategoriesRepository as NoteRepository
import app.folders2.IdentityCountTransaction as FolderNotesTransaction
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

// The holder is a result reference for the transaction and a repository for the emitter callback.
class FolderNotesCallbackQuery(
    private val holder: Any,
    private val folderUuid: String?
) : Realm.Transaction, SingleOnSubscribe<Int> {

    override fun execute(realm: Realm) {
        // Unlike FolderNotesQuery, an empty or null folderUuid is passed straight to equalTo
        // rather than meaning every folder.
        val query = realm.where(UserLink::class.java).equalTo("userItem.folderItem.uuid", folderUuid)
        query.equalTo("userItem.deleted", false)
        val results: RealmResults<UserLink> = query.findAll()
        (holder as Ref.ObjectRef<Any?>).element = results
    }

    override fun subscribe(emitter: SingleEmitter<Int>) {
        val instance = Realm.getInstance((holder as NoteRepository).realmConfiguration)
        val resultRef = Ref.IntRef()
        instance.executeTransaction(FolderNotesTransaction(folderUuid, resultRef))
        // The instance is closed after the transaction commits and before the result is emitted.
        instance.close()
        emitter.onSuccess(resultRef.element)
    }


}
