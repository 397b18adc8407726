package app.sync4

import repositories.CreditCardsRepository
import repositories.UserAccountRepository
import repositories.UserIdCardRepository
import repositories.UserIdentitiesRepository
import repositories.UserItemRepository
import repositories.UserNoteRepository
import repositories.UserTwofaRepository
import javax.inject.Inject

/**
 * Groups the seven user item repositories into one injectable object. Each property keeps exactly
 * the instance passed in and is never reassigned.
 */
class UserRepositories @Inject constructor(userItemRepositoryImpl: UserItemRepository, userAccountRepositoryImpl: UserAccountRepository, userTwofaRepositoryImpl: UserTwofaRepository, userCreditCardsRepositoryImpl: CreditCardsRepository, userNoteRepositoryImpl: UserNoteRepository, userIdCardRepositoryImpl: UserIdCardRepository, userIdentitiesRepositoryImpl: UserIdentitiesRepository) {

    val userItemRepository: UserItemRepository

    val userAccountRepository: UserAccountRepository

    val userTwofaRepository: UserTwofaRepository

    val userCreditCardsRepository: CreditCardsRepository

    val userNoteRepository: UserNoteRepository

    val userIdCardRepository: UserIdCardRepository

    val userIdentitiesRepository: UserIdentitiesRepository

    /**
     * The order of assignment has no effect, because the parameters are only stored.
     */
    init {
        this.userItemRepository = userItemRepositoryImpl
        this.userAccountRepository = userAccountRepositoryImpl
        this.userTwofaRepository = userTwofaRepositoryImpl
        this.userCreditCardsRepository = userCreditCardsRepositoryImpl
        this.userNoteRepository = userNoteRepositoryImpl
        this.userIdCardRepository = userIdCardRepositoryImpl
        this.userIdentitiesRepository = userIdentitiesRepositoryImpl
    }
}
