/*
 * Deletes the stored entries behind a set of item UUIDs and emits the list of user items it
 * touched. It is meant to run as a Single source through Single.create. Items are read through
 * RepositoryBundle2's item repository. When localOnly is set, each item's detail rows are deleted
 * from the repository its action type selects. Removing a 2FA entry (type 51) or an account (type
 * 1) also removes the linked counterpart, and that counterpart's user item is appended to the
 * emitted list.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import app.model.UserItem

/**
 * The action type codes this task acts on are 1, 11, 21, 31, 41 and 51. Any other value deletes no
 * detail rows and adds no linked items.
 */
class ItemRemovalTask(val repositories: RepositoryBundle2, val itemUuids: Array<String>, val localOnly: Boolean, val actionType: Int) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Collects each queried item, plus the user item of any linked account or 2FA entry
        // removed with it. This list is the Single's value.
        val informed = ArrayList<UserItem>()

        // A null result skips the loop, so the Single emits an empty list.
        val userItems = repositories.userItemRepository.getItemsByUuids(itemUuids, localOnly)
        if (userItems != null) {
            for (userItem in userItems) {
                informed.add(userItem)

                val userAccountRepository = repositories.userAccountRepository
                val userTwofaRepository = repositories.userTwofaRepository

                if (localOnly) {
                    val userUuid = userItem.getUuid()

                    // The action type selects the repository holding the item's details
                    when (actionType) {
                        1 -> userAccountRepository.deleteByItemUuid(userUuid)
                        11 -> repositories.creditCardsRepository.deleteByItemUuid(userUuid)
                        21 -> repositories.userIdCardRepository.deleteByItemUuid(userUuid)
                        31 -> repositories.userIdentitiesRepository.deleteByItemUuid(userUuid)
                        41 -> repositories.userNoteRepository.deleteByItemUuid(userUuid)
                        51 -> userTwofaRepository.deleteByItemUuid(userUuid)
                    }
                }

                // For a remote 2FA removal, the 2FA row is found by the item's UUID and deleted by
                // its own UUID. Then the account its linkedItemUuid points to is deleted too. For
                // example, 2FA item T linked to account A emits [T, A's item].
                if (actionType == 51 && !localOnly) {
                    val userUuid = userItem.getUuid()
                    val userTwofa = userTwofaRepository.findByItemUuid(userUuid)
                    if (userTwofa != null) {
                        val twofaUuid = userTwofa.getUuid()
                        if (twofaUuid != null) userTwofaRepository.deleteByUuid(twofaUuid)
                    }
                    if (userTwofa != null) {
                        val userAccount = userAccountRepository.findByItemUuid(userTwofa.getLinkedItemUuid())
                        if (userAccount != null) {
                            userAccountRepository.deleteByUuid(userAccount.getUuid())
                            val arrayList = informed
                            val userItem3 = userAccount.getUserItem()
                            if (userItem3 != null) arrayList.add(userItem3)
                        }
                    }
                } else {
                    // This branch is reached in every case except remote type 51, including
                    // localOnly runs. Deleting an account also deletes the 2FA entry linked to it
                    // and reports that entry's item.
                    if (actionType == 1) {
                        val userUuid = userItem.getUuid()
                        val userTwofa = userTwofaRepository.findByLinkedItemUuid(userUuid)
                        val userAccount = userAccountRepository.findByItemUuid(
                            userItem.getUuid()
                        )
                        if (userAccount != null) {
                            userAccountRepository.deleteByUuid(userAccount.getUuid())
                        }
                        if (userTwofa != null) {
                            userTwofaRepository.deleteByUuid(userTwofa.getUuid())
                            val userItem2 = userTwofa.getUserItem()
                            if (userItem2 != null) informed.add(userItem2)
                        }
                    }
                }
            }
        }
        emitter.onSuccess(informed)
    }
}
