@file:JvmName("FolderSelectNames")

package app.sync4

import app.model.FolderItem
import io.reactivex.rxjava3.core.Single

// The use-case names the folder sheet (folder.select) calls the folder holders under.

/** Every folder of the vault; none is an error. */
@Suppress("UNCHECKED_CAST")
fun FolderRepositoryHolder2.getAllFolders(): Single<List<FolderItem>> = Single.create(app.scan.ScanCallback(this)).map { it as List<FolderItem> }
