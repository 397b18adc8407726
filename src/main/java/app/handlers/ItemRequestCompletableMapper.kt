package app.handlers

import app.items.ItemsViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/** The answer to an item request went out: its log item (of this id) is no longer pending. */
class ItemRequestCompletableMapper(private val viewModel: ItemsViewModel) : Function<Any, Completable> {
    override fun apply(logItemId: Any): Completable = viewModel.updateLogItemUseCase.execute(logItemId as String)
}
