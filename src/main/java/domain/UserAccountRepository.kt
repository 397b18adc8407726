package domain

import app.model.UserItem
import app.model.Workspace
import strength.PasswordStrengthChecker

/**
 * The stored login accounts (schema UserAccount); the finders return copies that stay readable
 * after their Realm is closed.
 */
interface UserAccountRepository {
    fun findByUuid(uuid: String): Workspace?

    /** The login of this uuid, under the name the item-request handler calls it by. */
    fun getAccountByUuid(uuid: String): Workspace? = findByUuid(uuid)

    /** The same lookup and save under the names the login update (UpdateUserAccountTask) calls. */
    fun getUserAccount(uuid: String): Workspace? = findByUuid(uuid)
    fun updateUserAccount(userAccount: Workspace): Workspace? = save(userAccount)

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

    /** The password-health lists of the audit (app.accounts.AccountsFragment); "" = every folder. */
    fun getAccounts(folderUuid: String): List<Workspace> = findUnarchivedItems(folderUuid)

    /** Weak: rated below 2 of 4, the rule of the security tab. */
    fun getWeakPasswords(folderUuid: String): List<Workspace> =
        getAccounts(folderUuid).filter { PasswordStrengthChecker().check(it.sourceKey).score < 2 }

    fun getReusedPasswords(folderUuid: String): List<Workspace> = findDuplicatePasswords(folderUuid)
    fun getOldPasswords(folderUuid: String): List<Workspace> = findStaleAccounts(folderUuid)

    /** The same lists under the names the audit's lookups call (EmptyKeyLookup, LookupAction, PeripheralLoader). */
    fun query(folderUuid: String): List<Workspace> = getAccounts(folderUuid)
    fun queryList(folderUuid: String): List<Workspace> = getWeakPasswords(folderUuid)
    fun search(folderUuid: String): List<Workspace> = getReusedPasswords(folderUuid)
}
