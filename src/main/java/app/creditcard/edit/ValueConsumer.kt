package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.model.Tag
import app.sync2.SyncViewModel

/**
 * Consumer that hands a loaded value to the matching LiveData of the target view model (kind 0: the
 * card edit; the other kinds: EditUserTwofaFragmentValueConsumer).
 */
class ValueConsumer(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Kind 0 expects a CreditCardDetailViewModel and a Tag. A mismatch fails the cast.
        when (kind) {
            0 -> ((target as CreditCardDetailViewModel).cardData).setValue(value as Tag)
        }
    }
}
