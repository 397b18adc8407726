package app.backup

import app.model.UserLink
import app.folders2.CategoriesRepository as NoteRepository
import app.folders2.AccountCountTransaction as NoteUpdateTransaction
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

// The note is a model for the transaction and a uuid for the emitter callback.
class CopyUserNoteTransaction(
    private val holder: Any,
    private val note: Any?
) : Realm.Transaction, SingleOnSubscribe<Int> {

    override fun execute(realm: Realm) {
        // Requires a UserLink note and an ObjectRef holder; the returned copy, not the argument, goes
        // to the holder.
        val stored = realm.copyToRealmOrUpdate(note as UserLink, *emptyArray<ImportFlag>())
        (holder as Ref.ObjectRef<Any?>).element = stored


    }

    override fun subscribe(emitter: SingleEmitter<Int>) {
        // Requires a String note (or none: every folder) and a NoteRepository holder; the realm is
        // closed before emitting.
        val instance = Realm.getInstance((holder as NoteRepository).realmConfiguration)
        val resultRef = Ref.IntRef()
        instance.executeTransaction(NoteUpdateTransaction(note as String?, resultRef))
        instance.close()
        emitter.onSuccess(resultRef.element)
    }


}
