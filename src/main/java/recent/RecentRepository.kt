/*
 * Holds the Realm configuration and item store that RecentViewModel and RecentFragment read.
 */
package recent

import io.realm.RealmConfiguration
import app.images.ItemStore
import javax.inject.Inject

class RecentRepository @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val listItemMapper: ItemStore
)
