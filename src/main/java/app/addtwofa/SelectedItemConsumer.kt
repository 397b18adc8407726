/*
 * Puts the fetched linked item into the view model's selectedItem.
 */
package app.addtwofa

import app.model.Workspace

class SelectedItemConsumer<T : Any>(private val viewModel: AddUserTwofaViewModel) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(value: T) {
        // setValue needs the main thread; the fragment delivers this source there.
        viewModel.selectedItem.setValue(value as Workspace)
    }
}
