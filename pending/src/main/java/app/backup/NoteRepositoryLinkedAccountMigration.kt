package app.backup

import app.model.UserLink
import app.notes.LinkedNoteTransaction
import app.notes.NoteRepository
import io.realm.Realm
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref

/**
 * Branch (execute, a linked note's deletion, and e, its lookup in the NoteRepository's Realm) of
 * the R8-merged class LinkedAccountMigration serving the notes screens; NoteRepository,
 * LinkedNoteTransaction and the note members called here (UserLink.getUserItem, setContent,
 * setPreview, UserItem.setDeleted, setModified, setUpdatedAt) exist nowhere. Rejoins
 * LinkedAccountMigration when they build.
 */
class NoteRepositoryLinkedAccountMigration(
    private val owner: Any,
    private val realm: Any
) : Realm.Transaction, cb.p_2 {

    override fun execute(db: Realm) {
        // Assumes the uuid-String and ObjectRef constructor arguments; the holder gets the match,
        // or null, before any field is changed.
        val found = db.q0(UserLink::class.java).e("userItem.uuid", realm as String).g()
        (owner as Ref.ObjectRef<Any?>).element = found
        val note = found as UserLink?
        if (note != null) {
            // On a match the linked item is flagged deleted and modified with a fresh timestamp,
            // then title, content and preview are blanked; a null userItem skips only the flags.
            val userItem = note.getUserItem()
            userItem?.setDeleted(true)
            val userItem2 = note.getUserItem()
            userItem2?.setModified(true)
            val userItem3 = note.getUserItem()
            userItem3?.setUpdatedAt(System.currentTimeMillis())
            note.setTitle("")
            note.setContent("")
            note.setPreview("")
        }

    }

    override fun e(emitter: ob.a_2.a_3) {
        // The realm opened here is closed before the result is emitted.
        val instance = Realm.getInstance((owner as NoteRepository).realmConfiguration)
        val resultRef = C_2()
        instance.n0(LinkedNoteTransaction(realm as String, resultRef))
        instance.close()
        emitter.e(resultRef.a)
    }


}
