package S2

import app.model.Tag

class CreditCardsListConsumer(val viewModel: CreditCardsViewModel) : fb.c_2<List<Tag>> {
    override fun accept(notes: List<Tag>) {
        // Setting value this way must run on the main thread, as LiveData requires.
        viewModel.creditCardsLiveData.value = notes
    }
}
