package app.sync4

import app.preferences.UserPreferences
import app.settings.WipeDataTransaction
import io.realm.Realm
import io.realm.RealmConfiguration
import io.reactivex.rxjava3.core.CompletableEmitter
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The wipe-data use case (also named app.settings.DataWipeRepository): empties the app's Realm,
 * then clears the signed-in session from the preferences.
 */
class RealmConfigPreferencesHolder @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val localStore: UserPreferences,
) {
    /** A Completable source: completes once both are wiped, else reports the failure. */
    fun wipeAppData(emitter: CompletableEmitter) {
        try {
            val wiped = Ref.BooleanRef()
            Realm.getInstance(realmConfiguration).use { it.executeTransaction(WipeDataTransaction(wiped)) }
            if (wiped.element) {
                localStore.clear()
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("wipe data failed"))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
