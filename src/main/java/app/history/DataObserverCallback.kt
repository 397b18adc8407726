package app.history

import android.view.View
import base.BaseFragment
import app.model.Contact
import idcard.UserIdCardDetailsFragment
import io.realm.RealmModel as K0_2

class DataObserverCallback(private val component: BaseFragment, private val type: Int): (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Type 0 expects a List of Session and a PasswordHistoryFragment; other types expect a
        // UserIdCardDetailsFragment.
        when(type) {
            else -> {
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
