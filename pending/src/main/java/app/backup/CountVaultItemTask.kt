package app.backup

import io.realm.Realm
import java.io.Serializable
import kotlin.jvm.internal.Ref
import model.UserItemLink

/**
 * Branch (mode 1, counting the items linked into a folder) of the R8-merged class VaultItemTask;
 * rejoins VaultItemTask when a screen that counts through it builds.
 */
class CountVaultItemTask : Realm.Transaction {
    val mode: Int
    val flag: Boolean
    val target: Serializable?
    val uuids: Serializable?

    constructor(folderUuid: String?, countHolder: Ref.IntRef) {
        this.mode = 1
        this.flag = false
        this.target = folderUuid
        this.uuids = countHolder
    }

    override fun execute(realm: Realm) {
        if (mode == 0) {
        } else {
            val q = realm.where(UserItemLink::class.java)
            // In count mode flag is always false, so only items that are neither archived nor
            // deleted are counted.
            q.equalTo("userItem.archived", flag)
            q.and()
            q.equalTo("userItem.deleted", false)
            val folderId = target as String?
            if (folderId != null && folderId.length != 0 && folderId != "") {
                q.and()
                q.equalTo("userItem.folderItem.uuid", folderId)
            }
            val count = q.findAll().size
            val ref = uuids as Ref.IntRef
            ref.element = count
        }
    }
}
