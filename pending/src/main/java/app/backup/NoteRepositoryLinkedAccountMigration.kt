package app.backup

import app.model.UserLink
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Branch (execute, a linked note's deletion) of the R8-merged class LinkedAccountMigration, whose
 * count of the categories screen has rejoined it; the note members called here
 * (UserLink.getUserItem, setContent, setPreview, UserItem.setDeleted, setModified, setUpdatedAt)
 * exist in no version and nothing runs the transaction. Rejoins LinkedAccountMigration when they
 * build.
 */
class NoteRepositoryLinkedAccountMigration(
    private val owner: Any,
    private val realm: Any
) : Realm.Transaction {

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


}
