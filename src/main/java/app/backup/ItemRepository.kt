/*
 * Holds only the injected Realm configuration, exposed as config.
 */
package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

class ItemRepository @Inject constructor(val config: RealmConfiguration)
