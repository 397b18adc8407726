/*
 * Persists log records through the ObjectCopier DAO. A given record is saved directly, or a record
 * is built from upload details and stored inside a Realm transaction.
 */
package app.repository

import app.backup.ObjectCopier
import app.backup.OpenRealmResultTransaction
import app.domain.LogItemRepository
import app.model.BaseRecord
import io.realm.Realm
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class LogItemRepositoryImpl @Inject constructor(

    @JvmField val logItemDao: ObjectCopier

) : LogItemRepository {

    override fun saveLogItem(logItem: BaseRecord): BaseRecord {
        return logItemDao.copyObject(logItem)
    }

    fun createLogItem(mimeType: String, folderUuid: String, name: String, id: String , hash: String , uuid: String): BaseRecord? {
        return BaseRecord().apply {
            this.mimeType = mimeType
            this.hash = hash
            path = "pending"
            ownerUuid = folderUuid
            label = name
            etag = id
            deleted = true
            parentUuid = uuid
        }.let {
            // The record above is built with path pending and deleted true. The result is read
            // from this holder after the Realm closes; if nothing was set, null is returned.
            val holder = AtomicReference<BaseRecord>()
            Realm.getInstance(logItemDao.configuration).use { realm ->
                realm.executeTransaction(OpenRealmResultTransaction(holder, it))
            }
            holder.get()
        }
    }

}
