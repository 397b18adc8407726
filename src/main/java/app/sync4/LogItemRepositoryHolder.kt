package app.sync4

import app.model.BaseRecord
import app.repository.LogItemRepositoryImpl
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject

/** The notifications: every log item of the vault, newest first (fetchNotificationsUseCase). */
class LogItemRepositoryHolder @Inject constructor(val logItemRepositoryImpl: LogItemRepositoryImpl) {

    fun execute(): Single<List<BaseRecord>> = Single.fromCallable {
        Realm.getInstance(logItemRepositoryImpl.logItemDao.configuration).use { realm ->
            realm.copyFromRealm(realm.where(BaseRecord::class.java).sort("date", Sort.DESCENDING).findAll())
        }
    }
}
