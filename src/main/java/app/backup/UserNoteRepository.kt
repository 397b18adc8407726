package app.backup

import app.model.UserLink
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserNoteRepository @Inject constructor(val realmConfig: RealmConfiguration) {

    fun findNoteByUuid(uuid: String): UserLink? {
        // The realm is closed by use when the block ends, so the note is copied while it is
        // still open.
        return Realm.getInstance(realmConfig).use { realm ->
            val holder = Ref.ObjectRef<Any?>()
            // Argument order (uuid, 0, holder) selects mode 0, the UserLink lookup.
            realm.executeTransaction(UserNoteLookup(uuid, 0, holder))
            val note = holder.element as UserLink?
            if (note != null) realm.copyFromRealm(note) else null
        }
    }

    fun saveUserNote(userNote: UserLink): UserLink? {
        return Realm.getInstance(realmConfig).use { realm ->
            val holder = Ref.ObjectRef<Any?>()
            realm.executeTransaction(CopyUserNoteTransaction(holder, userNote))
            val note = holder.element as UserLink?
            if (note != null) realm.copyFromRealm(note) else null
        }
    }
}
