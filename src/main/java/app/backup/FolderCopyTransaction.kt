package app.backup

import app.model.FolderItem
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Copies a [FolderItem] into the realm and stores a detached copy of the result in [holder].
 */
internal class FolderCopyTransaction(
    private val oldItem: FolderItem,
    private val holder: Ref.ObjectRef<FolderItem?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val copied = realm.copyToRealmOrUpdate(oldItem, *emptyArray<ImportFlag>())
        // A detached copy is stored so holder stays readable after this realm closes.
        holder.element = realm.copyFromRealm(copied)
    }
}
