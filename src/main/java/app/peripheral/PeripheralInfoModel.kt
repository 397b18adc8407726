/*
 * Injected holder exposing the Realm configuration as a Java field; the preferences argument is
 * not kept.
 */
package app.peripheral

import app.preferences.UserPreferences
import io.realm.RealmConfiguration
import javax.inject.Inject

class PeripheralInfoModel @Inject constructor(
    @JvmField val realmConfiguration: RealmConfiguration,
    preferencesManager: UserPreferences
)
