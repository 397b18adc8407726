/*
 * Hands injected code one RealmConfiguration from the dependency graph.
 */
package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

class RealmConfigHolder3 @Inject constructor(
    val realmConfig: RealmConfiguration
)
