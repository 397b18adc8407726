@file:JvmName("RequestDialogNames")

package app.main.actions

import app.model.Company
import app.model.UserItem
import app.model.UserLink
import app.model.Workspace

// The names the request sheet (RequestDialogHandler) reads the requested item under.

val Workspace.baseName: String get() = accountName ?: ""
val Workspace.siteDomain: String get() = url ?: ""
val UserLink.userItem: UserItem? get() = user
val Company.parentUser: UserItem? get() = account
