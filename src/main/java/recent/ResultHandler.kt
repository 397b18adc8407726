/*
 * Kind 0 hands a new list to the RecentFragment adapter's differ. Kind 2 passes a pair of items
 * and a Long to the ItemDetailFragment's view model and then refreshes it. Other kinds do nothing.
 */
package recent

import app.images.ListItem
import base.BaseFragment
import app.ui.folders.ItemDetailFragment

// Shared LiveData handler; kind selects which fragment and which value it handles.
class ResultHandler(val fragment: BaseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val dataList = value as List<ListItem>
                (fragment as RecentFragment).recentAdapter.differ.submitList(dataList)
            }
            2 -> {
                val pair = value as Pair<List<ListItem>, Long>
                (fragment as ItemDetailFragment).callFolderDetailViewModel().updateItems(pair.first, pair.second)
                (fragment as ItemDetailFragment).callFolderDetailViewModel().refresh()
            }
        }
    }
}
