/*
 * Orders by type: 0 orders Workspaces by accountId, 1 orders FolderItems by pinned with the
 * arguments swapped, and any other type orders Contacts by suffix. Nulls sort first, and wrong
 * types throw.
 */
package accounts

import app.model.Contact
import app.model.FolderItem
import app.model.Workspace
import java.util.Comparator

class OrderComparator(private val type: Int): Comparator<Any> {
	public override fun compare(first: Any?, second: Any?): Int {
		val result: Int
		when (type) {
			0 -> {
				result = compareValues((first as Workspace).accountId, (second as Workspace).accountId)
			}
			1 -> {
				// Reversed order: pinned folders first
				result = compareValues((second as FolderItem).pinned, (first as FolderItem).pinned)
			}
			else -> {
				result = compareValues((first as Contact).suffix, (second as Contact).suffix)
			}
		}
		return result
	}
}
