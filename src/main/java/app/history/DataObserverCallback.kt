/*
 * Routes LiveData updates to one of two fragments, chosen by the type code given at construction.
 * Type 0 expects a list of Session and a PasswordHistoryFragment. A non-empty list is submitted to
 * the adapter's differ and shown, and an empty one shows the empty text instead. Any other type
 * expects a RealmModel, and only a Contact is bound to a UserIdCardDetailsFragment before its
 * folder dialog is dismissed.
 */
package app.history

import android.view.View
import base.BaseFragment
import app.model.Contact
import app.model.Session
import idcard.UserIdCardDetailsFragment
import io.realm.RealmModel as K0_2

class DataObserverCallback(private val component: BaseFragment, private val type: Int): (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when(type) {
            0 -> {
                // A null value throws here through !!, and a component of another type throws a
                // ClassCastException.
                val items: List<Session> = (o as List<Session>?)!!
                val fragment: PasswordHistoryFragment = component as PasswordHistoryFragment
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
            else -> {
                // Values that are not a Contact, null included, are ignored.
                val item = o as K0_2?
                if (item is Contact) {
                    val fragment: UserIdCardDetailsFragment = component as UserIdCardDetailsFragment
                    fragment.bindUserIdCard(item)
                    fragment.folderDialog.dismiss()
                }
            }
        }
    }
}
