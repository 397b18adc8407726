package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * Holds the configuration for injection; nothing here reads it.
 */
class RealmConfigHolder @Inject constructor(
    @Suppress("UnusedPrivateProperty")
    private val realmConfig: RealmConfiguration
)
