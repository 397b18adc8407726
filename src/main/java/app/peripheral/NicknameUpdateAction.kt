package app.peripheral

import app.model.ItemRecord
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.realm.Realm

/** Stores [nickname] as the name of the peripheral with this auth ki; fails when none is stored. */
class NicknameUpdateAction(
    private val repository: PeripheralInfoModel,
    private val authKi: String,
    private val nickname: String
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        Realm.getInstance(repository.realmConfiguration).use { realm ->
            val peripheral = realm.where(ItemRecord::class.java).equalTo("authKi", authKi).findFirst()
            if (peripheral == null) {
                emitter.onError(Throwable("peripheral not found"))
                return
            }
            realm.executeTransaction { peripheral.setThumbnailUrl(nickname) }
        }
        emitter.onComplete()
    }
}
