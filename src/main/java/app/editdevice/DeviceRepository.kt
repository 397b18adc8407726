/*
 * Holds three injected dependencies as public fields; DeviceLookupOnSubscribe opens its Realm from
 * realmConfiguration.
 */
package app.editdevice

import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import io.realm.RealmConfiguration
import javax.inject.Inject

class DeviceRepository @Inject constructor(
    @JvmField val realmConfiguration: RealmConfiguration,
    @JvmField val preferencesManager: UserPreferences,
    @JvmField val databaseModel: DatabaseModel
) {

}
