package app.sync4

import app.domain.CreditCardsRepository
import javax.inject.Inject

/** Holds the card repository the card save (CreditCardSaver) writes through. */
class CreditCardsHolder @Inject constructor(@JvmField val creditCardsRepository: CreditCardsRepository)
