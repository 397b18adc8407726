package app.images

import io.realm.RealmConfiguration
import javax.inject.Inject
import domain.UserItemRepository
import app.sync3.ContactListCollector
import io.reactivex.rxjava3.core.Single

/**
 * This is an injected holder that keeps the Realm configuration and the user item repository
 * together.
 */
class ItemStore @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val userItemRepository: UserItemRepository,
) {
    /** The repository under the name the item list (ContactListCollector) reads. */
    val itemRepository: UserItemRepository get() = userItemRepository

    /** Every item of the vault as a list row (ContactListCollector's item-list role). */
    @Suppress("UNCHECKED_CAST")
    fun getItems(): List<ListItem> = Single.create(ContactListCollector(this)).blockingGet() as List<ListItem>
}
