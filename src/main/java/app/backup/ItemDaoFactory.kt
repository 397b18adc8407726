/*
 * Only holds the injected Realm configuration; it declares no methods.
 */
package app.backup

import io.realm.RealmConfiguration
import javax.inject.Inject

class ItemDaoFactory @Inject constructor(
    val configuration: RealmConfiguration,
)
