package domain

import app.model.UserItem
import app.model.Workspace

/**
 * The stored login accounts (schema UserAccount); the finders return copies that stay readable
 * after their Realm is closed.
 */
interface UserAccountRepository {
    fun findByUuid(uuid: String): Workspace?

    /** The login of this uuid, under the name the item-request handler calls it by. */
    fun getAccountByUuid(uuid: String): Workspace? = findByUuid(uuid)

    fun findUserItem(uuid: String): UserItem?
    fun findMatching(accountUuid: String): ArrayList<Workspace>
    fun save(userAccount: Workspace): Workspace?
    fun touchNote(uuid: String)
    fun findUnarchivedFolderItems(sessionUuid: String): ArrayList<Workspace>?
    fun findStaleAccounts(uuid: String): ArrayList<Workspace>
    fun findDeletedSince(organizationId: Long): List<Workspace>
    fun findAllUuids(): ArrayList<String>
    fun setActive(entry: Workspace, activity: Boolean): Workspace?
    fun findDuplicatePasswords(username: String): ArrayList<Workspace>
    fun findNotDeleted(type: String): List<Workspace>
    fun findUnarchivedItems(sessionUuid: String): List<Workspace>
}
