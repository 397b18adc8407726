package app.backup

import app.model.UserLink
import app.notes.NoteRepository
import app.notes.NoteUpdateTransaction
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref

// The note is a model for the transaction and a uuid for the emitter callback.
class CopyUserNoteTransaction(
    private val holder: Any,
    private val note: Any
) : Realm.Transaction, cb.p_2 {

    override fun execute(realm: Realm) {
        // Requires a UserLink note and an ObjectRef holder; k0's return, not the argument, goes to
        // the holder.
        val stored = realm.k0(note as UserLink, *emptyArray<ImportFlag>())
        (holder as Ref.ObjectRef<Any?>).element = stored


    }

    override fun e(emitter: ob.a_2.a_3) {
        // Requires a String note and a NoteRepository holder; the realm is closed before emitting.
        val instance = Realm.getInstance((holder as NoteRepository).realmConfiguration)
        val resultRef = C_2()
        instance.n0(NoteUpdateTransaction(note as String, resultRef))
        instance.close()
        emitter.e(resultRef.a)
    }


}
