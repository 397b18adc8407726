/*
 * Stores the received workspace list on the fragment, then shows it. A null list throws.
 */
package accounts

import app.model.Workspace

class AccountsListCallback(private val fragment: AccountsFragment): Function1<List<Workspace>?, kotlin.Unit> {
	public override fun invoke(arrayList: List<Workspace>?) {
		val accounts = arrayList
		val target = fragment
		target.accounts = accounts
		target.showAccounts(accounts!!)
	}
}
