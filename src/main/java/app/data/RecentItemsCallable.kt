package app.data

import app.images.ItemStore
import app.images.ListItem
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * The recently used items: the vault's rows (the item list of [itemStore]) of the items that are not
 * archived, most recently changed first, at most [LIMIT].
 */
class RecentItemsCallable(private val itemStore: ItemStore) : SingleOnSubscribe<List<ListItem>> {

    override fun subscribe(emitter: SingleEmitter<List<ListItem>>) {
        val rows = itemStore.getItems().associateBy { it.name }
        val recent = itemStore.itemRepository.getUserItems()
            .filter { !it.hidden }
            .sortedByDescending { it.lastUpdated }
            .mapNotNull { rows[it.uuid] }
            .take(LIMIT)
        emitter.onSuccess(recent)
    }

    private companion object {
        const val LIMIT = 10
    }
}
