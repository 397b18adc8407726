package app.sync4

import app.domain.CreditCardsRepository

/** Injectable holder exposing the credit card repository as a single dependency (the card list's use case). */
class UserCreditCardsRepositoryHolder(@JvmField val userCreditCardsRepository: CreditCardsRepository)
