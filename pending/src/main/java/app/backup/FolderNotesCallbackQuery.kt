package app.backup

import app.model.UserLink
import app.notes.NoteRepository
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref

// The holder is a result reference for the transaction and a repository for the emitter callback.
class FolderNotesCallbackQuery(
    private val holder: Any,
    private val folderUuid: String
) : Realm.Transaction, cb.p_2 {

    override fun execute(realm: Realm) {
        // The folder uuid is matched literally; unlike FolderNotesQuery, an empty value is not
        // treated as all folders.
        val query = realm.q0(UserLink::class.java).e("userItem.folderItem.uuid", folderUuid)
        query.a.d()
        query.c("userItem.deleted", false)
        val results: RealmResults<UserLink> = query.f()
        (holder as Ref.ObjectRef<Any?>).element = results
    }

    override fun e(emitter: ob.a_2.a_3) {
        // Opens its own realm from the repository configuration and closes it before emitting the
        // transaction's result.
        val instance = Realm.getInstance((holder as NoteRepository).realmConfiguration)
        val resultRef = C_2()
        instance.n0(FolderNotesTransaction(folderUuid, resultRef))
        instance.close()
        emitter.e(resultRef.a)
    }


}
