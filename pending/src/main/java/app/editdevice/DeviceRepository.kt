package app.editdevice

import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import io.realm.RealmConfiguration
import io.reactivex.rxjava3.core.SingleEmitter
import javax.inject.Inject

/**
 * Groups device dependencies; realmConfiguration opens the Realm used for device lookups.
 */
class DeviceRepository @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val preferencesManager: UserPreferences,
    val databaseModel: DatabaseModel
) {

    /** A Single source of the stored PIN ("loki", encrypted with the "thor" key); an error when no PIN is set. */
    fun getDaPairStatus(emitter: SingleEmitter<String>) {
        val encryptedPin = preferencesManager.sharedPreferences.getString("loki", null)
        if (encryptedPin != null) emitter.onSuccess(encryptedPin) else emitter.onError(IllegalStateException("no PIN set"))
    }
}
