package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.model.Tag
import app.model.Workspace
import app.sync2.SyncViewModel
import app.twofa2.TwofaViewModel

/**
 * Consumer that hands a loaded value to the matching LiveData of the target view model (kind 0: the
 * card edit; the other kinds: the 2FA edit's linked login).
 */
class ValueConsumer(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Kind 0 expects a CreditCardDetailViewModel and a Tag; any other kind expects a
        // TwofaViewModel and a Workspace. A mismatch fails the cast.
        when (kind) {
            0 -> ((target as CreditCardDetailViewModel).cardData).setValue(value as Tag)
            else -> (target as TwofaViewModel).backupState.setValue(value as Workspace)
        }
    }
}
