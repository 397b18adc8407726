/*
 * Unpacks a loaded pair of account lists into the view model. The first list is stored and
 * published for display, and the second is kept for search.
 */
package addaccount2

import io.reactivex.rxjava3.functions.Consumer

internal class AccountsLoadConsumer(private val viewModel: AddAccountViewModel) : Consumer<Pair<List<AccountItem>, List<AccountItem>>> {

    override fun accept(value: Pair<List<AccountItem>, List<AccountItem>>) {

        val (accounts, searchableAccounts) = value

        viewModel.displayedAccounts = accounts
        viewModel.accountsLiveData.value = accounts

        viewModel.searchableAccounts = searchableAccounts
    }
}
