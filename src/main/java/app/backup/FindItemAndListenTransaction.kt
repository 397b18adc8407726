/*
 * Finds the first company whose userItem has the given uuid, stores it or null in the holder, then
 * runs ResetSettingsTransaction on that holder inside the same write.
 */
package app.backup

import app.model.Company
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindItemAndListenTransaction(
    val itemKey: String, val holder: Ref.ObjectRef<Company?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(Company::class.java)
        realmQuery.equalTo("userItem.uuid", itemKey)

        holder.element = realmQuery.findFirst()
        // Runs inside the current write transaction
        ResetSettingsTransaction(holder).execute(realm)
    }
}
