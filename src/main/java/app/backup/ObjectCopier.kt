/*
 * Saves a record with copyToRealm in a one-off write and returns the object that write produced;
 * the initial BaseRecord is replaced once the write assigns it.
 */
package app.backup

import app.model.BaseRecord
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

class ObjectCopier @Inject constructor(
    val configuration: RealmConfiguration
) {
    fun copyObject(transaction: BaseRecord): BaseRecord {
        return Realm.getInstance(configuration).use { realm ->
            var result: BaseRecord = BaseRecord()
            realm.executeTransaction { result = it.copyToRealm(transaction) }

            result
        }
    }
}
