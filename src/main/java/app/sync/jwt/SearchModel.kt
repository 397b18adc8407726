/*
 * Holds the injected ItemStore that SearchFragment loads items from.
 */
package app.sync.jwt

import app.images.ItemStore
import javax.inject.Inject

class SearchModel @Inject constructor(listItemMapper: ItemStore) {

    val listItemMapper: ItemStore = listItemMapper
}
