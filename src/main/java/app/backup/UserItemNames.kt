@file:JvmName("UserItemNames")

package app.backup

import app.model.UserItem

// The names the item transactions (FolderBackupUploader) set a user item's fields under: the
// fields of those schema names.

fun UserItem.setDeleted(deleted: Boolean) {
    shared = deleted
}

fun UserItem.setModifiedAt(millis: Long) {
    lastUpdated = millis
}
