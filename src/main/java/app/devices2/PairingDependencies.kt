package app.devices2

import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Dependencies used while pairing devices.
 */
class PairingDependencies @Inject constructor(
    /** Realm configuration used to open the local database. */
    val realmConfiguration: RealmConfiguration,

    /** Manager for persistent user preferences. */
    val preferencesManager: UserPreferences,

    /** Model for the locally stored database entities. */
    val databaseModel: DatabaseModel,
)
