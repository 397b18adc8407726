@file:JvmName("ItemListNames")

package app.sync3

import app.model.Company
import app.model.Contact
import app.model.FolderItem
import app.model.UserLink
import app.model.Workspace

// The names the item list (ContactListCollector's ItemStore role) reads the models under: each is
// the field of that schema name.

val Workspace.username: String get() = nickname ?: ""
val FolderItem.isDeleted: Boolean get() = enabled
val UserLink.noteName: String get() = title ?: ""
val UserLink.noteContent: String get() = description ?: ""
val Contact.idName: String get() = alias ?: ""
val Company.firstName: String get() = street ?: ""
