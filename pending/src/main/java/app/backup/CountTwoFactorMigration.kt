package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import io.realm.Realm
import kotlin.jvm.internal.Ref
import queries.CountTransaction
import storage.FolderSelectionStore

/**
 * Branch (subscribe, a count in the FolderSelectionStore's Realm) of the R8-merged class
 * TwoFactorMigration; queries.CountTransaction exists nowhere and nothing subscribes it. Rejoins
 * TwoFactorMigration when they build.
 */
class CountTwoFactorMigration(val source: Any) : SingleOnSubscribe<Any> {
    override fun subscribe(callback: SingleEmitter<Any>) {
        val config = (source as FolderSelectionStore).realmConfiguration
        val realm = Realm.getInstance(config)
        val holder = Ref.IntRef()
        // The Realm is closed before emitting, and the emitted count is the plain int copied out
        // of the holder.
        realm.executeTransaction(CountTransaction(holder, 2))
        realm.close()
        callback.onSuccess(holder.element)
    }
}
