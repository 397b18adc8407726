/*
 * Orders Tags by category, the field shown as expiry month, with nulls first.
 */
package creditcards

import app.model.Tag

class ExpiryMonthComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Tag).category, (b as Tag).category)
    }
}
