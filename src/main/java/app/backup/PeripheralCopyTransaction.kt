/*
 * Upserts the given Peripheral and stores the managed object in the holder; it stays valid only
 * while that Realm is open.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.ItemRecord as Peripheral

internal class PeripheralCopyTransaction(
    private val resultHolder: Ref.ObjectRef<Peripheral?>,
    private val peripheral: Peripheral?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        resultHolder.element =
            realm.copyToRealmOrUpdate(peripheral)
    }
}
