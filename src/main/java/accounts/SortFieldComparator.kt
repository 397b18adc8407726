/*
 * Orders by type: 0 orders Workspaces by username, 1 orders FolderItems by title, and any other
 * type orders Contacts by prefix. Order is ascending with nulls first, and a mismatched element
 * throws ClassCastException.
 */
package accounts

import app.model.Contact
import app.model.FolderItem
import app.model.Workspace
import java.util.Comparator

class SortFieldComparator(private val type: Int): Comparator<Any> {
	public override fun compare(first: Any?, second: Any?): Int {
		return when (type) {
			0 -> {
				compareValues((first as Workspace).username, (second as Workspace).username)
			}
			1 -> {
				compareValues((first as FolderItem).title, (second as FolderItem).title)
			}
			else -> {
				compareValues((first as Contact).prefix, (second as Contact).prefix)
			}
		}
	}
}
