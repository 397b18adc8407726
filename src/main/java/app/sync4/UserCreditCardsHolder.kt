package app.sync4

import app.domain.CreditCardsRepository
import javax.inject.Inject

/** The card edit's update use case: holds the card repository that UpdateCardTask reads and saves through. */
class UserCreditCardsHolder @Inject constructor(@JvmField val userCreditCardsRepository: CreditCardsRepository)
