@file:JvmName("NewItems")

package app.sync4

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.UserItem
import java.util.Date
import java.util.UUID

/** The item of a new vault entry (a new uuid) in [folder] of [profile], named [nickname], created now. */
fun newUserItem(folder: FolderItem, profile: DocumentMetadata, nickname: String): UserItem {
    val item = UserItem()
    item.userUuid = UUID.randomUUID().toString()
    item.folderItem = folder
    item.account = profile
    item.createdAt = Date()
    item.lastUpdated = System.currentTimeMillis()
    item.setDisplayName(nickname)
    return item
}
