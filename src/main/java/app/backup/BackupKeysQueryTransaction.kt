/*
 * Loads all BackupPublicKey rows into the holder as live results, which stay valid only while the
 * Realm that ran the transaction remains open.
 */
package app.backup

import com.selrovel.core.data.local.database.entities.BackupPublicKey
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class BackupKeysQueryTransaction(
    private val holder: Ref.ObjectRef<RealmResults<BackupPublicKey>?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(BackupPublicKey::class.java).findAll()
    }
}
