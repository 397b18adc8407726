package recent

import io.realm.RealmConfiguration as F0_2
import app.images.ItemStore
import javax.inject.Inject

/**
 * realmConfiguration feeds the fragment's pending query; listItemMapper feeds RecentItemsCallable.
 */
class RecentRepository @Inject constructor(
    val realmConfiguration: F0_2,
    val listItemMapper: ItemStore
)
