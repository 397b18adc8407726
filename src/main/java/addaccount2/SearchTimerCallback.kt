/*
 * Handles a value for one of two fragments, and kind picks which. Kind 0 takes a search string for
 * AddAccountFragment and either publishes the matching accounts or restores the full list. Any
 * other kind takes a Boolean for DevicesFragment and cancels its snackbar timer when the value is
 * true.
 */
package addaccount2

import base.BaseFragment
import app.devices2.DevicesFragment

@Suppress("NAME_SHADOWING")
internal class SearchTimerCallback(
    private val fragment : BaseFragment,
    private val kind : Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        when(this.kind) {
            0  -> {
                val query = p1 as String
                val viewModel = (fragment as AddAccountFragment).viewModel
                if (query.length > 0) {
                    val like = AddAccountNameFilter(query)
                    val filteredList: MutableList<AccountItem> = ArrayList()
                    for (account in viewModel.searchableAccounts) {
                        if (like(account)) {
                            filteredList.add(account)
                        }
                    }
                    // With no match, the query itself becomes a single row with an empty detail. A
                    // non-empty query therefore never yields an empty list: for example, "zq"
                    // matching nothing gives one item named "zq".
                    if (filteredList.isEmpty()) {
                        filteredList.add(
                            AccountItem(
                                name = query,
                                detail = ""
                            )
                        )
                    }
                    viewModel.searchableLiveData.value = filteredList
                } else {
                    // An empty query writes displayedAccounts to accountsLiveData, not to
                    // searchableLiveData.
                    viewModel.accountsLiveData.value = viewModel.displayedAccounts
                }
            }
            else -> {
                if (p1 as Boolean) {
                    val snackbarTimer = (fragment as DevicesFragment).snackbarTimer
                    if (snackbarTimer != null) {
                        snackbarTimer.cancel()
                    }
                }
            }
        }
    }
}
