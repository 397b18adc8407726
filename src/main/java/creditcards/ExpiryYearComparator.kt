/*
 * Orders Tags by color, the field shown as expiry year, with nulls first.
 */
package creditcards

import app.model.Tag

class ExpiryYearComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Tag).color, (b as Tag).color)
    }
}
