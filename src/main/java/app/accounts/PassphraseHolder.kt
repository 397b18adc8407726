package app.accounts

import app.items.ItemsViewModel
import io.reactivex.rxjava3.functions.Action

/** The extension got the answer to its unlock prompt: the sheet closes. */
class PassphraseHolder(private val viewModel: ItemsViewModel) : Action {
    override fun run() {
        viewModel.busyState.setValue(true)
    }
}
