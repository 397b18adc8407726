/*
 * Keeps the workspaces whose account's folderItem passes casbinManager.hasPermission, in input
 * order. The result is wrapped in Single.just so it fits an RxJava flatMap step. A workspace with
 * no account is checked with null.
 */
package accounts

import io.reactivex.Single
import io.reactivex.functions.Function
import app.model.UserItem
import app.model.Workspace

class PermissionFilter(private val viewModel: AccountsViewModel) : Function<List<Workspace>, Single<List<Workspace>>> {
    override fun apply(t: List<Workspace>): Single<List<Workspace>> {
        val filteredList = ArrayList<Workspace>()
        t.forEach {
            val account: UserItem? = it.account
            if (viewModel.casbinManager.hasPermission(account?.folderItem)) {
                filteredList.add(it)
            }
        }
        return Single.just(filteredList)
    }
}
