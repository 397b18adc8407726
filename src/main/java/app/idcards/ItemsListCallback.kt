/*
 * Stores each received card list on the fragment, then rebuilds the displayed list.
 */
package app.idcards

import app.model.Contact

class ItemsListCallback constructor(val fragment: IdCardsFragment): (List<Contact>) -> Unit {
    override fun invoke(idCards: List<Contact>) {
        fragment.cardFields = idCards
        fragment.updateCards(idCards)
    }
}
