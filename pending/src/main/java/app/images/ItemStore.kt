package app.images

import io.realm.RealmConfiguration
import javax.inject.Inject
import repository.UserItemRepository

/**
 * This is an injected holder that keeps the Realm configuration and the user item repository
 * together.
 */
class ItemStore @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val userItemRepository: UserItemRepository,
)
