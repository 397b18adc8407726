package app.backup

import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Builds a cursor for the still-active (un-archived) [Workspace] list, optionally constrained to
 * the items contained in the folder identified by [folderUuid].
 */
internal class UnarchivedFolderItemsTransaction(
    private val folderUuid: String?,
    private val holder: Ref.ObjectRef<RealmResults<Workspace>?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(Workspace::class.java)
            .equalTo("userItem.archived", false)
        query.and()

        // A null or empty folderUuid skips the folder constraint, so every un-archived workspace
        // is returned.
        val hasFolderUuid = folderUuid != null && folderUuid.isNotEmpty()
        // holder gets a live result, readable only while the realm stays open.
        holder.element = if (hasFolderUuid) {
            query.equalTo("userItem.folderItem.uuid", folderUuid).findAll()
        } else {
            query.findAll()
        }
    }
}
