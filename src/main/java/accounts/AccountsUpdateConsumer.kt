/*
 * Receives fetched workspaces and sets a copy as the ViewModel's accounts value.
 */
package accounts

import io.reactivex.functions.Consumer
import app.model.Workspace

class AccountsUpdateConsumer(private val viewModel: AccountsViewModel) : Consumer<List<Workspace>> {

    override fun accept(accounts: List<Workspace>) {
        viewModel.accounts.value = accounts.toList()
    }
}
