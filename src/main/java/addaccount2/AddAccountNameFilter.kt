/*
 * Predicate that matches accounts whose detail contains the query, ignoring case under the default
 * locale. A null detail never matches.
 */
package addaccount2

import java.util.Locale

internal class AddAccountNameFilter(private val query: String) : Function1<AccountItem, Boolean> {

    override fun invoke(item: AccountItem): Boolean {
        return item.detail?.lowercase(Locale.getDefault())
                ?.contains(query.lowercase(Locale.getDefault()), ignoreCase = false) ?: false
    }
}
