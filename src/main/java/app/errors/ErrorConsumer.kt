package app.errors

import app.idcards.IdCardsViewModel
import app.model.Contact
import io.reactivex.functions.Consumer

/**
 * The ID card list's fetch result (kind 2 of this optimizer-merged consumer; no other kind is
 * called): the list goes to the view model's live data (on the main thread).
 */
class ErrorConsumer(private val viewModel: IdCardsViewModel, private val kind: Int) : Consumer<List<Contact>> {
    override fun accept(cards: List<Contact>) {
        viewModel.cards.value = cards.toList()
    }
}
