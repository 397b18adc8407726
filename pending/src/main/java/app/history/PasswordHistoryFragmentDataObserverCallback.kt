package app.history

import android.view.View
import base.BaseFragment
import app.model.Session

/**
 * Branch (kind 0) of the R8-merged class DataObserverCallback serving PasswordHistoryFragment; rejoins
 * DataObserverCallback when that screen builds.
 */
class PasswordHistoryFragmentDataObserverCallback(private val component: BaseFragment, private val type: Int): (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Type 0 expects a List of Session and a PasswordHistoryFragment; other types expect a
        // UserIdCardDetailsFragment.
        when(type) {
            0 -> {
                // A null list throws here.
                val items: List<Session> = (o as List<Session>?)!!
                val fragment: PasswordHistoryFragment = component as PasswordHistoryFragment
                // An empty list is never submitted, so the differ keeps its previous items while
                // hidden.
                if (items.isNotEmpty()) {
                    // pass new list data in to differ (setting listvalue)
                    fragment.adapter.differ.submitList(items)
                    fragment.binding?.emptyText?.visibility = View.GONE
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.emptyText?.visibility = View.VISIBLE
                    fragment.binding?.recyclerView?.visibility = View.GONE
                }
            }
        }
    }
}
