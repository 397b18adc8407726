package app.sync4

import app.model.UserItem
import domain.UserItemRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Holds the item repository for the restore use case of the detail screens. */
class UserItemRepositoryHolder(@JvmField val userItemRepository: UserItemRepository) {

    /** Un-archives [item] and saves it (ItemRestorer's kind 0); emits true. */
    fun restoreArchivedItem(item: UserItem): Single<Boolean> =
        Single.create(ItemRestorer(item, this, 0) as SingleOnSubscribe<Boolean>)

    /** The restore under the name the identity and card details call it. */
    fun execute(item: UserItem): Single<Boolean> = restoreArchivedItem(item)
}
