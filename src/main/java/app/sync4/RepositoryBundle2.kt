/*
 * Groups the item repository and the per-type detail repositories so that one injected object
 * carries them all. ItemRemovalTask reads them from here to delete an item together with its
 * details and linked entries.
 */
package app.sync4

import app.domain.CreditCardsRepository
import domain.UserAccountRepository
import domain.UserIdCardRepository
import domain.UserIdentitiesRepository
import domain.UserItemRepository
import app.domain.UserNoteRepository
import app.domain.UserTwofaRepository
import javax.inject.Inject

/**
 * All seven repositories come in through constructor injection. The extra
 * userCreditCardsRepository property returns the same object as creditCardsRepository.
 */
class RepositoryBundle2 @Inject constructor(
    val userItemRepository: UserItemRepository,
    val userAccountRepository: UserAccountRepository,
    val userTwofaRepository: UserTwofaRepository,
    val creditCardsRepository: CreditCardsRepository,
    val userNoteRepository: UserNoteRepository,
    val userIdCardRepository: UserIdCardRepository,
    val userIdentitiesRepository: UserIdentitiesRepository) {
    /** The cards under the name the delete use case (ItemDeleteAction) reads. */
    val userCreditCardsRepository: CreditCardsRepository get() = creditCardsRepository
}
