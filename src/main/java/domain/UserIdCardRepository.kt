package domain

import app.model.Contact
import app.model.UserItem

/**
 * The ID cards (schema UserIdCard) and their items.
 */
interface UserIdCardRepository {
    fun findContact(uuid: String): Contact?

    /** The ID card with this uuid (the loaders' name for [findContact]). */
    fun findByUuid(uuid: String): Contact? = findContact(uuid)
    fun findAccount(uuid: String): UserItem?
    fun save(vaultItem: Contact): Contact
    fun findAllFor(userUuid: String): ArrayList<UserItem>
    fun findAllContacts(userUuid: String): List<Contact>
    /** The ID cards that are not deleted (archived ones too), of one folder or, for "", of all. */
    fun findByFolder(folderUuid: String): List<Contact>
}
