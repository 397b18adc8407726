/*
 * Reads backup public keys. BackupKeysQueryTransaction stores its query result in a Ref, and the
 * keys are copied out of the realm so they stay usable after use closes it. A null result yields
 * an empty list.
 */
package app.repository

import app.backup.BackupKeysQueryTransaction
import app.backup.RealmConfigHolder
import app.domain.BackupPublicKeyRepository
import com.selrovel.core.data.local.database.entities.BackupPublicKey
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import javax.inject.Inject

class BackupPublicKeyRepositoryImpl @Inject constructor(
    val backupPublicKeyDao: RealmConfigHolder
) : BackupPublicKeyRepository {

    override fun get(): List<BackupPublicKey> {
        Realm.getInstance(backupPublicKeyDao.realmConfig).use { realm ->
            val result = Ref.ObjectRef<RealmResults<BackupPublicKey>?>()
            realm.executeTransaction(BackupKeysQueryTransaction(result))
            return result.element?.let {
                realm.copyFromRealm(it)
            } ?: emptyList()
        }
    }
}
