package app.sync4

import app.model.BaseRecord
import app.repository.LogItemRepositoryImpl
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm
import javax.inject.Inject

/**
 * Updates a log item (updateLogItemUseCase): once the answer to a request went out, the request is
 * no longer pending.
 */
class LogItemHolder @Inject constructor(val logItemRepositoryImpl: LogItemRepositoryImpl)
{
    fun execute(logItemId: String): Completable = Completable.fromAction {
        Realm.getInstance(logItemRepositoryImpl.logItemDao.configuration).use { realm ->
            realm.executeTransaction { r ->
                r.where(BaseRecord::class.java).equalTo("id", logItemId).findFirst()?.deleted = false
            }
        }
    }
}
