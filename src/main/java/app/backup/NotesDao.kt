package app.backup

import app.model.UserLink
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

/** The stored secure notes, read and written as detached copies. */
class NotesDao @Inject constructor(val realmConfig: RealmConfiguration) {

    fun findNoteByUuid(uuid: String): UserLink? = Realm.getInstance(realmConfig).use { realm ->
        realm.where(UserLink::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) }
    }

    fun saveUserNote(note: UserLink): UserLink = Realm.getInstance(realmConfig).use { realm ->
        var saved: UserLink? = null
        realm.executeTransaction { saved = it.copyToRealmOrUpdate(note) }
        realm.copyFromRealm(saved!!)
    }
}
