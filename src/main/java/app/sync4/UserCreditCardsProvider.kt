package app.sync4

import app.domain.CreditCardsRepository
import app.model.Tag
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** The credit-card detail's fetch use case: loads one card (CreditCardLoader). */
class UserCreditCardsProvider(@JvmField val userCreditCardsRepository: CreditCardsRepository) {
    operator fun invoke(uuid: String): Single<Tag> = Single.create(CreditCardLoader(this, uuid) as SingleOnSubscribe<Tag>)
}
