/*
 * Runs one of two transactions, chosen by which constructor was used. Mode 0 marks the UserItems
 * with the listed uuids as deleted when flag is true, or as archived otherwise, then stamps
 * lastUpdated with the current time and leaves the live results in the ObjectRef. Mode 1 counts
 * Tag objects whose userItem is neither archived nor deleted, optionally within one folder, and
 * writes the count into the IntRef.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmResults
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.model.UserItem
import app.model.Tag as UserItemLink

class VaultItemTask : Realm.Transaction {
    val mode: Int
    val flag: Boolean
    val target: Serializable?
    val uuids: Serializable?

    constructor(folderUuid: String?, countHolder: Ref.IntRef) {
        // In mode 1, target carries the folder uuid and uuids carries the count holder.
        this.mode = 1
        this.flag = false
        this.target = folderUuid
        this.uuids = countHolder
    }

    constructor(resultHolder: Ref.ObjectRef<Any?>, uuids: Array<String>, flag: Boolean) {
        this.mode = 0
        this.target = resultHolder
        this.uuids = uuids
        this.flag = flag
    }

    override fun execute(realm: Realm) {
        if (mode == 0) {
            val q = realm.where(UserItem::class.java)
            q.`in`("uuid", uuids as Array<String>)
            val results = q.findAll()
            val holder = target as Ref.ObjectRef<Any?>
            holder.element = results
            if (flag) {
                results.setValue("deleted", true)
            } else {
                results.setValue("archived", true)
            }
            val obj = holder.element as RealmResults<*>?
            obj?.setValue("lastUpdated", System.currentTimeMillis())
        } else {
            val q = realm.where(UserItemLink::class.java)
            q.equalTo("userItem.archived", flag)
            q.and()
            q.equalTo("userItem.deleted", false)
            // A null or empty folderUuid skips the folder filter, so items in every folder are
            // counted.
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
