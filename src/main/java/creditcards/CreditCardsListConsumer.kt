/*
 * Publishes each loaded card list to the view model's LiveData, on the main thread where setting
 * value must run.
 */
package creditcards

import app.model.Tag

class CreditCardsListConsumer(val viewModel: CreditCardsViewModel) : io.reactivex.rxjava3.functions.Consumer<List<Tag>> {
    override fun accept(notes: List<Tag>) {
        viewModel.creditCardsLiveData.value = notes
    }
}
