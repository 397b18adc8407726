package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Holds the configuration for injection; the backup key repository opens its Realm with it.
 */
class RealmConfigHolder @Inject constructor(
    val realmConfig: RealmConfiguration
)
