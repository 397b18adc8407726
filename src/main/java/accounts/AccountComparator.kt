/*
 * Sorts by type: 0 orders Workspaces by account nickname, and any other type orders Contacts by
 * alias. compareValues puts nulls first, and elements of the wrong type throw.
 */
package accounts

import app.model.Contact
import app.model.Workspace
import java.util.Comparator

class AccountComparator(private val type: Int): Comparator<Any> {
	public override fun compare(first: Any?, second: Any?): Int {
		return when (type) {
			0 -> {
				val nickname = (first as Workspace).account?.nickname
				compareValues(nickname, (second as Workspace).account?.nickname)
			}
			else -> {
				compareValues((first as Contact).alias, (second as Contact).alias)
			}
		}
	}
}
