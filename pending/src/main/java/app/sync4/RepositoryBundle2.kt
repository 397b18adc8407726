package app.sync4

import repository.CreditCardsRepository
import repository.UserAccountRepository
import repository.UserIdCardRepository
import repository.UserIdentitiesRepository
import repository.UserItemRepository
import repository.UserNoteRepository
import repository.UserTwofaRepository
import javax.inject.Inject

/**
 * Groups the repositories ItemRemovalTask needs: the item repository plus one per detail kind, all
 * supplied by injection.
 */
class RepositoryBundle2 @Inject constructor(
    val userItemRepository: UserItemRepository,
    val userAccountRepository: UserAccountRepository,
    val userTwofaRepository: UserTwofaRepository,
    val creditCardsRepository: CreditCardsRepository,
    val userNoteRepository: UserNoteRepository,
    val userIdCardRepository: UserIdCardRepository,
    val userIdentitiesRepository: UserIdentitiesRepository) {
}
