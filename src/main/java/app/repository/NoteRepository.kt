/*
 * Reads notes from the Realm database configured on notesDao. Lookup of a single note by uuid and
 * saving go straight to that dao; every other query opens its own Realm instance, runs inside it
 * and copies the results out with copyFromRealm. Callers therefore get detached objects that stay
 * readable after use has closed the instance. Filters work on fields of the note's linked item
 * (archived, deleted, parentUuid, folder) or on its user.
 */
package app.repository

import app.backup.UserNoteRepository as NotesDao
import app.domain.UserNoteRepository
import app.model.UserItem
import app.model.UserLink as UserNote
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject

class NoteRepository @Inject constructor(private val notesDao: NotesDao) : UserNoteRepository {
    override fun getNoteByUuid(uuid: String): UserNote? = notesDao.findNoteByUuid(uuid)

    /**
     * Looks the note up inside a transaction, detaches it and returns the user linked to that
     * detached copy; an unknown uuid yields null.
     */
    override fun getUserNoteByUuid(uuid: String): UserItem? {
        var user : UserItem? = null

        Realm.getInstance(notesDao.realmConfig).use { realm ->

            var note: UserNote? = null
            realm.executeTransaction { typed ->
                note = typed.where(UserNote::class.java).equalTo("uuid", uuid).findFirst()
            }

            note?.let { userNote ->
                val copy = realm.copyFromRealm(userNote)
                copy?.let { user = it.user }
            }
        }
        return user
    }

    /**
     * A note is included when its item's lastUpdated is at or after timestamp (inclusive); an
     * archive or a delete stamps lastUpdated too.
     */
    override fun getNotesSince(timestamp: Long): List<UserNote> {

        Realm.getInstance(notesDao.realmConfig).use { realm ->

            var query: RealmResults<UserNote>? = null
            realm.executeTransaction { typed ->
                query = typed.where(UserNote::class.java)
                    .greaterThanOrEqualTo("userItem.lastUpdated", timestamp)
                    .findAll()
            }
            // The return inside let leaves the whole method and use still closes the Realm on the
            // way out, so the empty list below is reached only if query stayed null.
            query?.let {
                return realm.copyFromRealm(it)
            }
        }
        return emptyList()
    }

    override fun getActiveNotes(): ArrayList<String>  {
        val activeUuids = ArrayList<String>()

        // Only notes whose item is not archived are collected, and they are copied out before the
        // instance closes.
        val notes = Realm.getInstance(notesDao.realmConfig).use { realm->
            val query = realm.where(UserNote::class.java)
            // RealmQuery.equalTo adds the condition to this same query object, so its return value
            // need not be kept.
            query.equalTo("userItem.archived", false)

            realm.copyFromRealm(query.findAll())
        }

        // Collects each note's itemUuid field in query order, working on the detached copies.
        notes.forEach { activeUuids.add(it.itemUuid) }
        return activeUuids
    }
    override fun saveNote(userNote:UserNote): UserNote = notesDao.saveUserNote(userNote)!!

    override fun getNotesByUserUuid(userUuid: String): List<UserNote> {
        Realm.getInstance(notesDao.realmConfig).use { realm ->
            var query: RealmResults<UserNote>? = null
            realm.executeTransaction { typed ->
                query = typed.where(UserNote::class.java)
                    .equalTo("userItem.archived", false)
                    .and()
                    .equalTo("user.uuid", userUuid)
                    .findAll()
            }
            query?.let {
                return realm.copyFromRealm(it)
            }
        }
        return emptyList()
    }

    override fun getNotesByParentUuid(parentUuid: String): List<UserNote> {
        Realm.getInstance(notesDao.realmConfig).use { realm ->
            var query: RealmResults<UserNote>? = null
            realm.executeTransaction { typed ->
                query = typed.where(UserNote::class.java)
                    .equalTo("userItem.archived", false)
                    .and()
                    .equalTo("userItem.parentUuid", parentUuid)
                    .findAll()
            }
            query?.let {
                return realm.copyFromRealm(it)
            }
        }
        return emptyList()
    }

    /**
     * An empty folderUuid skips the folder filter, so every note whose item is not deleted is
     * returned; unlike the other list queries, archived notes are not excluded here.
     */
    override fun getNotes(folderUuid: String): List<UserNote> {
        Realm.getInstance(notesDao.realmConfig).use { realm ->
            val query = realm.where(UserNote::class.java).equalTo("userItem.deleted", false)
            if (folderUuid.isNotEmpty()) query.equalTo("userItem.folderItem.uuid", folderUuid)
            return realm.copyFromRealm(query.findAll())
        }
    }
}
