package app.editdevice

import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Groups device dependencies; realmConfiguration opens the Realm used for device lookups.
 */
class DeviceRepository @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val preferencesManager: UserPreferences,
    val databaseModel: DatabaseModel
) {

}
