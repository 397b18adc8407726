/*
 * Holds an injected RealmConfiguration and adds no behavior of its own.
 */
package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

class RealmConfigHolder2 @Inject constructor(val realmConfig: RealmConfiguration)
