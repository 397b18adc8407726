package app.domain

import app.model.FolderItem
import org.json.JSONObject

/**
 * The vault folders (schema FolderItem).
 */
interface FolderRepository {
    fun findFolder(folderUuid: String): FolderItem?
    fun findFolderOrFirst(folderUuid: String): FolderItem?
    fun saveFolder(params: JSONObject): FolderItem
    fun get(): List<FolderItem>
}
