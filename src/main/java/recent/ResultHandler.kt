package recent

import app.images.ListItem
import base.BaseFragment

// Shared LiveData handler; kind selects which fragment and which value it handles.
class ResultHandler(val fragment: BaseFragment, val kind: Int) : (Any?) -> Unit {
    /**
     * kind must match the fragment type passed in, and each kind expects its own value type; a
     * mismatch throws ClassCastException on the first emission.
     */
    override fun invoke(o: Any?) {
        when(kind) {
            0 -> {
                val dataList = o as List<ListItem>
                (fragment as RecentFragment).recentAdapter.differ.submitList(dataList)
            }
        }
    }
}
