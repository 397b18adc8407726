package app.backup

import app.model.Tag
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Captures a cursor over every un-deleted tag living in the folder named by [folderUuid].
 * Deleted tags are filtered out at the query level.
 */
internal class UndeletedFolderItemsTransaction(
    private val folderUuid: String?,
    private val result: Ref.ObjectRef<RealmResults<Tag>?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // An empty folderUuid isn't treated as all folders here; it's matched as given.
        val query = realm.where(Tag::class.java)
            .equalTo("userItem.folderItem.uuid", folderUuid)

        result.element = query.equalTo("userItem.deleted", false).findAll()
    }
}
