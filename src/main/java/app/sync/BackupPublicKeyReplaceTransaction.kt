/*
 * A Realm transaction that replaces the stored BackupPublicKey records: it deletes every existing
 * key, then copies in the given list, inserting or updating by primary key.
 */
package app.sync

import com.selrovel.core.data.local.database.entities.BackupPublicKey
import io.realm.Realm

class BackupPublicKeyReplaceTransaction(val publicKeys: List<BackupPublicKey>) :
    Realm.Transaction {
    override fun execute(realm1: Realm) {
        // delete old keys
        realm1.where(BackupPublicKey::class.java).findAll().deleteAllFromRealm()

        // save new keys
        realm1.copyToRealmOrUpdate(publicKeys)
    }
}
