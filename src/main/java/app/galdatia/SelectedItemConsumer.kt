package app.galdatia

import app.model.Workspace

class SelectedItemConsumer<T>(private val viewModel: AddUserTwofaViewModel) : fb.c_2<T> {
    override fun accept(value: T) {
        // Unchecked cast: a value that is not a Workspace throws ClassCastException.
        viewModel.selectedItem.j(value as Workspace)
    }
}
