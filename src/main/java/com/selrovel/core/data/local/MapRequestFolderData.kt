/*
 * Pairs one folder item with a list of users; data class supplies equality and copy.
 */
package com.selrovel.core.data.local

import androidx.annotation.Keep
import app.model.FolderItem
import app.model.User

@Keep
data class MapRequestFolderData(
    val folderItem: FolderItem,
    val users: List<User>,
)
