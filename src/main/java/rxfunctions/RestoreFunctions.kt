package rxfunctions

import app.main.actions.MainViewModel
import event.ItemsChangedEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * kind 2: the decrypted backup of a scanned restore code goes to the vault import, which is
 * app.restore2.RestoreService's restore chain; the restored items are collected in [items].
 */
class ResultCollector(
    private val target: Any,
    private val items: ArrayList<Any>,
    private val kind: Int,
) : Function<String, Single<ArrayList<Any>>> {
    override fun apply(decrypted: String): Single<ArrayList<Any>> =
        (target as MainViewModel).restoreService.buildRestoreChain(decrypted, ArrayList()).map { restored ->
            items.addAll(restored as List<Any>)
            items
        }
}

/** The backup was restored: the command succeeded and the screens reload their items. */
class RestoreSuccessConsumer(
    private val viewModel: MainViewModel,
    private val items: ArrayList<Any>,
) : Consumer<Any> {
    override fun accept(result: Any) {
        viewModel.doCommandCount.setValue(true)
        viewModel.eventBus.post(ItemsChangedEvent())
    }
}
