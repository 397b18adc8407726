/*
 * Looks up one FileReference by id in a Realm opened from the factory's configuration. After the
 * call below, the holder is read, and any result is detached with copyFromRealm before the Realm
 * closes; otherwise null is returned.
 */
package app.repository

import app.backup.ItemDaoFactory
import app.backup.TaskCompleteListener
import app.domain.PendingRequestRepository
import app.model.FileReference
import io.realm.Realm
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class PendingRequestRepositoryImpl @Inject constructor(
        private val pendingRequestDao: ItemDaoFactory
) : PendingRequestRepository {

    override fun findPendingRequest(id: String): FileReference? {

        return Realm.getInstance(pendingRequestDao.configuration).use {
            val ref = Ref.ObjectRef<FileReference?>()
            it.n0(TaskCompleteListener(ref, id))
            ref.element?.let { request -> it.copyFromRealm(request) }
        }
    }
}
