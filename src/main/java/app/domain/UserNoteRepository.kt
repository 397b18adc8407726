package app.domain

import app.model.UserItem
import app.model.UserLink

/**
 * The secure notes (schema UserNote) and their items.
 */
interface UserNoteRepository {
    fun getNoteByUuid(uuid: String): UserLink?
    fun getUserNoteByUuid(uuid: String): UserItem?
    fun getNotesSince(timestamp: Long): List<UserLink>
    fun getActiveNotes(): ArrayList<String>
    fun saveNote(userNote: UserLink): UserLink
    fun getNotesByUserUuid(userUuid: String): List<UserLink>
    fun getNotesByParentUuid(parentUuid: String): List<UserLink>
    /** The notes that are not deleted (archived ones too), of one folder or, for "", of all. */
    fun getNotes(folderUuid: String): List<UserLink>
    /** The backup's name for getNotes. */
    fun findByFolder(folderUuid: String): List<UserLink> = getNotes(folderUuid)
}
