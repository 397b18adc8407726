@file:JvmName("FolderNames")

package folder.select

import app.model.FolderItem

// The names the folder sheet reads a folder under.

val FolderItem.name: String get() = title ?: ""

/** Set on a loaded copy when the access policy does not let a new item go into this folder (not stored). */
var FolderItem.isArchived: Boolean
    get() = marked
    set(value) {
        marked = value
    }
val FolderItem.archived: Boolean get() = marked
val FolderItem.isActive: Boolean get() = !marked
