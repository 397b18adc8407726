/*
 * Collects every Item whose userItem.archived is false into the holder as live results, which
 * remain valid only while this Realm stays open.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import app.model.Company as Item

internal class VisibleFoldersTransaction(
    private val holder: Any
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm
            .where(Item::class.java)
            .equalTo("userItem.archived", false)
            .findAll()
            .also {
                (holder as Ref.ObjectRef<RealmResults<Item>?>).element = it
            }
    }
}
