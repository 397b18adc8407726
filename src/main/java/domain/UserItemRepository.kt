package domain

import app.model.UserItem

/**
 * The vault items (schema UserItem).
 */
interface UserItemRepository {
    fun findFolder(uuid: String): UserItem?
    fun uploadFolder(folderUuid: String): UserItem?
    fun findByUuids(uuids: Array<out String>, dataItem: Boolean): List<UserItem?>?
    fun findAll(): List<UserItem>
    fun save(folder: UserItem): UserItem

    /** Every user item (the item list's name for findAll). */
    fun getUserItems(): List<UserItem> = findAll()

    /** Stores the item (the folder move's name for save). */
    fun saveItem(item: UserItem): UserItem = save(item)
}
