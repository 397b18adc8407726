package domain

import app.model.Company
import app.model.UserItem

/**
 * The identities (schema UserIdentities) and their items.
 */
interface UserIdentitiesRepository {
    fun findIdentity(uuid: String): Company?

    /** The identity of this uuid (the update task's name for [findIdentity]). */
    fun findByUuid(uuid: String): Company? = findIdentity(uuid)

    /** The identity of this uuid, under the name the item-request handler calls it by. */
    fun getIdentityByUuid(uuid: String): Company? = findIdentity(uuid)

    fun findAccount(uuid: String): UserItem?
    fun findDeletedSince(deletedSince: Long): List<Company>
    fun findAllRawUuids(): ArrayList<String>
    fun save(entry: Company): Company?
    fun findEncrypted(userUuid: String): List<Company>
    fun findCombined(sessionUuid: String): List<Company>
    /** The identities that are not deleted (archived ones too), of one folder or, for "", of all. */
    fun findByFolder(folderUuid: String): List<Company>
}
