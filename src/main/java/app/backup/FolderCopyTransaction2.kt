package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.UserItem

class FolderCopyTransaction2(
    val resultHolder: Ref.ObjectRef<Any?>,
    val folder: UserItem
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // copyToRealmOrUpdate's result is stored without copying, so it stays tied to this Realm.
        resultHolder.element = realm.copyToRealmOrUpdate(folder)
    }
}
